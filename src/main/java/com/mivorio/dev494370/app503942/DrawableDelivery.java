/*
 * Posted by the loader task after a fresh load, it hands the drawable already loaded to the
 * request's target on the handler's thread and skips requests with no target.
 */
package com.mivorio.dev494370.app503942;

import android.graphics.drawable.Drawable;

final class DrawableDelivery implements Runnable {
    final IconRequest request;
    final Drawable drawable;
    final IconLoadTask loader;

    DrawableDelivery(IconLoadTask loader, IconRequest request, Drawable drawable) {
        this.loader = loader;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (request.target != null) {
            request.target.onIconLoaded(drawable);
        }
    }
}
