package com.mivorio.dev494370.app503942;

/**
 * Feed screen: RDF, links open in the browser.
 */
public final class Rss71068 extends RssFeedActivity {
    public Rss71068() {
        super(R.array.rss71068_settings);
    }

    @Override
    final RefreshCallback createRefreshCallback() {
        return new ThirdFeedCallback(this);
    }
}
