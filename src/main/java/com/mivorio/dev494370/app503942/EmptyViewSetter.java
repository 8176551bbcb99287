package com.mivorio.dev494370.app503942;

import android.view.View;

/**
 * Gives the owner of a list a way to the list's own setEmptyView.
 */
interface EmptyViewSetter {
    void applyEmptyView(View v);
}
