/*
 * Passes each refresh request to the Rss72264 screen it was built with, calling its refresh with
 * true.
 */
package com.mivorio.dev494370.app503942;

/**
 * Refresh callback that reloads Rss72264.
 */
final class SeventhFeedCallback implements RefreshCallback {
    final Rss72264 feedScreen;

    SeventhFeedCallback(Rss72264 feedScreen) {
        this.feedScreen = feedScreen;
    }

    @Override
    public final void onRefresh() {
        feedScreen.refresh(true);
    }
}
