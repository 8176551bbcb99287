package com.mivorio.dev494370.app503942;

/**
 * Feed screen: RSS with images in the description, links open in the app.
 */
public final class Rss71069 extends RssFeedActivity {
    public Rss71069() {
        super(R.array.rss71069_settings);
    }

    @Override
    final RefreshCallback createRefreshCallback() {
        return new FourthFeedCallback(this);
    }
}
