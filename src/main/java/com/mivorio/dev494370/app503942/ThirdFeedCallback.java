/*
 * Passes each refresh request to the Rss71068 screen it was built with, calling its refresh with
 * true.
 */
package com.mivorio.dev494370.app503942;

/**
 * Refresh callback that reloads Rss71068.
 */
final class ThirdFeedCallback implements RefreshCallback {
    final Rss71068 feedScreen;

    ThirdFeedCallback(Rss71068 feedScreen) {
        this.feedScreen = feedScreen;
    }

    @Override
    public final void onRefresh() {
        feedScreen.refresh(true);
    }
}
