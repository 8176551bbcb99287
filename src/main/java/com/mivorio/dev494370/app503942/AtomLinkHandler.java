/*
 * Handles the attributes of a link element for the owning feed parser and writes the result into
 * the RssEntry passed as the entry object. Type (index 0) and rel (index 1) are only kept in
 * fields. All decisions happen when the href arrives at index 2, using whatever type and rel
 * earlier calls stored.
 */
package com.mivorio.dev494370.app503942;

import com.xmlparser.sax.handler.AttributeHandler;
import com.xmlparser.sax.handler.ParseContext;

/**
 * Reads a link's type, rel and href; image enclosures become media link and thumbnail,
 * HTML self/alternate links become the entry link.
 */

final class AtomLinkHandler extends AttributeHandler {
    final FeedParser owner;
    private String linkType;
    private String linkRel;
    private String linkHref;

    AtomLinkHandler(FeedParser owner, ParseContext context, String name, String... attributes) {
        super(context, name, attributes);
        // Fields start as "" rather than null. A link whose type has not been seen therefore fails
        // the text/html test below and sets no entry link.
        this.linkType = "";
        this.linkRel = "";
        this.linkHref = "";
        this.owner = owner;
    }

    @Override
    public final void handleAttribute(int index, String value, Object entry) {
        RssEntry rssEntry = (RssEntry) entry;
        switch (index) {
            case 0:
                this.linkType = value;
                break;
            case 1:
                this.linkRel = value;
                break;
            case 2:
                this.linkHref = value;
                // An image type paired with rel "enclosure" sets both the media link and the
                // thumbnail to the same href.
                if (this.linkType != null && this.linkType.indexOf("image") != -1 && this.linkRel != null && this.linkRel.equals("enclosure")) {
                    rssEntry.put("media_link", this.linkHref);
                    rssEntry.put("thumb", this.linkHref);
                }

                // Only a null type or exactly "text/html" falls through to the link rule; any
                // other type ends here.
                if (this.linkType != null && !this.linkType.equals("text/html")) {
                    break;
                }

                // A null rel counts the same as self or alternate. For example, type text/html
                // with rel alternate sets the entry link to the href.
                if (this.linkRel == null || this.linkRel.equals("self") || this.linkRel.equals("alternate")) {
                    rssEntry.put("link", value);
                }
        }

    }
}
