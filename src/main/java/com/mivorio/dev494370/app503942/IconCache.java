/*
 * Storage contract for icon drawables keyed by their integer icon id.
 */
package com.mivorio.dev494370.app503942;

import android.graphics.drawable.Drawable;

public interface IconCache {
    public boolean contains(int iconId);
    public Drawable getIcon(int iconId);
    public void putIcon(int iconId, Drawable icon);
}
