// Replacement for the outside XML feed-parsing library: hands an element's listed attributes over.
package com.xmlparser.sax.handler;

import com.feed.parser.handler.ElementHandler;

import org.xml.sax.Attributes;

public abstract class AttributeHandler extends ElementHandler {
    private final String[] attributes;

    public AttributeHandler(ParseContext context, String name, String... attributes) {
        super(context, name);
        this.attributes = attributes;
    }

    /** Calls handleAttribute for each listed attribute in listed order, null for a missing one. */
    @Override
    public void start(Attributes attrs, Object entry) {
        for (int i = 0; i < attributes.length; i++) {
            handleAttribute(i, attrs.getValue(attributes[i]), entry);
        }
    }

    public abstract void handleAttribute(int index, String value, Object entry);
}
