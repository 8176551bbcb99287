/*
 * IconCache backed by a Picasso LruCache of bitmaps, keyed by the icon id as a decimal string.
 * Drawables are stored as bitmaps, with non-bitmap drawables rasterized first. Each lookup wraps
 * the stored bitmap in a new BitmapDrawable using the context's current resources.
 */
package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruIconCache implements IconCache {
    private final LruCache cache;
    private WeakReference<Context> contextRef = null;

    public LruIconCache(Context context) {
        super();

    this.cache = new LruCache(context);
    this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final Drawable getIcon(int iconId) {
    Drawable result = null;
    Bitmap bitmap = cache.get(Integer.toString(iconId));
        Resources resources = null;
        Context context;

        if ((contextRef != null) && ((context = contextRef.get()) != null)) {
            resources = context.getResources();
        }

        // A collected context makes every lookup return null, even for a cached bitmap.
        if (bitmap != null && resources != null) {
            result = new BitmapDrawable(resources, bitmap);
        }

        return result;
    }

    @Override
    public final void putIcon(int iconId, Drawable icon) {
        Bitmap bitmap = null;

        if (icon instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable)icon).getBitmap();
        } else {
            // Non-positive intrinsic sizes, such as -1 for a drawable with no size, become 1, so
            // such an icon is stored as a 1x1 bitmap.
            int width = icon.getIntrinsicWidth();
            width = width > 0? width: 1;
            int height = icon.getIntrinsicHeight();
            height = height > 0? height: 1;

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            // This sets the bounds of the passed drawable itself.
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
        }

        if (bitmap != null) {
            cache.set(Integer.toString(iconId), bitmap);
        }
    }

    @Override
    public final boolean contains(int iconId) {
        return (cache.get(Integer.toString(iconId)) != null);
    }
}
