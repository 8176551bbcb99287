/*
 * Passes each refresh request to the Rss71179 screen it was built with, calling its refresh with
 * true.
 */
package com.mivorio.dev494370.app503942;

/**
 * Refresh callback that reloads Rss71179.
 */
final class FifthFeedCallback implements RefreshCallback {
    final Rss71179 feedScreen;

    FifthFeedCallback(Rss71179 feedScreen) {
        this.feedScreen = feedScreen;
    }

    @Override
    public final void onRefresh() {
        feedScreen.refresh(true);
    }
}
