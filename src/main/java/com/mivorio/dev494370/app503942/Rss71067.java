/*
 * Feed screen built from rss71067_settings, whose pulls go to a SecondFeedCallback.
 */
package com.mivorio.dev494370.app503942;

/**
 * Feed screen: Atom.
 */
public final class Rss71067 extends RssFeedActivity {
    public Rss71067() {
        super(R.array.rss71067_settings);
    }

    @Override
    final RefreshCallback createRefreshCallback() {
        return new SecondFeedCallback(this);
    }
}
