// Replacement for the outside XML feed-parsing library: where a handler applies.
package com.xmlparser.sax.handler;

/** The name of the enclosing element, e.g. "item" or "entry"; "" for the document's root element. */
public final class ParseContext {
    public final String name;

    public ParseContext(String name) {
        this.name = name;
    }
}
