/*
 * Robolectric tests for RssService: each refresh sends the service an intent with a channel id, a
 * feed URL and boolean flag extras, runs it on the test thread and drains the main looper. Stored
 * items are then read back through the content provider for that channel, ordered by
 * ItemsTable.SORT_ORDER, and compared as '|'-joined column strings. Feeds are served by FeedServer
 * on localhost port 8765, which setUp starts through startOnce before every test. Besides rows,
 * the tests check the start and end broadcasts, error toasts and the saved refresh date. Each
 * channel id keeps its own rows, so one test can load the same feed several ways side by side.
 */
package com.mivorio.dev494370.app503942;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;

import feedserver.FeedServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RssServiceTest {
    /**
     * Base URL of the local feed server; expected links and thumbnails are built from it.
     */
    private static final String H = "http://localhost:8765/";
    private Application app;

    @Before
    public void setUp() {
        FeedServer.startOnce();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the service as the feed screens start it; a URL without "://" is a stub feed file. */
    private void refresh(long channel, String url, String... flags) {
        Intent intent = new Intent(app, RssService.class).putExtra("CHANNEL_ID", channel)
                .putExtra("URL", url.contains("://") ? url : H + url);
        for (String flag : flags) {
            intent.putExtra(flag, true);
        }
        // handleIntent runs the service's work synchronously here, and idling the main looper
        // afterwards runs anything it posted to the main thread, such as toasts.
        Robolectric.buildIntentService(RssService.class, intent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<ContentValues> rows(long channel) {
        List<ContentValues> rows = new ArrayList<>();
        // The expected orders in the tests follow descending pubdate, as their dates show.
        try (Cursor c = app.getContentResolver().query(ItemsTable.CONTENT_URI, null, "channel_id = ?",
                new String[] {String.valueOf(channel)}, ItemsTable.SORT_ORDER)) {
            while (c.moveToNext()) {
                ContentValues v = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(c, v);
                rows.add(v);
            }
        }
        return rows;
    }

    /**
     * Each value is followed by '|'; a null column would print as the text null, so empty slots
     * like "||" in the expected strings mean stored empty values.
     */
    private String col(List<ContentValues> rows, String column) {
        StringBuilder s = new StringBuilder();
        for (ContentValues v : rows) {
            s.append(v.getAsString(column)).append('|');
        }
        return s.toString();
    }

    private void assertBroadcasts(String url) {
        // Only the first and last broadcasts are checked, so any sent between them do not matter.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.mivorio.dev494370.app503942.intent.action.FEED_STARTING", sent.get(0).getAction());
        assertEquals("com.mivorio.dev494370.app503942.intent.action.FEED_PROCESSED", sent.get(sent.size() - 1).getAction());
        assertEquals(url, sent.get(0).getStringExtra("URL"));
        assertEquals(url, sent.get(sent.size() - 1).getStringExtra("URL"));
    }

    @Test
    public void refreshStoresEveryItemAsOneRowNewestFirst() {
        // Taken before the refresh so the saved start time can be shown to fall after it.
        String before = DateUtils.getCurrentDateString();
        refresh(1, "rss_media.xml", "MEDIA_SUPPORT");
        List<ContentValues> rows = rows(1);
        assertEquals("Red enclosure|Blue thumbnail|Green media content|Yellow podcast|", col(rows, "title"));
        ContentValues red = rows.get(0);
        assertEquals(H + "media/red.html", red.getAsString("link"));
        assertEquals("media-red", red.getAsString("guid"));
        assertEquals("A red square.", red.getAsString("summary"));
        assertEquals("<p>A <b>red</b> square in full.</p>", red.getAsString("content"));
        assertEquals("2024-06-04 10:00:00", red.getAsString("pubdate"));
        // 1717495200000 ms is 2024-06-04 10:00:00 UTC, so parse reads the stored text as that
        // instant here.
        assertEquals(1717495200000L, DateHelper.parse(red.getAsString("pubdate")).getTime());
        assertEquals("2024-06-02 08:00:00", rows.get(2).getAsString("pubdate"));
        assertBroadcasts(H + "rss_media.xml");
        // The refresh start is kept in preferences under the channel id as a string, here "1".
        String start = app.getSharedPreferences("com.mivorio.dev494370.app503942.RssRefreshDates", 0).getString("1", null);
        // The saved start must sort strictly after the time taken before the refresh and strictly
        // before the item's last_update, compared as strings.
        assertTrue(before.compareTo(start) < 0 && start.compareTo(red.getAsString("last_update")) < 0);
    }

    @Test
    public void rssThumbnailsComeFromMediaElementsOrElseFromTheHtml() {
        refresh(1, "rss_media.xml", "MEDIA_SUPPORT");
        // enclosure, media:thumbnail, media:content, itunes:image (the audio enclosure is no image)
        assertEquals(H + "red.png|" + H + "blue.png|" + H + "green.png|" + H + "yellow.png|", col(rows(1), "thumb"));
        // Only the media:content item gets a media_link; the other three have a thumbnail but an
        // empty media_link.
        assertEquals("||" + H + "green.png||", col(rows(1), "media_link"));
        // Without MEDIA_SUPPORT the same feed stores no thumbnails at all.
        refresh(2, "rss_media.xml");
        assertEquals("||||", col(rows(2), "thumb"));
        refresh(3, "rss_html_images.xml");
        // Without MEDIA_SUPPORT, images in the item HTML give the thumbnails, and the third item
        // has none.
        assertEquals(H + "orange.png|" + H + "pink.png||", col(rows(3), "thumb"));
        refresh(4, "rss_html_images.xml", "MEDIA_SUPPORT");
        // With MEDIA_SUPPORT the HTML images are not used, so this feed, which has no media
        // elements, gets no thumbnails.
        assertEquals("|||", col(rows(4), "thumb"));
    }

    @Test
    public void atomLinksIdsDatesAndXmlBase() {
        refresh(1, "atom.xml");
        List<ContentValues> rows = rows(1);
        assertEquals("Purple relative|Plain link|Self link|", col(rows, "title"));
        // Links come out absolute against the server base; the first one resolves under
        // atom/2024/.
        assertEquals(H + "atom/2024/purple.html|" + H + "atom/plain.html|" + H + "atom/self.html|", col(rows, "link"));
        assertEquals("urn:sample:atom:1|urn:sample:atom:2|urn:sample:atom:3|", col(rows, "guid"));
        // published, else updated
        assertEquals("2024-05-09 06:30:00|2024-05-08 07:00:00|2024-05-07 06:00:00|", col(rows, "pubdate"));
        // Only the first entry has an image; it is stored both as thumbnail and as media_link.
        assertEquals(H + "purple.png|||", col(rows, "thumb"));
        assertEquals(H + "purple.png|||", col(rows, "media_link"));
        assertEquals("A purple entry.", rows.get(0).getAsString("summary"));
        assertEquals("<p>Purple <i>content</i>.</p>", rows.get(0).getAsString("content"));
        // a feed base without a path, absolute https links and an entry's own absolute base
        refresh(2, "atom_bases.xml");
        assertEquals("http://news.example.org/notes/one.html|https://secure.example.org/two.html|"
                + "http://mirror.example.org/archive/three.html|", col(rows(2), "link"));
        assertEquals("|https://secure.example.org/two.png||", col(rows(2), "media_link"));
    }

    @Test
    public void rdfYouTubeAndFlickrFeeds() {
        refresh(1, "rdf.xml");
        assertEquals("First RDF item|Second RDF item|Third RDF item|", col(rows(1), "title"));
        assertEquals(H + "rdf/1.html", rows(1).get(0).getAsString("link"));
        assertEquals("2024-03-03 07:00:00|2024-03-02 09:00:00|2024-03-01 09:00:00|", col(rows(1), "pubdate"));
        // YOU_TUBE_FEED makes each entry's thumbnail come from the YouTube-style feed, with watch
        // links as item links.
        refresh(2, "youtube.xml", "YOU_TUBE_FEED");
        assertEquals(H + "cyan.png|" + H + "teal.png|" + H + "navy.png|", col(rows(2), "thumb"));
        assertEquals(H + "watch?v=cyan", rows(2).get(0).getAsString("link"));
        refresh(3, "flickr.xml", "FLICKR_ACTIVITY");
        assertEquals(H + "maroon.png|" + H + "olive.png|" + H + "lime.png|", col(rows(3), "thumb"));
        // With FLICKR_ACTIVITY the thumbnail and the media_link of one item are different images.
        assertEquals(H + "red.png|" + H + "green.png|" + H + "blue.png|", col(rows(3), "media_link"));
        assertEquals("2024-03-21 01:00:00", rows(3).get(0).getAsString("pubdate"));
    }

    @Test
    public void gzipSecondRefreshAndRemovalOfItemsNoLongerInTheFeed() {
        refresh(1, "rss_media.xml", "MEDIA_SUPPORT");
        refresh(1, "rss_media.xml", "MEDIA_SUPPORT");
        refresh(2, "rss_html_images.xml");
        refresh(2, "rss_html_images.xml");
        // Refreshing the same feed twice leaves 4 and 3 rows, so known items are matched and not
        // stored again.
        assertEquals(4, rows(1).size());
        assertEquals(3, rows(2).size());
        refresh(3, "rss_remove.xml");
        refresh(4, "rss_remove.xml");
        // With REMOVE_ITEMS_NOT_IN_FEED, channel 3 keeps only the three zipped items and drops the
        // rss_remove items it had before.
        refresh(3, "gzip.xml", "REMOVE_ITEMS_NOT_IN_FEED");
        assertEquals("Zipped one|Zipped two|Zipped three|", col(rows(3), "title"));
        // Removing items from channel 3 leaves channel 4's four rows alone.
        assertEquals(4, rows(4).size());
        // Removal against the same feed keeps all four items, since each is still in it.
        refresh(4, "rss_remove.xml", "REMOVE_ITEMS_NOT_IN_FEED");
        assertEquals("Alpha news|Beta news|Gamma news|Delta news|", col(rows(4), "title"));
    }

    @Test
    public void errorsReachTheUserAndTheRefreshStillEnds() {
        // The .invalid top-level domain is reserved and never resolves, so this refresh always
        // fails at host lookup.
        refresh(1, "http://feeds.example.invalid/rss.xml");
        assertEquals(app.getString(R.string.unable_to_resolve_host), ShadowToast.getTextOfLatestToast());
        assertBroadcasts("http://feeds.example.invalid/rss.xml");
        // Clearing is needed because otherwise the first broadcast would still be the earlier
        // refresh's, with the other URL.
        shadowOf(app).clearBroadcastIntents();
        refresh(2, "broken.xml");
        assertEquals(app.getString(R.string.error_parsing_xml), ShadowToast.getTextOfLatestToast());
        assertBroadcasts(H + "broken.xml");
        // A feed that fails to parse stores no rows.
        assertEquals(0, rows(2).size());
        // a failed refresh removes none of the channel's items
        refresh(3, "rss_remove.xml");
        refresh(3, "http://feeds.example.invalid/rss.xml", "REMOVE_ITEMS_NOT_IN_FEED");
        refresh(3, "broken.xml", "REMOVE_ITEMS_NOT_IN_FEED");
        // The four rows stored first survive both a host failure and a parse failure, even with
        // the removal flag set.
        assertEquals(4, rows(3).size());
    }
}
