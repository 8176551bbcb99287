/*
 * Robolectric tests of RSSClassicContentActivity. Rows are inserted through the ItemsTable
 * provider, the activity is opened on one item by channel and item id, and the web view of the
 * pager's current page is reached through the pager adapter. Fake activities with intent filters
 * are registered with the shadow package manager, so sharing and URL routing have targets. The
 * tests cover page order and content, the progress view, passing sideways swipes to the web view,
 * the share sub-menu and which URLs leave the web view.
 */
package com.mivorio.dev494370.app503942;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.android.internal.view.menu.MenuBuilder;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the new row id parsed from the URI the provider gives back; null arguments are put
     * as null values.
     */
    private long insert(long channel, String title, String link, String content, String summary, String pubdate) {
        ContentValues v = new ContentValues();
        v.put("channel_id", channel);
        v.put("title", title);
        v.put("link", link);
        v.put("content", content);
        v.put("summary", summary);
        v.put("pubdate", pubdate);
        return ContentUris.parseId(app.getContentResolver().insert(ItemsTable.CONTENT_URI, v));
    }

    private RSSClassicContentActivity open(long channel, long item) {
        Intent i = new Intent(app, RSSClassicContentActivity.class).putExtra("CHANNEL_ID", channel).putExtra("ITEM_ID", item);
        RSSClassicContentActivity a = Robolectric.buildActivity(RSSClassicContentActivity.class, i).setup().get();
        // Idling the main looper lets posted main-thread work run before the test inspects views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static ViewPager pager(RSSClassicContentActivity a) {
        return (ViewPager) a.findViewById(R.id.article_pager);
    }

    private static ExtendedWebView page(RSSClassicContentActivity a) {
        ViewPager p = pager(a);
        // Asks the adapter for the fragment at the current position, then finds its web view.
        Fragment f = (Fragment) p.getAdapter().instantiateItem(p, p.getCurrentItem());
        return (ExtendedWebView) f.getView().findViewById(R.id.article_web);
    }

    /**
     * Registers a fake activity under org.example.<name> with one filter in the default category,
     * which implicit startActivity needs to match; scheme and type are added only when given.
     */
    private ComponentName addApp(String name, String action, String scheme, String type) throws Exception {
        ComponentName cn = new ComponentName("org.example." + name, "org.example." + name + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) f.addDataScheme(scheme);
        if (type != null) f.addDataType(type);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, f);
        return cn;
    }

    @Test
    public void opensAtTappedEntryAndPagesInListOrder() {
        // Channel 1 gets three entries and channel 2 one. By pubdate the list order is Newest,
        // Older, Oldest, so the tapped Older is at index 1 and the count is 3 without channel 2.
        long older = insert(1, "Older", "http://localhost:8765/a", null, "<p>Sum A</p>", "2020-01-02 10:00:00");
        insert(1, "Newest", "http://localhost:8765/b", "<p>B</p>", null, "2020-01-03 10:00:00");
        insert(1, "Oldest", "http://localhost:8765/c", "<p>C</p>", "<p>unused</p>", "2020-01-01 10:00:00");
        insert(2, "Elsewhere", "http://localhost:8765/d", "<p>D</p>", null, "2020-01-04 10:00:00");
        RSSClassicContentActivity a = open(1, older);
        assertEquals(3, pager(a).getAdapter().getCount());
        assertEquals(1, pager(a).getCurrentItem());
        ShadowWebView.LoadDataWithBaseURL d = shadowOf(page(a)).getLastLoadDataWithBaseURL();
        assertEquals("http://localhost:8765/a", d.baseUrl);
        String date = DateHelper.formatRelative(DateHelper.parse("2020-01-02 10:00:00"), new Date());
        // Older has no content, so its summary is shown; the date appears in the relative form
        // DateHelper gives for now.
        assertTrue(d.data.contains("Older") && d.data.contains(date) && d.data.contains("<p>Sum A</p>"));
        pager(a).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        d = shadowOf(page(a)).getLastLoadDataWithBaseURL();
        // Oldest has both content and summary; the content is shown and the summary never appears.
        assertTrue(d.data.contains("<p>C</p>") && !d.data.contains("unused"));
    }

    @Test
    public void showsProgressWhileThePageLoads() {
        RSSClassicContentActivity a = open(3, insert(3, "P", "http://localhost:8765/p", "<p>p</p>", null, "2020-01-01 10:00:00"));
        ExtendedWebView w = page(a);
        View progress = ((View) w.getParent()).findViewById(R.id.article_progress);
        WebViewClient c = shadowOf(w).getWebViewClient();
        // The client is driven by hand: page start must show the progress view and page finish
        // must hide it.
        c.onPageStarted(w, "http://localhost:8765/p", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        c.onPageFinished(w, "http://localhost:8765/p");
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void pagerLeavesSidewaysSwipeToAWebViewThatCanScroll() {
        // A horizontal scroll range of 1000 gives the web view room to scroll sideways.
        ExtendedWebView w = new ExtendedWebView(app, null) {
            @Override
            protected int computeHorizontalScrollRange() {
                return 1000;
            }
        };
        WebViewPager p = new WebViewPager(app, null);
        // The view is at scroll x 0 with range 1000, so it can move right but not left: canScroll
        // is true for dx -20 and false for 20, leaving only the blocked direction to the pager.
        assertTrue(p.canScroll(w, true, -20, 0, 0));
        assertFalse(p.canScroll(w, true, 20, 0, 0));
    }

    @Test
    public void sharesTitleAndLinkWithChosenAppAndHidesWithoutLink() throws Exception {
        // Only one app takes plain-text SEND, so the sub-menu holds exactly one target, at index
        // 0.
        ComponentName notes = addApp("notes", Intent.ACTION_SEND, null, "text/plain");
        long id = insert(4, "Shared", "http://localhost:8765/s", "<p>s</p>", null, "2020-01-02 10:00:00");
        // This entry has no link; paging to it must hide the share item.
        insert(4, "No link", null, "<p>n</p>", null, "2020-01-01 10:00:00");
        RSSClassicContentActivity a = open(4, id);
        MenuBuilder menu = new MenuBuilder(a);
        // Builds the options menu into a bare MenuBuilder so the share item and its provider can
        // be driven directly.
        a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        MenuItem item = menu.findItem(R.id.article_share);
        assertTrue(item.isVisible());
        // Performing the item fills its sub-menu, which must list the single target.
        menu.performIdentifierAction(R.id.article_share, 0);
        assertEquals(1, item.getSubMenu().size());
        item.getSubMenu().performIdentifierAction(0, 0);
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(notes, sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text is the title, a space, then the link.
        assertEquals("Shared http://localhost:8765/s", sent.getStringExtra(Intent.EXTRA_TEXT));
        pager(a).setCurrentItem(1);
        assertFalse(item.isVisible());
    }

    @Test
    public void routesUrlsOfAPage() throws Exception {
        // Only dial on tel, view on mailto and view on http have handlers; geo, market and https
        // have none.
        addApp("dialer", Intent.ACTION_DIAL, "tel", null);
        addApp("mail", Intent.ACTION_VIEW, "mailto", null);
        addApp("browser", Intent.ACTION_VIEW, "http", null);
        // checkActivities makes startActivity throw when nothing resolves the intent, so an
        // unhandled URL must never be started.
        shadowOf(app).checkActivities(true);
        RSSClassicContentActivity a = open(5, insert(5, "R", "http://localhost:8765/r", "<p>r</p>", null, "2020-01-01 10:00:00"));
        ExtendedWebView w = page(a);
        ShadowWebView sw = shadowOf(w);
        ShadowActivity sa = shadowOf(a);
        WebViewClient c = sw.getWebViewClient();
        assertTrue(c.shouldOverrideUrlLoading(w, "tel:123"));
        assertEquals(Intent.ACTION_DIAL, sa.getNextStartedActivity().getAction());
        c.shouldOverrideUrlLoading(w, "mailto:a@example.org");
        assertEquals("mailto:a@example.org", sa.getNextStartedActivity().getDataString());
        // With no app for geo or market the client starts nothing, and the web view loads the URL
        // itself.
        for (String none : new String[] {"geo:1,2", "market://details?id=x"}) {
            c.shouldOverrideUrlLoading(w, none);
            assertNull(sa.getNextStartedActivity());
            assertEquals(none, sw.getLastLoadedUrl());
        }
        // An anchor hit test marks the load as a tapped link, so an http URL goes to the browser
        // app.
        sw.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "x"));
        c.shouldOverrideUrlLoading(w, "http://localhost:8765/x");
        Intent view = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8765/x", view.getDataString());
        // Even after a link tap, https (no handler here) and file URLs stay in the web view.
        for (String stays : new String[] {"https://localhost:8765/nobrowser", "file:///android_asset/a.html"}) {
            c.shouldOverrideUrlLoading(w, stays);
            assertNull(sa.getNextStartedActivity());
            assertEquals(stays, sw.getLastLoadedUrl());
        }
        // With an unknown hit test the load counts as a redirect rather than a tap, so it stays in
        // the web view although a browser exists.
        sw.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        c.shouldOverrideUrlLoading(w, "http://localhost:8765/redirect");
        assertNull(sa.getNextStartedActivity());
        assertEquals("http://localhost:8765/redirect", sw.getLastLoadedUrl());
    }
}
