/*
 * Passes each refresh request to the Rss71069 screen it was built with, calling its refresh with
 * true.
 */
package com.mivorio.dev494370.app503942;

/**
 * Refresh callback that reloads Rss71069.
 */
final class FourthFeedCallback implements RefreshCallback {
    final Rss71069 feedScreen;

    FourthFeedCallback(Rss71069 feedScreen) {
        this.feedScreen = feedScreen;
    }

    @Override
    public final void onRefresh() {
        feedScreen.refresh(true);
    }
}
