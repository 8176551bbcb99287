// Replacement for the outside XML feed-parsing library: thrown for malformed XML.
package com.feed.parser;

public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
