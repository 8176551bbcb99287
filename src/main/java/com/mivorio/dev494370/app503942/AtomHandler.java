/*
 * Builds the handler set for Atom feeds: each entry element directly under feed starts and stores
 * one RssEntry, the text of its child elements fills the entry's keys, and its link elements go
 * through AtomLinkHandler. The feed element's xml:base is kept under feed_xmlbase, next to the
 * xmlbase key an entry may set itself.
 */
package com.mivorio.dev494370.app503942;

import com.feed.parser.handler.ElementHandler;
import com.xmlparser.sax.handler.AttributeHandler;
import com.xmlparser.sax.handler.ParseContext;

import java.util.ArrayList;

/** Atom: entries inside the feed; the feed's xml:base makes relative links absolute. */
final class AtomHandler extends FeedParser {

    AtomHandler() {
        // feed is the parent context whose entry children get the start handler (reset) and end
        // handler (store) from FeedParser.entryHandler.
        super("feed", "entry");
    }

    @Override
    void addHandlers(ArrayList<ElementHandler> list) {
        list.add(new AttributeHandler(new ParseContext(""), "feed", "xml:base") {
            @Override
            public void handleAttribute(int index, String value, Object entry) {
                // A feed without xml:base leaves feed_xmlbase unset on the entry.
                if (value != null) {
                    ((RssEntry) entry).put("feed_xmlbase", value);
                }
            }
        });
        list.add(entryHandler());
        // Pairs of element and key, so Atom's id is put under guid and summary under description,
        // the keys FeedParser.store reads.
        addTexts(list, "title", "title", "id", "guid", "summary", "description", "content", "content",
                "published", "pubdate", "updated", "updated");
        list.add(new AtomLinkHandler(this, entry, "link", "type", "rel", "href"));
    }
}
