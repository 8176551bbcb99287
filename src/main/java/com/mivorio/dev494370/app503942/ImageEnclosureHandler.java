/*
 * Attribute handler that stores a type at index 0. When the URL arrives at index 1, it copies the
 * URL to the entry's thumbnail if the type mentions image.
 */
package com.mivorio.dev494370.app503942;

import com.xmlparser.sax.handler.AttributeHandler;
import com.xmlparser.sax.handler.ParseContext;

/**
 * Reads a link type and a URL; a URL whose type is an image becomes the entry's thumbnail.
 */

final class ImageEnclosureHandler extends AttributeHandler {
    final FeedParser owner;
    private String linkType;
    private String enclosureUrl;

    ImageEnclosureHandler(FeedParser owner, ParseContext context, String name, String... attributes) {
        super(context, name, attributes);
        this.linkType = "";
        this.enclosureUrl = "";
        this.owner = owner;
    }

    @Override
    public final void handleAttribute(int index, String value, Object entry) {
        // The cast runs on every call, so the entry object must be an RssEntry or a
        // ClassCastException is thrown.
        RssEntry rssEntry = (RssEntry) entry;
        switch (index) {
            case 0:
                this.linkType = value;
                break;
            case 1:
                this.enclosureUrl = value;
                // This is a substring test, so "image/jpeg" and "image/png" both match. The
                // initial "" does not match, so a URL seen before any type sets nothing.
                if (this.linkType != null && this.linkType.indexOf("image") != -1) {
                    rssEntry.put("thumb", this.enclosureUrl);
                    break;
                }
                break;
        }

    }
}
