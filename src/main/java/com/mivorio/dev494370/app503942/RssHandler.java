/*
 * Registers the element handlers for an RSS 2.0 feed whose root and entry elements are channel and
 * item.
 */
package com.mivorio.dev494370.app503942;

import com.feed.parser.handler.ElementHandler;
import com.xmlparser.sax.handler.ParseContext;

import java.util.ArrayList;

/** RSS 2.0: items inside the channel. */
final class RssHandler extends FeedParser {
    private final boolean mediaSupport;

    RssHandler(boolean mediaSupport) {
        super("channel", "item");
        this.mediaSupport = mediaSupport;
    }

    @Override
    void addHandlers(ArrayList<ElementHandler> list) {
        list.add(entryHandler());
        // Arguments come in pairs of element name and stored key, so pubDate is stored under
        // pubdate and content:encoded under encoded.
        addTexts(list, "title", "title", "link", "link", "guid", "guid", "description", "description",
                "content:encoded", "encoded", "pubDate", "pubdate");
        // The url inside image is trimmed and stored as channel_image on the current entry.
        list.add(new ElementHandler(new ParseContext("image"), "url") {
            @Override
            public void text(String text, Object entry) {
                ((RssEntry) entry).put("channel_image", text.trim());
            }
        });
        // The image handlers are added only when the screen's media support flag is set.
        if (mediaSupport) {
            list.add(new ImageEnclosureHandler(this, entry, "enclosure", "type", "url"));
            list.add(new ItunesImageHandler(this, entry, "itunes:image", "href"));
        }
    }
}
