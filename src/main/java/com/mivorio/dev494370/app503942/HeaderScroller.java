/*
 * Animates a header scroll from fromY to toY over about 190 ms with an accelerate-decelerate
 * curve, sending each step to target.setHeaderScroll and reposting itself on the handler every 16
 * ms. The first run only stamps the start time, and cancel stops further frames by clearing
 * running and removing queued posts.
 */
package com.mivorio.dev494370.app503942;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScroller implements Runnable {
    private final Interpolator interpolator;
    private final int fromY;
    private final int toY;
    private boolean running;
    private long startTime;
    private int currentY;
    private final Handler handler;

    final PullToRefreshBase target;

    public HeaderScroller(PullToRefreshBase target, Handler handler, int fromY, int toY) {
        this.target = target;
        running = true;
        startTime = -1;
        currentY = -1;

        this.handler = handler;
        this.fromY = fromY;
        this.toY = toY;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void cancel() {
        running = false;
        handler.removeCallbacks(this);
    }

    public final void run() {
        if(-1 == startTime)
            startTime = System.currentTimeMillis();
        else {
            // Scales elapsed time to 0..1000 across 190 ms. For example, 95 ms gives 500, which
            // the interpolator maps to 0.5, so fromY 0 and toY -100 yields currentY -50.
            long normalizedTime = 1000l * (System.currentTimeMillis() - startTime) / 190;
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            int i = Math.round((fromY - toY) * interpolator.getInterpolation(normalizedTime / 1000f));
            currentY = fromY - i;
            target.setHeaderScroll(currentY);
        }

        // Reposts until currentY lands on toY or cancel has run.
        if (running && (toY != currentY)) {
            handler.postDelayed(this, 16);
        }
    }
}
