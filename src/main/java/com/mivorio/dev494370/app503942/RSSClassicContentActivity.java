/*
 * Shows a channel's entries in a ViewPager, one page per entry, newest first, opening at the entry
 * whose _id came in ITEM_ID. The pager adapter, updateShare and isAvailable share the one cursor
 * queried in onCreate. updateShare and isAvailable move it to the current page before reading. The
 * cursor is closed in onDestroy. The Share action item's intent and visibility follow the current
 * page through the page-change listener.
 */
package com.mivorio.dev494370.app503942;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/** Pages through a channel's entries (extras CHANNEL_ID, ITEM_ID = the entry to open at). */
public class RSSClassicContentActivity extends SherlockFragmentActivity implements ActionAvailability {
    /**
     * Filled in onCreate with the article CSS under the key css.
     */
    Bundle contentSettings;
    private Cursor cursor;
    private ViewPager pager;
    private ShareActionProvider shareProvider;
    private MenuItem shareItem;

    /**
     * Prefers the content column and falls back to summary when content is null or empty: an RSS
     * item with only a description shows that description.
     */
    static String getContent(Cursor cursor) {
        String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        return TextUtils.isEmpty(content) ? cursor.getString(cursor.getColumnIndexOrThrow("summary")) : content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_pager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        contentSettings = new Bundle();
        contentSettings.putString("css", getString(R.string.article_css));
        Intent intent = getIntent();
        // With the default -1 no row matches, because AUTOINCREMENT ids start at 1, so start stays
        // 0 and the first page opens.
        long itemId = intent.getLongExtra("ITEM_ID", -1);
        cursor = getContentResolver().query(ItemsTable.CONTENT_URI, null, "channel_id=?",
                new String[] {String.valueOf(intent.getLongExtra("CHANNEL_ID", -1))}, ItemsTable.SORT_ORDER);
        int start = 0;
        // Scans every row without stopping at a match. Because _id is unique, at most one row sets
        // start.
        while (cursor.moveToNext()) {
            if (cursor.getLong(cursor.getColumnIndexOrThrow("_id")) == itemId) {
                start = cursor.getPosition();
            }
        }
        pager = (ViewPager) findViewById(R.id.article_pager);
        pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        // The start page is set before the listener exists, so it does not call updateShare while
        // shareProvider is still null; onCreateOptionsMenu creates it later.
        pager.setCurrentItem(start);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateShare();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The provider asks this activity's isAvailable whether sharing is possible.
        shareProvider = new ShareActionProvider(this);
        shareProvider.actionAvailability = this;
        shareItem = menu.add(0, R.id.article_share, 0, R.string.article_share).setActionProvider(shareProvider);
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Sets the intent for the start page, since no page-change event arrives for it.
        updateShare();
        return true;
    }

    /** Points the Share item at the current entry's title and link. */
    private void updateShare() {
        // The cursor must be repositioned because the pager adapter moves it whenever it builds a
        // page.
        cursor.moveToPosition(pager.getCurrentItem());
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        shareProvider.setShareIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + " " + link));
        shareItem.setVisible(shareProvider.visibility.isVisible());
    }

    @Override
    public boolean isAvailable() {
        // Sharing is available only when the current entry has a non-empty link.
        cursor.moveToPosition(pager.getCurrentItem());
        return !TextUtils.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow("link")));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the activity, which returns to whichever screen started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the cursor shared with the pager adapter and opened in onCreate.
        cursor.close();
    }
}
