package com.mivorio.dev494370.app503942;

import com.feed.parser.handler.ElementHandler;

import java.util.ArrayList;

/** RSS 1.0 (RDF): items beside the channel; RdfHandlerAlt adds the Dublin Core and content parts. */
final class RdfHandler extends FeedParser {

    RdfHandler() {
        super("rdf:RDF", "item");
    }

    @Override
    void addHandlers(ArrayList<ElementHandler> list) {
        list.add(entryHandler());
        addTexts(list, "title", "title", "link", "link", "description", "description");
    }
}
