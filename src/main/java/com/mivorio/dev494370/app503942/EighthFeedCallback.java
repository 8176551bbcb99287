/*
 * Passes each refresh request to the Rss72296 screen it was built with, calling its refresh with
 * true.
 */
package com.mivorio.dev494370.app503942;

/**
 * Refresh callback that reloads Rss72296.
 */
final class EighthFeedCallback implements RefreshCallback {
    final Rss72296 feedScreen;

    EighthFeedCallback(Rss72296 feedScreen) {
        this.feedScreen = feedScreen;
    }

    @Override
    public final void onRefresh() {
        feedScreen.refresh(true);
    }
}
