/*
 * Attribute handler that writes every reported value, whatever its index, into the entry's
 * thumbnail, so the last value wins.
 */
package com.mivorio.dev494370.app503942;

import com.xmlparser.sax.handler.AttributeHandler;
import com.xmlparser.sax.handler.ParseContext;

/**
 * Stores the parsed attribute value as the entry's thumbnail.
 */

final class MediaThumbnailHandler extends AttributeHandler {
    final FeedParser owner;

    MediaThumbnailHandler(FeedParser owner, ParseContext context, String name, String... attributes) {
        super(context, name, attributes);
        this.owner = owner;
    }

    @Override
    public final void handleAttribute(int index, String value, Object entry) {
        // The entry object must be an RssEntry; the cast throws otherwise.
        RssEntry rssEntry = (RssEntry) entry;
        rssEntry.put("thumb", value);
    }
}
