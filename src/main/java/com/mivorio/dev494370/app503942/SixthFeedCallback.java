/*
 * Passes each refresh request to the Rss72262 screen it was built with, calling its refresh with
 * true.
 */
package com.mivorio.dev494370.app503942;

/**
 * Refresh callback that reloads Rss72262.
 */
final class SixthFeedCallback implements RefreshCallback {
    final Rss72262 feedScreen;

    SixthFeedCallback(Rss72262 feedScreen) {
        this.feedScreen = feedScreen;
    }

    @Override
    public final void onRefresh() {
        feedScreen.refresh(true);
    }
}
