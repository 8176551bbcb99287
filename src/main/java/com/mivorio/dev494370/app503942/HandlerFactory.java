package com.mivorio.dev494370.app503942;

import com.feed.parser.handler.ElementHandler;
import com.xmlparser.sax.handler.ParseContext;

import java.util.ArrayList;

final class HandlerFactory {

    /**
     * Adds the format's handlers, its entries' Media RSS handlers with mediaSupport and the
     * media:group thumbnail of YouTube entries with youTubeFeed. findThumbs lets a stored entry
     * without a thumbnail take the first image of its HTML.
     */
    final void addHandler(ArrayList<ElementHandler> list, FeedParser format, boolean mediaSupport, boolean youTubeFeed, boolean findThumbs) {
        format.findThumbs = findThumbs;
        format.addHandlers(list);
        if (mediaSupport) {
            list.add(new MediaContentHandler(format, format.entry, "media:content", "url", "type"));
            list.add(new MediaThumbnailHandler(format, format.entry, "media:thumbnail", "url"));
        }
        if (youTubeFeed) {
            list.add(new MediaGroupThumbnailHandler(format, new ParseContext("media:group"), "media:thumbnail", "url"));
        }
    }
}
