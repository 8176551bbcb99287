// Replacement for the outside XML feed-parsing library: a handler for one element in a ParseContext.
package com.feed.parser.handler;

import com.xmlparser.sax.handler.ParseContext;

import org.xml.sax.Attributes;

public abstract class ElementHandler {
    public final ParseContext context;
    public final String name;

    protected ElementHandler(ParseContext context, String name) {
        this.context = context;
        this.name = name;
    }

    public void start(Attributes attributes, Object entry) {
    }

    /** The element's own character data, called just before end. */
    public void text(String text, Object entry) {
    }

    public void end(Object entry) {
    }
}
