/*
 * Callback that receives an icon drawable once it is loaded.
 */
package com.mivorio.dev494370.app503942;

import android.graphics.drawable.Drawable;

public interface IconTarget {
    public void onIconLoaded(Drawable icon);
}
