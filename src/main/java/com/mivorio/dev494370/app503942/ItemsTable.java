package com.mivorio.dev494370.app503942;

import android.net.Uri;

/** The feed entries: one row per entry of a channel. Dates are DateUtils' stored form. */
final class ItemsTable {
    static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev494370.app503942.FeedContentProvider/items");
    static final String TABLE = "items";
    /** Newest first. */
    static final String SORT_ORDER = "pubdate DESC";
    static final String CREATE = "CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, "
            + "title TEXT, summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT, "
            + "guid TEXT, last_update TEXT)";
}
