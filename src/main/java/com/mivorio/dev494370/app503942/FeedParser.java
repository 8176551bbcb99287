package com.mivorio.dev494370.app503942;

import android.content.ContentValues;

import com.feed.parser.handler.ElementHandler;
import com.xmlparser.sax.handler.ParseContext;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Base of the handler sets of one feed format: its entry element starts a new RssEntry and
 * ends by storing it as one row of the items table.
 */
abstract class FeedParser {
    private final ParseContext feed;
    private final String item;
    /** Context of an entry's child elements. */
    final ParseContext entry;
    boolean findThumbs;

    FeedParser(String feed, String item) {
        this.feed = new ParseContext(feed);
        this.item = item;
        this.entry = new ParseContext(item);
    }

    /** Adds the format's own handlers. */
    abstract void addHandlers(ArrayList<ElementHandler> list);

    /** Adds, per (element, RssEntry key) pair, a handler putting the element's text under the key. */
    final void addTexts(ArrayList<ElementHandler> list, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            final String key = pairs[i + 1];
            list.add(new ElementHandler(entry, pairs[i]) {
                @Override
                public void text(String text, Object rssEntry) {
                    ((RssEntry) rssEntry).put(key, text.trim());
                }
            });
        }
    }

    final ElementHandler entryHandler() {
        return new ElementHandler(feed, item) {
            @Override
            public void start(Attributes attributes, Object rssEntry) {
                RssEntry e = (RssEntry) rssEntry;
                e.reset();
                String base = attributes.getValue("xml:base");
                if (base != null) {
                    e.put("xmlbase", base);
                }
            }

            @Override
            public void end(Object rssEntry) {
                store((RssEntry) rssEntry);
            }
        };
    }

    /** Inserts the entry, or updates the channel's row with its guid (else its link). */
    private void store(RssEntry e) {
        if (!e.valid) {
            return;
        }
        // Without media support, a thumbnail comes from the first <img> of the HTML.
        if (findThumbs && !e.hasEnclosure && !e.findThumb(e.description)) {
            e.findThumb(e.encoded.equals("") ? e.content : e.encoded);
        }
        // reset() leaves pubDate as the very fetchedDate string until a pubdate is put.
        String date = e.pubDate;
        if (date == null || date == e.fetchedDate) {
            date = e.updated == null || e.updated.equals("") ? e.fetchedDate : e.updated;
        }
        ContentValues values = new ContentValues();
        values.put("channel_id", e.channelId);
        values.put("title", e.title);
        values.put("summary", e.description);
        values.put("link", e.link);
        values.put("content", e.encoded.equals("") ? e.content : e.encoded);
        values.put("pubdate", date);
        values.put("thumb", e.thumb);
        values.put("media_link", e.mediaLink);
        values.put("guid", e.guid);
        values.put("last_update", DateUtils.getCurrentDateString());
        boolean byGuid = !e.guid.equals("");
        String[] args = {String.valueOf(e.channelId), byGuid ? e.guid : e.link};
        if (e.resolver.update(ItemsTable.CONTENT_URI, values, byGuid ? "channel_id = ? AND guid = ?" : "channel_id = ? AND link = ?", args) == 0) {
            e.resolver.insert(ItemsTable.CONTENT_URI, values);
        }
    }
}
