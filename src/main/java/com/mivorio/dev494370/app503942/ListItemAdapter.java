package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The start screen's sections: titles and class names from resources, icons through IconLoader.
 */
class ListItemAdapter extends BaseAdapter {
    private final Context context;
    final String[] titles;
    final String[] classNames;
    final IconLoader loader;
    /** Guarded by loader.loaderTask: true while a loader thread drains the queue. */
    private boolean draining;

    ListItemAdapter(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        titles = resources.getStringArray(R.array.start_titles);
        classNames = resources.getStringArray(R.array.start_classes);
        loader = new IconLoader(new LruIconCache(context), context);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return classNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.start_row, parent, false);
        ((TextView) row.findViewById(R.id.start_title)).setText(titles[position]);
        ImageView icon = (ImageView) row.findViewById(R.id.start_icon);
        // A recycled row drops its old icon; only a delivery for this position matches the tag.
        icon.setImageDrawable(null);
        icon.setTag(Integer.valueOf(position));
        IconRequest request = new IconRequest(loader, (byte) 0);
        request.iconIndex = position;
        request.target = new ImageViewTarget(icon, position);
        synchronized (loader.loaderTask) {
            loader.queue.add(request);
            if (!draining) {
                draining = true;
                // A Thread starts only once, so each drain gets a new one.
                loader.loaderThread = new Thread(this::drain);
                loader.loaderThread.start();
            }
        }
        return row;
    }

    /** Runs IconLoadTask on the loader thread until the queue stays empty. */
    private void drain() {
        for (;;) {
            loader.loaderTask.run();
            synchronized (loader.loaderTask) {
                if (loader.queue.isEmpty()) {
                    draining = false;
                    return;
                }
            }
        }
    }
}
