/*
 * Hands a cached icon to the request's target on the handler's thread.
 */
package com.mivorio.dev494370.app503942;

import android.graphics.drawable.Drawable;

final class CacheDelivery implements Runnable {
    final IconRequest request;
    final IconLoadTask loader;

    CacheDelivery(IconLoadTask loader, IconRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        if (request.target != null) {
            // The cache is read again at delivery, so an icon evicted since queueing gives no
            // callback.
            final Drawable drawable = loader.owner.cache.getIcon(request.iconIndex);

            if (drawable != null) {
                request.target.onIconLoaded(drawable);
            }
        }
    }
}
