/*
 * Shows one channel's stored entries in a pull-to-refresh list and starts RssService to fetch
 * them. onCreate reads the subclass's settings array by position, copies its values into
 * feedSettings, builds a cursor-backed list for the channel, registers a receiver and asks for a
 * first refresh. Broadcasts of the two feed actions that carry this screen's URL drive the refresh
 * indicator. Taps are routed by the click action from the settings, and the home button returns to
 * MainActivity.
 */
package com.mivorio.dev494370.app503942;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * A feed screen: the channel's entries in a pull-to-refresh list, refreshed by RssService. Each
 * subclass names its settings array (see values/feeds.xml) and its own RefreshCallback.
 */
abstract class RssFeedActivity extends SherlockFragmentActivity implements AdapterView.OnItemClickListener {
    /**
     * These are the actions the receiver listens for; the URL extra on each broadcast says which
     * feed it concerns.
     */
    private static final String FEED_STARTING = "com.mivorio.dev494370.app503942.intent.action.FEED_STARTING";
    private static final String FEED_PROCESSED = "com.mivorio.dev494370.app503942.intent.action.FEED_PROCESSED";

    private final int settingsId;
    private final HomeUpChecker homeUpChecker = new HomeUpChecker();
    /** The extras RssService reads. */
    final Bundle feedSettings = new Bundle();
    /**
     * Set in onCreate from settings[2]; refresh uses it as the refresh-date key and feedSettings
     * carries it to the service.
     */
    private long channelId;
    private String url;
    private ItemClickAction itemClickAction;
    PullToRefreshListView pullToRefresh;

    private final BroadcastReceiver feedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other feed URLs are ignored; url is assigned in onCreate before the
            // receiver is registered, so it is set whenever this runs.
            if (url.equals(intent.getStringExtra("URL"))) {
                if (FEED_STARTING.equals(intent.getAction())) {
                    pullToRefresh.setRefreshing();
                } else {
                    pullToRefresh.onRefreshComplete();
                }
            }
        }
    };

    RssFeedActivity(int settingsId) {
        this.settingsId = settingsId;
    }

    abstract RefreshCallback createRefreshCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title, URL, CHANNEL_ID, MEDIA_SUPPORT, YOU_TUBE_FEED, FLICKR_ACTIVITY, REMOVE_ITEMS_NOT_IN_FEED, click action, home icon
        String[] settings = getResources().getStringArray(settingsId);
        // The array needs at least nine items or this method throws
        // ArrayIndexOutOfBoundsException.
        setTitle(settings[0]);
        url = settings[1];
        // settings[2] must parse as a long, or Long.parseLong throws NumberFormatException.
        channelId = Long.parseLong(settings[2]);
        boolean mediaSupport = Boolean.parseBoolean(settings[3]);
        feedSettings.putLong("CHANNEL_ID", channelId);
        feedSettings.putString("URL", url);
        feedSettings.putBoolean("MEDIA_SUPPORT", mediaSupport);
        feedSettings.putBoolean("YOU_TUBE_FEED", Boolean.parseBoolean(settings[4]));
        feedSettings.putBoolean("FLICKR_ACTIVITY", Boolean.parseBoolean(settings[5]));
        feedSettings.putBoolean("REMOVE_ITEMS_NOT_IN_FEED", Boolean.parseBoolean(settings[6]));
        // valueOf throws IllegalArgumentException unless settings[7] exactly matches an
        // ItemClickAction constant name, such as OPEN_LINK_IN_BROWSER.
        itemClickAction = ItemClickAction.valueOf(settings[7]);
        setContentView(R.layout.feed_screen);
        getSupportActionBar().setDisplayHomeAsUpEnabled(homeUpChecker.shouldUseHomeAsUp(this, settings[8]));
        pullToRefresh = (PullToRefreshListView) findViewById(R.id.feed_list);
        pullToRefresh.setRefreshCallback(createRefreshCallback());
        pullToRefresh.setEmptyView(findViewById(R.id.feed_empty));
        ListView list = pullToRefresh.getListView();
        // The selection argument is settings[2] as written, not the parsed long; managedQuery
        // hands the cursor's lifecycle to the activity.
        Cursor cursor = managedQuery(ItemsTable.CONTENT_URI, null, "channel_id = ?", new String[] { settings[2] }, ItemsTable.SORT_ORDER);
        // With media support the adapter uses the thumbnail row layout through its extra
        // constructor.
        list.setAdapter(mediaSupport ? new RssEntryAdapter(this, cursor, list, R.layout.feed_item_thumb, (byte) 0)
                : new RssEntryAdapter(this, cursor, list, R.layout.feed_item));
        list.setOnItemClickListener(this);

        IntentFilter filter = new IntentFilter(FEED_STARTING);
        filter.addAction(FEED_PROCESSED);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // From API 33 a runtime-registered receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(feedReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(feedReceiver, filter);
        }
        // Runs after registration, so a FEED_STARTING broadcast for this fetch can reach the list.
        refresh(false);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; leaving it out would leak the receiver.
        unregisterReceiver(feedReceiver);
        super.onDestroy();
    }

    /** Starts RssService; without force only when the channel was never refreshed. */
    public final void refresh(boolean force) {
        // The refresh-dates preferences hold one key per channel id; while no key exists a
        // non-forced call still fetches. Example: channel 71067 fetches on first open, and once
        // its key is written a second open starts nothing.
        if (force || !getSharedPreferences("com.mivorio.dev494370.app503942.RssRefreshDates", MODE_PRIVATE).contains(String.valueOf(channelId))) {
            startService(new Intent(this, RssService.class).putExtras(feedSettings));
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is cursor-backed, so the item is the cursor moved to that row, and id is the
        // row id sent as ITEM_ID.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        switch (itemClickAction) {
            case SHOW_RSS_CONTENT:
                startActivity(new Intent(this, RSSClassicContentActivity.class).putExtra("CHANNEL_ID", channelId).putExtra("ITEM_ID", id));
                break;
            case OPEN_LINK_IN_APP:
                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                // The fragment gets no content, so it loads the link itself; it is added over the
                // list in feed_root, and the back stack entry lets Back remove it.
                getSupportFragmentManager().beginTransaction().add(R.id.feed_root, RSSContentFragment.newInstance(title, link, null, null, null))
                        .addToBackStack(null).commit();
                break;
            case OPEN_LINK_IN_BROWSER:
                BrowserLauncher.open(this, link);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // CLEAR_TOP reuses a MainActivity already in the task and finishes the activities
            // above it.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
