package com.mivorio.dev494370.app503942;

import com.feed.parser.handler.ElementHandler;

import java.util.ArrayList;

/** RSS 1.0 (RDF) module elements of an item, beside RdfHandler's core ones. */
final class RdfHandlerAlt extends FeedParser {

    RdfHandlerAlt() {
        super("rdf:RDF", "item");
    }

    @Override
    void addHandlers(ArrayList<ElementHandler> list) {
        addTexts(list, "dc:date", "pubdate", "content:encoded", "encoded");
    }
}
