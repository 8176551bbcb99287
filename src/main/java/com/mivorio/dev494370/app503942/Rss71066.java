/*
 * Feed screen built from the rss71066_settings array and refreshed through a FirstFeedCallback on
 * this activity.
 */
package com.mivorio.dev494370.app503942;

/**
 * Feed screen: Media RSS with thumbnails.
 */
public final class Rss71066 extends RssFeedActivity {
    public Rss71066() {
        super(R.array.rss71066_settings);
    }

    @Override
    final RefreshCallback createRefreshCallback() {
        return new FirstFeedCallback(this);
    }
}
