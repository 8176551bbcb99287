/*
 * Feed screen built from the rss71179_settings array and refreshed through a FifthFeedCallback on
 * this activity.
 */
package com.mivorio.dev494370.app503942;

/**
 * Feed screen: YouTube-style Atom.
 */
public final class Rss71179 extends RssFeedActivity {
    public Rss71179() {
        super(R.array.rss71179_settings);
    }

    @Override
    final RefreshCallback createRefreshCallback() {
        return new FifthFeedCallback(this);
    }
}
