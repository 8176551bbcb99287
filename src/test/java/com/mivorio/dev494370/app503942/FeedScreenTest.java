/*
 * Robolectric tests of the feed screens against a local feed server. FeedServer.startOnce is
 * called before each screen opens. Each test builds a screen, takes the RssService intent the
 * screen started, runs the service in place and idles the main looper so broadcasts and list
 * updates land. They check the first fetch and the refresh-once rule, the row views, thumbnail
 * loading and caching, pull-to-refresh gestures, keeping the top row across a refresh, the three
 * tap actions and the home button.
 */
package com.mivorio.dev494370.app503942;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.actionbarsherlock.app.ActionBar;
import feedserver.FeedServer;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends RssFeedActivity> T open(Class<T> type) {
        FeedServer.startOnce();
        T screen = Robolectric.buildActivity(type).setup().get();
        idle();
        return screen;
    }

    /** Runs the RssService intent the screen started; its broadcasts and list updates follow. */
    private Intent runService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // handleIntent runs the service's work synchronously on the test thread, so the fetch is
        // done when it returns.
        Robolectric.buildIntentService(RssService.class, intent).create().handleIntent();
        idle();
        return intent;
    }

    private static void idle() {
        // Advances the main looper by 50 ms, running tasks due in that window, delayed ones
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static ListView list(RssFeedActivity screen) {
        return screen.pullToRefresh.getListView();
    }

    private static Cursor row(ListView list, int position) {
        return (Cursor) list.getItemAtPosition(position);
    }

    private static void touch(View view, int action, float y) {
        // Down time and event time share the current uptime; x stays at 100, so only y varies
        // between events.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    private static String label(View pull) {
        return ((TextView) pull.findViewById(R.id.pull_to_refresh_text)).getText().toString();
    }

    @Test
    public void openingNeverRefreshedScreenFetchesAndListsNewestFirst() {
        Rss71067 screen = open(Rss71067.class);
        Intent service = runService();
        // The extras come from the screen's settings array, so URL and channel id match Rss71067's
        // entries.
        assertEquals("http://localhost:8765/atom.xml", service.getStringExtra("URL"));
        assertEquals(71067L, service.getLongExtra("CHANNEL_ID", 0));
        ListView list = list(screen);
        // The feed serves three entries, and all of them are laid out as children.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            Cursor c = row(list, i);
            String title = c.getString(c.getColumnIndex("title")), summary = c.getString(c.getColumnIndex("summary"));
            String date = c.getString(c.getColumnIndex("pubdate"));
            // Dates are stored as yyyy-MM-dd HH:mm:ss text, so string comparison orders them; each
            // row's date must be no later than the one above.
            if (i > 0) assertTrue(date.compareTo(row(list, i - 1).getString(c.getColumnIndex("pubdate"))) <= 0);
            EntryViewHolder holder = (EntryViewHolder) list.getChildAt(i).getTag();
            assertEquals(title, holder.title.getText().toString());
            // The description is hidden when the summary is null, empty or equal to the title.
            boolean hidden = summary == null || summary.isEmpty() || summary.equals(title);
            assertEquals(hidden, holder.description.getVisibility() == View.GONE);
            assertEquals(DateHelper.formatRelative(DateHelper.parse(date), new Date()), holder.date.getText().toString());
        }
        // The channel now has a refresh date, so opening the screen again must start no service.
        open(Rss71067.class);
        assertNull("refreshed once: opening again fetches nothing", shadowOf(app).getNextStartedService());
    }

    @Test
    public void thumbnailsComeFromFeedServerAndAreCachedByRowUri() throws Exception {
        // Cleared so bitmaps cached by an earlier test can't fill rows without a load.
        RssEntryAdapter.bitmapCache.clear();
        // One stored row without a thumbnail, dated far ahead so it sorts first.
        insert(71066, 1, "2030-01-01 00:00:00");
        ListView list = list(open(Rss71066.class));
        runService();
        int loaded = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            EntryViewHolder holder = (EntryViewHolder) list.getChildAt(i).getTag();
            String thumb = row(list, i).getString(row(list, i).getColumnIndex("thumb"));
            // A row with a thumbnail gets a ThumbnailTask as its image tag; waiting on the task
            // lets the download finish before idling delivers onPostExecute.
            if (holder.thumbnail.getTag() instanceof ThumbnailTask) {
                ((ThumbnailTask) holder.thumbnail.getTag()).get(10, TimeUnit.SECONDS);
                idle();
                String uri = ContentUris.withAppendedId(ItemsTable.CONTENT_URI, holder.id).toString();
                Bitmap bitmap = ((BitmapDrawable) holder.thumbnail.getDrawable()).getBitmap();
                // The bitmap shown must be the very object cached under the row's content URI.
                assertSame(RssEntryAdapter.bitmapCache.get(uri).get(), bitmap);
                String file = Uri.parse(thumb).getLastPathSegment();
                // The pixels must equal those of the stub file of the same name under stubs/feeds.
                assertTrue(file, bitmap.sameAs(BitmapFactory.decodeFile("stubs/feeds/" + file)));
                loaded++;
            } else {
                // A row without a thumbnail keeps the default feed image.
                assertNull(thumb);
                assertEquals(R.drawable.rss_feed_default, shadowOf(holder.thumbnail.getDrawable()).getCreatedFromResId());
            }
        }
        // Every row except the one inserted without a thumbnail loaded an image, and at least
        // three did.
        assertTrue(loaded >= 3 && loaded == list.getChildCount() - 1);
    }

    /** HeaderScroller times itself by the clock: lets real time pass until the header is back. */
    private void assertScrolledBack(PullToRefreshListView pull) throws InterruptedException {
        // Waits at most 100 rounds of 10 ms of real time, about one second, for scrollY to return
        // to 0.
        for (int i = 0; i < 100 && pull.getScrollY() != 0; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(0, pull.getScrollY());
    }

    @Test
    public void pullPastHeaderRefreshesThroughOwnCallbackAndHeaderScrollsBack() throws Exception {
        Rss71067 screen = open(Rss71067.class);
        runService();
        PullToRefreshListView pull = screen.pullToRefresh;
        // Down at y 10, then moves to 30 and 60: the pull is still short enough to show the pull
        // label, and the move to 400 crosses into release.
        touch(pull, MotionEvent.ACTION_DOWN, 10);
        touch(pull, MotionEvent.ACTION_MOVE, 30);
        touch(pull, MotionEvent.ACTION_MOVE, 60);
        assertEquals(app.getString(R.string.pull_to_refresh_pull_label), label(pull));
        touch(pull, MotionEvent.ACTION_MOVE, 400);
        assertEquals(app.getString(R.string.pull_to_refresh_release_label), label(pull));
        // Releasing past the threshold shows the refreshing label, keeps the header scrolled into
        // view with scrollY below 0, and starts the service through the screen's callback.
        touch(pull, MotionEvent.ACTION_UP, 400);
        assertEquals(app.getString(R.string.pull_to_refresh_refreshing_label), label(pull));
        assertTrue(pull.getScrollY() < 0);
        assertEquals("http://localhost:8765/atom.xml", runService().getStringExtra("URL"));
        // After the service runs, the header scrolls back and the label returns to pull.
        assertScrolledBack(pull);
        assertEquals(app.getString(R.string.pull_to_refresh_pull_label), label(pull));
    }

    @Test
    public void shortPullRefreshesNothing() throws Exception {
        PullToRefreshListView pull = open(Rss72262.class).pullToRefresh;
        runService();
        touch(pull, MotionEvent.ACTION_DOWN, 10);
        touch(pull, MotionEvent.ACTION_MOVE, 30);
        // A pull to y 80 shows part of the header but stays short of release, so letting go just
        // scrolls back and starts no service.
        touch(pull, MotionEvent.ACTION_MOVE, 80);
        assertTrue(pull.getScrollY() < 0);
        touch(pull, MotionEvent.ACTION_UP, 80);
        assertScrolledBack(pull);
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** A row stored without thumbnail, as a refresh of an earlier feed version left it. */
    private void insert(long channel, int i, String date) {
        ContentValues v = new ContentValues();
        v.put("channel_id", channel);
        v.put("title", "Old " + i);
        v.put("link", "http://localhost:8765/old" + i);
        v.put("guid", "old" + i);
        v.put("pubdate", date);
        app.getContentResolver().insert(ItemsTable.CONTENT_URI, v);
    }

    @Test
    public void afterRefreshListKeepsTopEntry() {
        // Twenty stored entries dated 1 to 20 January 2000; the fetched entries sort above them.
        for (int i = 1; i <= 20; i++) insert(71179, i, String.format("2000-01-%02d 00:00:00", i));
        ListView list = list(open(Rss71179.class));
        // Position 10 becomes the first row, and its row id is the one that must stay on top.
        list.setSelection(10);
        idle();
        int top = ((EntryViewHolder) list.getChildAt(0).getTag()).id;
        runService();
        assertTrue(list.getCount() > 20);
        assertEquals(top, ((EntryViewHolder) list.getChildAt(0).getTag()).id);
        // New rows land above, so the first visible position moves by their count: with 23 rows
        // afterwards it is 10 + 23 - 20 = 13.
        assertEquals(10 + list.getCount() - 20, list.getFirstVisiblePosition());
    }

    @Test
    public void tapShowsRssContent() {
        Rss71067 screen = open(Rss71067.class);
        runService();
        ListView list = list(screen);
        // Tapping the second row must send the channel and that row's id to the article screen.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RSSClassicContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(71067L, next.getLongExtra("CHANNEL_ID", 0));
        assertEquals(list.getItemIdAtPosition(1), next.getLongExtra("ITEM_ID", 0));
    }

    @Test
    public void tapOpensLinkInBrowser() {
        Rss71068 screen = open(Rss71068.class);
        runService();
        ListView list = list(screen);
        // This screen opens the first row's link with a VIEW intent.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(row(list, 0).getString(row(list, 0).getColumnIndex("link")), next.getDataString());
    }

    @Test
    public void tapOpensLinkInAppWebView() {
        Rss71069 screen = open(Rss71069.class);
        runService();
        ListView list = list(screen);
        String link = row(list, 0).getString(row(list, 0).getColumnIndex("link"));
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        idle();
        // The in-app action adds a fragment in feed_root and starts no activity; its web view is
        // found by walking the view tree.
        ExtendedWebView web = find(screen.getSupportFragmentManager().findFragmentById(R.id.feed_root).getView());
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Depth-first search of the view tree; returns null when no ExtendedWebView is found.
     */
    private static ExtendedWebView find(View view) {
        if (view instanceof ExtendedWebView) return (ExtendedWebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ExtendedWebView web = find(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }

    @Test
    public void homeFollowsHomeUpCheckerAndGoesToStart() {
        Rss72296 screen = open(Rss72296.class);
        // The action bar's home-as-up option must agree with HomeUpChecker's answer for none.
        boolean up = new HomeUpChecker().shouldUseHomeAsUp(screen, "none");
        assertEquals(up, (screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Home must start MainActivity with CLEAR_TOP set.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
