/*
 * Applies a loaded icon to an ImageView held through a soft reference, but only if the view's tag
 * still matches this target's icon id.
 */
package com.mivorio.dev494370.app503942;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget implements IconTarget {
    private final int iconId;
    private final SoftReference<ImageView> targetRef;

    public ImageViewTarget(final ImageView target, final int iconId) {
	this.targetRef = new SoftReference<>(target);
	this.iconId = iconId;
    }

    @Override
    public final void onIconLoaded(final Drawable icon) {
	final ImageView target = targetRef.get();

	if (target != null) {
	    final Object tag = target.getTag();

	    // Only apply the icon if the view is still tagged for this icon
	    if ((tag != null) && (tag instanceof Integer) && (((Integer)tag).intValue() == iconId)) {
		// Clearing the tag makes later deliveries no-ops; tag 5 with id 5 applies, while tag 7 is
		// ignored.
		target.setTag(null);
		target.setImageDrawable(icon);
	    }
	}
    }
}
