/*
 * Binds article rows from a cursor into list rows. newView inflates the item layout and caches its
 * child views in an EntryViewHolder tag. bindView then fills that holder: the title as HTML with
 * placeholder images, the summary when it differs from the title, a relative date, and, if
 * thumbnails are on, a bitmap from a static soft-reference cache or a ThumbnailTask started for
 * the row's content URI. Column indexes are resolved once in the constructors. onContentChanged
 * records the article at the top of listView, lets CursorAdapter requery, then scrolls so that
 * article stays on top. The cache, placeholder and image getter are static and shared by all
 * instances.
 */
package com.mivorio.dev494370.app503942;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cursor adapter to display RSS articles in a list view.
 */
public final class RssEntryAdapter extends CursorAdapter 
{    
    protected 	Context context;
    protected 	int itemLayout;

    /**
     * Resolved once from the constructor's cursor and reused for every later cursor, so any cursor
     * swapped in must have the same column layout.
     */
    protected 	int idColumn;
    protected 	int titleColumn;
    protected 	int summaryColumn; 
    protected 	int linkColumn;
    protected 	int contentColumn;
    protected 	int dateColumn;
    protected 	int thumbColumn;
    protected 	int mediaLinkColumn;
    /**
     * When true, bindView reads media_link first and falls back to the thumb column if that is
     * null or empty.
     */
    protected boolean useMediaLink = false;

    /**
     * Only the five-argument constructor sets this. It gates the thumbnail lookup in newView and
     * the whole thumbnail branch in bindView.
     */
    protected boolean hasThumbnail = false;
    
    protected 	int titleViewId;
    protected 	int descriptionViewId;
    protected 	int dateViewId;
    /**
     * Read and scrolled by onContentChanged. When null, the top-item restore is skipped entirely.
     */
    protected ListView listView;
    
    protected int thumbnailViewId;
    /**
     * newView resizes the thumbnail and its selector only when both dimensions are nonzero. For
     * example, 80 by 0 leaves the layout's own size.
     */
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int thumbGravity = Gravity.CENTER;

