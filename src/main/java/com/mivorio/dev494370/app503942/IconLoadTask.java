/*
 * Drains the owner's request queue, answering each request from the cache when it holds the icon
 * and otherwise loading the drawable from the owner's typed array and caching it. Cache hits post
 * a CacheDelivery and fresh loads post a DrawableDelivery to the owner's handler, so targets are
 * called on that handler's thread.
 */
package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoadTask implements Runnable {
    private IconLoadTask(IconLoader owner) {
    this.owner = owner;
    }

    IconLoadTask(IconLoader owner, byte b) {
        this(owner);
    }

    final IconLoader owner;

    @Override
    public final void run() {
        // Serializes drains when more than one thread runs this same task.
        synchronized (this) {
            while (owner.queue.size() > 0) {
                // Requests are taken oldest first, and requests added while the loop runs are
                // served before it exits.
                IconRequest request = owner.queue.remove(0);

                if (request != null) {
                    if ((owner.cache.contains(request.iconIndex)) && (owner.cache.getIcon(request.iconIndex) != null)) {
                        owner.handler.post(new CacheDelivery(this, request));
                    } else {
                        Context context = null;
                        if (owner.contextRef != null) {
                            context = owner.contextRef.get();
                        }

                        TypedArray array = null;
                        if (owner.arrayRef != null) {
                            array = owner.arrayRef.get();
                        }

                        // A collected or cleared array is obtained again only while the context is
                        // alive; otherwise the request is dropped.
                        if ((array == null) && (context != null)) {
                            owner.reloadArray(context.getResources());

                            if (owner.arrayRef != null) {
                                array = owner.arrayRef.get();
                            }
                        }

                        // For a 10-entry array, index 3 loads while 10 or -1 is skipped.
                        if (
                                (context != null)
                                && (array != null)
                                && (request != null)
                                && (request.iconIndex >= 0)
                                && (request.iconIndex < 16777215)
                                && (request.iconIndex < array.length())
                        ) {
                            // A missing resource at that index drops the request without a
                            // callback.
                            try {
                                final Drawable drawable = array.getDrawable(request.iconIndex);

                                if (drawable != null) {
                                    owner.cache.putIcon(request.iconIndex, drawable);

                                    owner.handler.post(new DrawableDelivery(this, request, drawable));
                                }
                            } catch (Resources.NotFoundException e) {
                            }
                        }
                    }
                }
            }
        }
    }
}
