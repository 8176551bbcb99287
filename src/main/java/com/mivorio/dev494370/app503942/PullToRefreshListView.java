/*
 * Puts an InternalListView under the pull-to-refresh header and lets a pull start only when the
 * list is at its very top. The empty view goes to the list through EmptyViewSetter, not to this
 * layout.
 */
package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull-to-refresh around an InternalListView.
 */
public final class PullToRefreshListView extends PullToRefreshBase {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    final View createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new InternalListView(this, context, attrs);
        // attrs carry this view's id; the list gets its own
        list.setId(android.R.id.list);
        return list;
    }

    final ListView getListView() {
        return (ListView) refreshableView;
    }

    @Override
    final boolean isReadyForPull() {
        ListView list = getListView();
        // An empty list counts as ready. If the first visible position is 0 but its child's top is
        // -12, the list is partly scrolled, so a downward drag scrolls the list instead of pulling
        // the header.
        return (list.getFirstVisiblePosition() == 0) && ((list.getChildCount() == 0) || (list.getChildAt(0).getTop() >= 0));
    }

    /**
     * The cast holds only if the InternalListView built above implements EmptyViewSetter.
     */
    public final void setEmptyView(View emptyView) {
        ((EmptyViewSetter) refreshableView).applyEmptyView(emptyView);
    }
}