    /**
     * Static and transparent. The image getter hands back this same instance for every image tag
     * found in a title.
     */
    protected static ColorDrawable placeholder = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Shared by every adapter and keyed by the row's content URI string, not by the remote image
     * address. SoftReference lets the garbage collector clear bitmaps under memory pressure, so a
     * present key can hold an empty reference. The 15 is only an initial capacity, not a size
     * limit.
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);
    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();

    protected final LayoutInflater inflater;

    /**
     * True when listView's position 0 is a header row, so list positions are one ahead of cursor
     * rows.
     */
    protected boolean hasHeaderView;
    /**
     * Makes newView hide the date view and null the holder field, so bindView never writes a date.
     */
    protected boolean hideDateView;

    /**
     * Text-only rows with thumbnails off. The true argument turns on CursorAdapter's auto-requery,
     * which is what calls onContentChanged when the data changes.
     */
    public RssEntryAdapter(Context context, Cursor c, ListView listView, int layoutId)
    {
        super(context, c, true);
        this.context = context;

        this.inflater = LayoutInflater.from(context);
        this.itemLayout = layoutId;

        // Throws IllegalArgumentException if any of the eight columns is missing, so construction
        // fails instead of binding wrong data.
        this.idColumn = c.getColumnIndexOrThrow("_id");
        this.titleColumn = c.getColumnIndexOrThrow("title");
        this.summaryColumn = c.getColumnIndexOrThrow("summary");
        this.linkColumn = c.getColumnIndexOrThrow("link");
        this.contentColumn = c.getColumnIndexOrThrow("content");
        this.dateColumn = c.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = c.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = c.getColumnIndexOrThrow("media_link");

        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;

        this.listView = listView;
        this.hasHeaderView = false;
        this.hideDateView = false;
    }

    /**
     * Same setup as the other constructor, but enables thumbnails with the R.id.thumbnail view.
     * The byte value is never read and only selects this overload.
     */
    public RssEntryAdapter(Context context, Cursor c, ListView listView, int layoutId, byte unused) {
        super(context, c, true);
        this.context = context;

        this.inflater = LayoutInflater.from(context);
        this.itemLayout = layoutId;

        this.idColumn = c.getColumnIndexOrThrow("_id");
        this.titleColumn = c.getColumnIndexOrThrow("title");
        this.summaryColumn = c.getColumnIndexOrThrow("summary");
        this.linkColumn = c.getColumnIndexOrThrow("link");
        this.contentColumn = c.getColumnIndexOrThrow("content");
        this.dateColumn = c.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = c.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = c.getColumnIndexOrThrow("media_link");

        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;

        this.thumbnailViewId = R.id.thumbnail;
        this.hasThumbnail = true;
        this.listView = listView;
        this.hasHeaderView = false;
        this.hideDateView = false;
    }

    /** Stores a loaded thumbnail in the soft cache; null bitmaps are ignored. */
    static void cacheBitmap(String url, Bitmap bitmap) {
        // A second put for the same key replaces the earlier bitmap. Keys must be the content-URI
        // strings that bindView builds to be found again.
        if (bitmap != null) {
            bitmapCache.put(url, new SoftReference<Bitmap>(bitmap));
        }
    }
    
    @Override
    public final void bindView(View convertView, Context context, Cursor cursor) {
        // Both guards must pass. A row whose view lacks the holder tag set by newView is left
        // unbound.
        if ((convertView != null) && (cursor != null))
        {
            EntryViewHolder tag = (EntryViewHolder) convertView.getTag() ;
            if (tag != null)
            {
            	// Stored so onContentChanged can tell which article sits in the top visible row.
            	tag.id = cursor.getInt(idColumn);
            	
                if (hasThumbnail && (tag.thumbnail != null))
                {
                    // Load thumbnail
                    ImageView imageView = tag.thumbnail;
                    if (imageView != null)
                    {
                        if (cursor != null)
                        {
                            // Detaches any ThumbnailTask left from this recycled view's earlier
                            // row. A new task is stored in the tag only if one is started below.
                            imageView.setTag(null);

                            try 
                            {
                                // The cache key is the row's provider URI, e.g. id 42 gives
                                // CONTENT_URI followed by /42, and that URI, not the image URL, is
                                // what the task receives.
                                Uri thumb = ContentUris.withAppendedId(FeedContentProvider.CONTENT_URI, cursor.getInt(idColumn));
                                if (thumb != null)
                                {
                                    Bitmap bitmap = null;
                                    String url = thumb.toString();
                                    // A cleared soft reference is removed here, so the next bind
                                    // of this row goes straight to loading. A null from get after
                                    // a concurrent removal is handled by the check below.
                                    if (bitmapCache.containsKey(url))
                                    {
                                        SoftReference<Bitmap> reference = bitmapCache.get(url);
                                        if (reference != null)
                                        {
                                            bitmap = reference.get();
                                            if (bitmap == null) {
                                                bitmapCache.remove(url);
                                            }
                                        }
                                    }
                                    if (bitmap != null)
                                    {
                                        imageView.setImageBitmap(bitmap);
                                        imageView.setTag(null);
                                    }
                                    else
                                    {
                                        // The URL only decides between the default icon and
                                        // starting a load. It is not passed to the task.
                                        String thumbUrl = null;

                                        if (useMediaLink)
                                        {
                                            thumbUrl = cursor.getString(mediaLinkColumn);
                                            if ((thumbUrl == null) || (thumbUrl.equals(""))) {
                                                thumbUrl = cursor.getString(thumbColumn);
                                            }
                                        } else {
                                            thumbUrl = cursor.getString(thumbColumn);
                                        }

                                        if ((thumbUrl == null) || (thumbUrl.equals("")))
                                        {
	                                        imageView.setImageResource(R.drawable.rss_feed_default);
                                        }
                                        else
                                        {
                                            // Blanks the recycled view so it doesn't keep the
                                            // previous article's picture while the task runs.
                                            imageView.setImageBitmap(null);
                                            ThumbnailTask asyncTask = new ThumbnailTask(this, imageView);
                                            imageView.setTag(asyncTask);
                                            asyncTask.execute(new Uri[] { thumb });
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Swallow this (possibly illegal URL?)
                            }
                        }
                    }
                }

                if (tag.title != null)
                {
                    String title = cursor.getString(titleColumn);
                    if (title != null)
                    {
                    	// Titles may contain markup. Image tags resolve through imageGetter to the
                    	// transparent placeholder instead of being fetched.
                    	tag.title.setText(Html.fromHtml(title, imageGetter, null));
                    } else {
                    	// Cleared explicitly so a recycled row doesn't keep the previous article's
                    	// title.
                    	tag.title.setText("");
                    }
                }
                
                if (tag.description != null)
                {
                    String summary = cursor.getString(summaryColumn);
                    if (summary != null)
                    {
                        // If we don't have a summary or if the summary equals 
                        // the title then don't show the summary
                    	if ((summary.equals(cursor.getString(titleColumn))) || (summary.equals("")))
                    	{
                    		// Hidden when the raw summary string equals the raw title or is empty;
                    		// a null summary is handled below.
                    		tag.description.setVisibility(View.GONE);
                    	}
                    	else
                    	{
                    		// The regex strips only leading whitespace. For example, "  Hello
                    		// world " becomes "Hello world ".
                    		tag.description.setText(summary.replaceAll("^\\s+", ""));
                    		// A recycled row may have been hidden by an earlier bind, so
                    		// visibility is restored here.
                    		if (tag.description.getVisibility() != View.VISIBLE) {
                    			tag.description.setVisibility(View.VISIBLE);
                    		}
                    	}
                    }
                    else
                    {
                        tag.description.setVisibility(View.GONE);
                    }
                }

                if (tag.date != null)
                {
                    String storedDate = cursor.getString(dateColumn);
                    if ((storedDate == null) || (storedDate.equals(""))) 
                    {
                        tag.date.setText("");
                    }
                    else
                    {
                        Date entryDate = DateHelper.parse(storedDate);
                        Date curDate = new Date();

                        if (entryDate != null)
                        {
                            // DateHelper formats the parsed date relative to the current time, and
                            // the view is made visible again. An unparseable value gets empty text
                            // instead.
                            tag.date.setText(DateHelper.formatRelative(entryDate, curDate));
                            tag.date.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            tag.date.setText("");
                        }
                    }
                }
            }
        }
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        // Passing the parent with attach false gives the row the parent's layout params while
        // leaving it to the list to add the view.
        View view = inflater.inflate(itemLayout, parent, false);
        if (view != null)
        {
            // Caching the child views once per inflated row spares bindView a findViewById on
            // every bind.
            EntryViewHolder tag = new EntryViewHolder();
            tag.title = (TextView) view.findViewById(titleViewId);
            tag.description = (TextView) view.findViewById(descriptionViewId);
            tag.date = (TextView) view.findViewById(dateViewId);
            
            if (hideDateView)
            {
                if (tag.date != null) {
                    tag.date.setVisibility(View.GONE);
                }
                // Nulling the field is what makes bindView's date branch skip this row.
                tag.date = null;
            }
            
            if (hasThumbnail)
            {
                tag.thumbnail = (ImageView) view.findViewById(thumbnailViewId);
            } 
            else 
            {
                tag.thumbnail = null;
            }
            
            if ((thumbWidth != 0) && (thumbHeight != 0) && (tag.thumbnail != null))
            {
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER);
                tag.thumbnail.setLayoutParams(layoutParams);
                // The selector view is optional and is resized only when the layout has one.
                ImageView selector = (ImageView) view.findViewById(R.id.thumbnail_selector);
                if (selector != null)
                {
                    selector.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
                }
            }
            
            view.setTag(tag);
        }

        return view;
    }
    
    /**
     * Remembers the entry shown at the top of the list, lets the superclass
     * refresh the contents and then scrolls the list so that the same entry
     * stays at the top.
     */
    @Override
    protected final void onContentChanged() {
        // A value of -1 in curItem means no restore. It is set whenever the top row can't be
        // identified.
        int curItem = 0;
        int topItem = 0;
        int topOffset = 0;
        
        if (listView != null)
        {
            topItem = listView.getFirstVisiblePosition();
            if (hasHeaderView) 
            {
                // Converts a list position to a cursor row. For example, with a header and first
                // visible position 5, topItem becomes 4, and when the header itself is at the top
                // the result is -1.
                topItem--;
            }
            
            if (topItem >= 0)
            {
                // Child 0 is the first visible row, and its holder holds the article id saved by
                // bindView.
                View topItemView = listView.getChildAt(0);
                if (topItemView != null)
                {
                    EntryViewHolder tagTop = (EntryViewHolder) topItemView.getTag();
                    
                    if (tagTop != null)
                    {
                        curItem = tagTop.id;
                    }
                    else
                    {
                        curItem = -1;
                    }
                }
                else
                {
                    curItem = -1;
                }
            }
            else
            {
                curItem = -1;
            }
        }
        
        // The requery happens here, so rows may have been added or removed before the search
        // below.
        super.onContentChanged();
        
        if ((curItem != -1) && (listView != null))
        {
            Cursor c = getCursor();
            // Scans from the first row comparing ids, so the cost grows with the cursor's length.
            if ((c != null) && (!c.isClosed()) && (c.moveToFirst()))
            {
                int curPos = 0;
                do
                {
                    if (c.getInt(idColumn) == curItem)
                    {
                        if (curPos != topItem)
                        {
                            // Shifts the current first visible position by how far the article
                            // moved. For example, topItem 4, the article now at row 7 and first
                            // visible 5 give 8, the article's list position with the header.
                            // Reusing the top child's offset keeps a partly scrolled row in place.
                            int newTopItem = curPos - topItem + listView.getFirstVisiblePosition();
                            View newTopView = listView.getChildAt(0);
                            if (newTopView != null)
                            {
                                topOffset = newTopView.getTop();
                            }
                            listView.setSelectionFromTop(newTopItem, topOffset);
                        }
                        // Stops at the first match. If the article is gone, the list stays where
                        // the requery left it.
                        return;
                    }
                    curPos++;
                }
                while (c.moveToNext());
            }
        }
    }
}
