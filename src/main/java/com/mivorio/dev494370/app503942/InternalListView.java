/*
 * A ListView that routes setEmptyView calls to its owning PullToRefreshListView, while
 * applyEmptyView reaches ListView's own empty-view handling directly.
 */
package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InternalListView extends ListView implements EmptyViewSetter {
    final PullToRefreshListView owner;

    public InternalListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    public final void applyEmptyView(View v) {
        super.setEmptyView(v);
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    /**
     * Goes to the owner instead of super. Code that wants the view attached to this list calls
     * applyEmptyView.
     */
    @Override
    public final void setEmptyView(View emptyView) {
        owner.setEmptyView(emptyView);
    }
}
