/*
 * Feed screen built from the rss72296_settings array and refreshed through an EighthFeedCallback
 * on this activity.
 */
package com.mivorio.dev494370.app503942;

/**
 * Feed screen: Gzip-encoded feed.
 */
public final class Rss72296 extends RssFeedActivity {
    public Rss72296() {
        super(R.array.rss72296_settings);
    }

    @Override
    final RefreshCallback createRefreshCallback() {
        return new EighthFeedCallback(this);
    }
}
