package com.mivorio.dev494370.app503942;

/**
 * Feed screen: RSS whose dropped entries are removed.
 */
public final class Rss72264 extends RssFeedActivity {
    public Rss72264() {
        super(R.array.rss72264_settings);
    }

    @Override
    final RefreshCallback createRefreshCallback() {
        return new SeventhFeedCallback(this);
    }
}
