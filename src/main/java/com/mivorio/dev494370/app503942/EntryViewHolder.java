package com.mivorio.dev494370.app503942;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one feed list row, kept in the row's tag; id is the row's _id.
 */
final class EntryViewHolder {
    int id;
    TextView title;
    TextView description;
    TextView date;
    ImageView thumbnail;
}
