/*
 * Answers every Html image request with the adapter's one shared transparent drawable, whatever
 * the source.
 */
package com.mivorio.dev494370.app503942;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {

    @Override
    public final Drawable getDrawable(String source) {
        return RssEntryAdapter.placeholder;
    }
}
