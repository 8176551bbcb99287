package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header above a refreshable view. The header sits above the top edge (negative top padding)
 * and is pulled into sight by scrolling this layout; releasing it past its height refreshes.
 */
abstract class PullToRefreshBase extends LinearLayout {
    private static final int PULL = 0;
    private static final int RELEASE = 1;
    private static final int REFRESHING = 2;

    final PullToRefreshHeader header;
    final View refreshableView;
    private final int headerHeight;
    private final int touchSlop;
    private final Handler handler = new Handler();
    private HeaderScroller scroller;
    private RefreshCallback refreshCallback;
    private int state = PULL;
    private boolean dragging;
    private float startY;

    PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Mode 1: pulled down from the top, so the down arrow
        header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
        header.reset();
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        headerHeight = header.getMeasuredHeight();
        setPadding(0, -headerHeight, 0, 0);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    abstract View createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its top, so a downward drag pulls the header. */
    abstract boolean isReadyForPull();

    final void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    /** Shows the header in its refreshing state. */
    final void setRefreshing() {
        state = REFRESHING;
        header.showRefreshing();
        smoothScrollTo(-headerHeight);
    }

    /** Hides the header again and resets it. */
    final void onRefreshComplete() {
        state = PULL;
        header.reset();
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int y) {
        if (scroller != null) {
            scroller.cancel();
        }
        if (getScrollY() != y) {
            scroller = new HeaderScroller(this, handler, getScrollY(), y);
            handler.post(scroller);
        }
    }

    private boolean startsDrag(float y) {
        dragging = (state != REFRESHING) && (y - startY > touchSlop) && isReadyForPull();
        return dragging;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            dragging = false;
        } else if ((event.getAction() == MotionEvent.ACTION_MOVE) && !dragging) {
            startsDrag(event.getY());
        }
        return dragging;
    }

    /** Reached when a drag was intercepted, or when no child took the touch (an empty list). */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startsDrag(event.getY())) {
                    pull(event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RELEASE) {
                        setRefreshing();
                        refreshCallback.onRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                }
                return true;
        }
        return false;
    }

    /** Half the drag distance moves the header; its label flips at the header's height. */
    private void pull(float y) {
        int scroll = Math.round(Math.min(startY - y, 0) / 2);
        setHeaderScroll(scroll);
        if ((state == PULL) && (-scroll >= headerHeight)) {
            state = RELEASE;
            header.releaseToRefresh();
        } else if ((state == RELEASE) && (-scroll < headerHeight)) {
            state = PULL;
            header.pullToRefresh();
        }
    }
}
