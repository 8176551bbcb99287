/*
 * Shared state for icon loading: the cache, a queue of pending requests, the worker task and its
 * thread, and a handler for callbacks. It also keeps weak references to the context and to the
 * icon TypedArray that the task reads. The array can be recycled with clearArray and obtained
 * again with reloadArray, which the task also calls when the array is gone.
 */
package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader {
    private int iconArrayId = 0;

    /**
     * Created with no looper argument, so callbacks run on the thread that constructed the loader.
     */
    final Handler handler = new Handler();
    final IconCache cache;
    final ArrayList<IconRequest> queue;
    final IconLoadTask loaderTask = new IconLoadTask(this, (byte) 0);
    Thread loaderThread = new Thread(loaderTask);
    WeakReference<Context> contextRef = null;
    WeakReference<TypedArray> arrayRef = null;

    IconLoader(IconCache cache, Context context) {
        this.cache = cache;
    this.queue = new ArrayList<>();
    this.iconArrayId = R.array.activity_000_icons;
    this.contextRef = new WeakReference<>(context);
        Resources resources = context.getResources();
        if (resources != null) {
            this.arrayRef = new WeakReference<>(resources.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    public final void clearArray() {
        if (arrayRef != null) {
            TypedArray array = arrayRef.get();
            if (array != null) {
                array.recycle();
            }
            arrayRef = null;
        }
    }

    /**
     * Recycles any live array first; with null resources the reference stays cleared.
     */
    public final void reloadArray(Resources resources) {
    this.clearArray();
    if (resources != null) {
        this.arrayRef = new WeakReference<>(resources.obtainTypedArray(iconArrayId));
    }
    }
}
