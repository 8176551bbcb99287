/*
 * Holds a bitmap with a rotation in degrees and caches the width and height of its bounding box
 * after rotation about its centre.
 */
package com.mivorio.dev494370.app503942;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
    Bitmap bitmap;
    int rotation;
    int rotatedWidth;
    int rotatedHeight;
    int height;
    int width;

    public RotatedBitmap() {
        this.rotation = 0;
        this.setBitmap(null);
    }

    final void computeRotatedSize() {
        Matrix matrix = new Matrix();
        int halfWidth = this.width / 2;
        int halfHeight = this.height / 2;
        // Moving the centre to the origin, rotating and moving back, then mapping the full
        // rectangle, gives the bounding box. For example, 100x50 at 90 degrees gives 50x100, and
        // at 0 degrees the size is unchanged.
        matrix.preTranslate(-halfWidth, -halfHeight);
        matrix.postRotate(this.rotation);
        matrix.postTranslate(halfWidth, halfHeight);
        RectF bounds = new RectF(0.0F, 0.0F, this.width, this.height);
        matrix.mapRect(bounds);
        // The casts truncate, so fractional bounds from angles such as 45 degrees round down.
        this.rotatedWidth = (int) bounds.width();
        this.rotatedHeight = (int) bounds.height();
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap leaves the old sizes in place. Sizes are recomputed only here or by a
        // direct computeRotatedSize call, so setting rotation alone does not update them.
        if (this.bitmap != null) {
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            this.computeRotatedSize();
        }

    }
}
