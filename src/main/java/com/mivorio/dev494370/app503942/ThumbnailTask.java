package com.mivorio.dev494370.app503942;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the thumbnail of one feed row, given the row's content URI, and caches it under that URI.
 */
final class ThumbnailTask extends AsyncTask<Uri, Void, Bitmap> {
    private final RssEntryAdapter adapter;
    private final ImageView imageView;

    ThumbnailTask(RssEntryAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    protected final Bitmap doInBackground(Uri... uris) {
        String url = null;
        Cursor c = adapter.context.getContentResolver().query(uris[0], new String[] { "thumb", "media_link" }, null, null, null);
        try {
            if (c.moveToFirst()) {
                url = adapter.useMediaLink ? c.getString(1) : null;
                if ((url == null) || url.equals("")) {
                    url = c.getString(0);
                }
            }
        } finally {
            c.close();
        }

        Bitmap bitmap = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // No thumbnail; the row keeps its blank image
        }
        RssEntryAdapter.cacheBitmap(uris[0].toString(), bitmap);
        return bitmap;
    }

    /** The view may have been recycled for another row meanwhile; then its tag is no longer this task. */
    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        if ((bitmap != null) && (imageView.getTag() == this)) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
