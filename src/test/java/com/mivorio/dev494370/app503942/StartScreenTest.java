/*
 * Robolectric tests for the launcher screen: setUp builds MainActivity and waits until the first
 * eight list rows have their icons. Icons are checked by bitmap identity against the adapter's
 * loader cache, so a row showing the very cached bitmap, or a planted marker, proves where its
 * icon came from. Other tests cover recycled rows, tapping a row to open its section, an unknown
 * screen name, the icon loader after its array is cleared, and the About dialog's texts and links.
 */
package com.mivorio.dev494370.app503942;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Expected both in the developer line's link and in the intents from the logo and banner
     * clicks.
     */
    private static final String MAKER = "http://developer.example/profile";
    private MainActivity activity;
    private ListView list;
    private ListItemAdapter adapter;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.start_list);
        adapter = (ListItemAdapter) list.getAdapter();
        // Rows 0 to 7 are awaited here; the first test then asserts that exactly eight rows are
        // laid out.
        for (int i = 0; i < 8; i++) {
            await(icon(list.getChildAt(i)));
        }
    }

    private static ImageView icon(View row) {
        return (ImageView) row.findViewById(R.id.start_icon);
    }

    /** Idles the main looper until the icon arrives. */
    private static void await(ImageView icon) throws InterruptedException {
        // Gives up quietly after 500 rounds of 10 ms, about five seconds; a missing icon then
        // shows up in the caller's later checks.
        for (int i = 0; i < 500 && icon.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Bitmap shown(ImageView icon) {
        return ((BitmapDrawable) icon.getDrawable()).getBitmap();
    }

    private Bitmap cached(int index) {
        return ((BitmapDrawable) adapter.loader.cache.getIcon(index)).getBitmap();
    }

    @Test
    public void listsTheEightSectionsWithTitleIconAndBackground() {
        assertTrue(adapter instanceof SectionedBackgroundAdapter);
        assertEquals(8, list.getChildCount());
        int[] titles = {R.string.rss71066_title, R.string.rss72296_title};
        for (int i = 0; i < 8; i++) {
            View row = list.getChildAt(i);
            // assertSame requires the row to show the cached bitmap object itself, not an equal
            // copy.
            assertSame(cached(i), shown(icon(row)));
            assertEquals(R.drawable.dash_list_selector_holo_light_000, shadowOf(row.getBackground()).getCreatedFromResId());
            // i % 7 == 0 picks rows 0 and 7, and i / 7 maps them to title 0 and 1.
            if (i % 7 == 0) {
                assertEquals(activity.getString(titles[i / 7]), ((TextView) row.findViewById(R.id.start_title)).getText().toString());
            }
        }
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnIcon() throws Exception {
        View row = adapter.getView(0, null, list);
        // The row made for index 0 is rebound to index 5, as a list does when it recycles a row.
        adapter.getView(5, row, list);
        await(icon(row));
        assertSame(cached(5), shown(icon(row)));
        adapter.getView(1, row, list);
        // Rebinding clears the old icon at once, so the row never shows section 5's icon while
        // section 1's is loading.
        assertNull(icon(row).getDrawable());
        await(icon(row));
        assertSame(cached(1), shown(icon(row)));
    }

    @Test
    public void aSecondShowingComesFromTheCache() throws Exception {
        // The marker is planted in the cache before the row is made; seeing that exact bitmap
        // proves the icon was taken from the cache and not loaded again.
        Bitmap marker = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        adapter.loader.cache.putIcon(2, new BitmapDrawable(activity.getResources(), marker));
        ImageView icon = icon(adapter.getView(2, null, list));
        await(icon);
        assertSame(marker, shown(icon));
    }

    @Test
    public void aTapOpensThatSectionAndAnUnknownClassIsPassedOver() {
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName() + ".Rss71068", started.getComponent().getClassName());
        // Masking with the flag checks only that CLEAR_TOP is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // An unknown class name starts no activity and throws nothing.
        ActivityLauncher.launchByName(activity, "NoSuchScreen", "None");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void iconsStillLoadAfterTheIconArrayIsCleared() {
        IconLoader loader = new IconLoader(new LruIconCache(activity), activity);
        loader.clearArray();
        IconRequest request = new IconRequest(loader, (byte) 0);
        request.iconIndex = 3;
        loader.queue.add(request);
        // The task runs on the test thread here, so the cache holds icon 3 as soon as run returns,
        // even though clearArray ran first.
        loader.loaderTask.run();
        assertNotNull(loader.cache.getIcon(3));
    }

    private static CharSequence text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText();
    }

    @Test
    public void aboutShowsTheAppDetailsAndTheMakerLinkOpensInTheBrowser() {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem about = menu.findItem(R.id.start_about);
        assertEquals("About", about.getTitle().toString());
        activity.onOptionsItemSelected(about);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("About " + activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals("Version 4.6.1", text(dialog, R.id.app_version).toString());
        Spanned developer = (Spanned) text(dialog, R.id.app_developer);
        assertEquals("Developed by appdeveloper", developer.toString());
        assertEquals(MAKER, developer.getSpans(0, developer.length(), URLSpan.class)[0].getURL());
        assertEquals("Build 4.6.1/334", text(dialog, R.id.build_version).toString());
        assertEquals("Copyright © 2016", text(dialog, R.id.copyright).toString());
        assertEquals("This app was made with Mivorio.", text(dialog, R.id.about_mivorio).toString());
        // getNextStartedActivity takes each intent off the queue, so every pass checks the one
        // started by its own click.
        for (int id : new int[] {R.id.mivorio_logo, R.id.mivorio_banner}) {
            dialog.findViewById(id).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(MAKER, view.getDataString());
        }
    }
}
