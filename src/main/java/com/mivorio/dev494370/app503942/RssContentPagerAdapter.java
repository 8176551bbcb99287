package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

/**
 * Adapter that will show a ViewPager for all articles
 * 
 */
public final class RssContentPagerAdapter extends CursorPagerAdapter 
{
    final RSSClassicContentActivity activity;

	/**
	 * Instantiates a new rss content pager adapter.
	 *
	 * @param activity the activity showing the pages
	 * @param context the context
	 * @param fm the fragment manager
	 * @param cursor the cursor
	 */
	public RssContentPagerAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fm, Cursor cursor) {
		super(context, fm, cursor);
        this.activity = activity;
	}

	/**
	 * Builds one page from the row the cursor is on. The title, link and pubdate columns must
	 * exist, or getColumnIndexOrThrow throws.
	 */
	@Override
	public final Fragment createFragment(Cursor cursor) {
		String title = cursor.getString(cursor
				.getColumnIndexOrThrow("title"));
		String link = cursor.getString(cursor
				.getColumnIndexOrThrow("link"));
		
		String content = RSSClassicContentActivity.getContent(cursor);
		
		String pubdate = "";
		String storedDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
		// A missing, empty or unparseable date all give an empty pubdate instead of an error.
		if ((storedDate == null) || (storedDate.equals(""))) 
		{
			pubdate = "";
		} 
		else 
		{
			Date entryDate = DateHelper.parse(storedDate);
			// The relative date is measured against the moment this page is created.
			Date curDate = new Date();

			if (entryDate != null) 
			{
				pubdate = DateHelper.formatRelative(entryDate, curDate);
			} 
			else 
			{
				pubdate = "";
			}
		}

		return RSSContentFragment.newInstance(title, link, content, pubdate, activity.contentSettings);
	}
}
