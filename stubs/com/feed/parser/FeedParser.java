// Replacement for the outside XML feed-parsing library: real parsing on the JDK's SAX.
package com.feed.parser;

import com.feed.parser.handler.ElementHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FeedParser {
    /** The parser's shared SAX factory (not namespace-aware: names are qNames as written). */
    public static final SAXParserFactory STATE = SAXParserFactory.newDefaultInstance();

    private final ElementHandler[] handlers;
    private volatile boolean stopped;

    public FeedParser(ElementHandler[] handlers) {
        this.handlers = handlers;
    }

    /** Makes a running parse end early; parse then returns normally. */
    public void stop() {
        stopped = true;
    }

    /** Calls each handler whose element name and enclosing element match, passing entry through. */
    public void parse(InputStream in, final Object entry) throws ParseException, IOException {
        final ArrayDeque<String> names = new ArrayDeque<String>();
        final ArrayDeque<StringBuilder> texts = new ArrayDeque<StringBuilder>();
        names.push("");
        texts.push(new StringBuilder());
        DefaultHandler sax = new DefaultHandler() {
            @Override
            public void startElement(String uri, String local, String qName, Attributes attrs) throws SAXException {
                check();
                for (ElementHandler h : handlers) {
                    if (h.name.equals(qName) && h.context.name.equals(names.peek())) {
                        h.start(attrs, entry);
                    }
                }
                names.push(qName);
                texts.push(new StringBuilder());
            }

            @Override
            public void characters(char[] ch, int start, int length) throws SAXException {
                check();
                texts.peek().append(ch, start, length);
            }

            @Override
            public void endElement(String uri, String local, String qName) throws SAXException {
                check();
                names.pop();
                String text = texts.pop().toString();
                for (ElementHandler h : handlers) {
                    if (h.name.equals(qName) && h.context.name.equals(names.peek())) {
                        h.text(text, entry);
                        h.end(entry);
                    }
                }
            }

            private void check() throws SAXException {
                if (stopped) {
                    throw new SAXException("stopped");
                }
            }
        };
        try {
            STATE.newSAXParser().parse(in, sax);
        } catch (SAXException e) {
            if (!stopped) {
                throw new ParseException(e.getMessage());
            }
        } catch (ParserConfigurationException e) {
            throw new ParseException(e.getMessage());
        }
    }
}
