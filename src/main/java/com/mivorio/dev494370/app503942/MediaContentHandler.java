/*
 * Attribute handler that stores a URL at index 0 in linkValue and checks the type at index 1, held
 * in linkRel. An image type turns the stored URL into the entry's media link and, when none
 * exists, its thumbnail.
 */
package com.mivorio.dev494370.app503942;

import com.xmlparser.sax.handler.AttributeHandler;
import com.xmlparser.sax.handler.ParseContext;

/**
 * Reads a media URL and its type; an image becomes the entry's media link and, if none is set yet, its thumbnail.
 */

final class MediaContentHandler extends AttributeHandler {
    final FeedParser owner;
    private String linkValue;
    private String linkRel;

    MediaContentHandler(FeedParser owner, ParseContext context, String name, String... attributes) {
        super(context, name, attributes);
        this.linkValue = "";
        this.linkRel = "";
        this.owner = owner;
    }

    @Override
    public final void handleAttribute(int index, String value, Object entry) {
        RssEntry rssEntry = (RssEntry) entry;
        switch (index) {
            case 0:
                this.linkValue = value;
                break;
            case 1:
                this.linkRel = value;
                // The decision uses the URL from the earlier index-0 call. For example, URL x with
                // type image/png sets the media link to x.
                if (this.linkRel != null && this.linkRel.indexOf("image") != -1) {
                    // An existing thumbnail wins; only an empty one is filled from here, while the
                    // media link is always overwritten.
                    if ("".equals(rssEntry.thumb)) {
                        rssEntry.put("thumb", this.linkValue);
                    }

                    rssEntry.put("media_link", this.linkValue);
                }
                break;
            default:
                break;
        }

    }
}
