/*
 * Feed screen built from the rss72262_settings array and refreshed through a SixthFeedCallback on
 * this activity.
 */
package com.mivorio.dev494370.app503942;

/**
 * Feed screen: Flickr-style RSS.
 */
public final class Rss72262 extends RssFeedActivity {
    public Rss72262() {
        super(R.array.rss72262_settings);
    }

    @Override
    final RefreshCallback createRefreshCallback() {
        return new SixthFeedCallback(this);
    }
}
