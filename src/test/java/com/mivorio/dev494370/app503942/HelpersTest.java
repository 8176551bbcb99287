/*
 * Robolectric tests for small helpers: a stream wrapper's skip over a source whose skip never
 * moves, an easing curve, rotated bitmap bounds, SlidingPanel's duration attribute and parcel
 * round-trips, a promo whose view setup fails, a text view that stays pressed and focused, and the
 * pull-to-refresh header's states. Each test builds its own objects and reads results straight off
 * them, some by reflection or Robolectric shadows. Only the application context field is shared.
 */
package com.mivorio.dev494370.app503942;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Five bytes whose skip never advances. */
    private static InputStream stuck() {
        // Skip here returns 0 without moving, so the assertions below can only hold if the
        // wrappers get past bytes some other way than this skip.
        return new ByteArrayInputStream(new byte[] {0, 1, 2, 3, 4}) {
            @Override
            public synchronized long skip(long n) {
                return 0;
            }
        };
    }

    @Test
    public void safeSkipKeepsAdvancingAndStopsAtTheEnd() throws Exception {
        // Both wrapper classes must pass the same checks on their own fresh stuck stream.
        for (InputStream in : new InputStream[] {new SafeSkipInputStream(stuck()), new SafeSkipInputStreamAlt(stuck())}) {
            // skip(3) passes bytes 0, 1 and 2, so the next read returns the byte value 3; only
            // byte 4 is then left, so skip(10) reports 1 and the read after it hits the end with
            // -1.
            assertEquals(3, in.skip(3));
            assertEquals(3, in.read());
            assertEquals(1, in.skip(10));
            assertEquals(-1, in.read());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void easeOutCubicAndRotatedBounds() {
        // The expected values fit c*((t/d-1)^3+1): at t=5, d=10, c=100 that is ((-0.5)^3+1)*100 =
        // 0.875*100 = 87.5, with 0 at the start and the full 100 at t=d.
        assertEquals(0f, Easings.easeOutCubic(0, 100, 10), 1e-4f);
        assertEquals(87.5f, Easings.easeOutCubic(5, 100, 10), 1e-4f);
        assertEquals(100f, Easings.easeOutCubic(10, 100, 10), 1e-4f);
        RotatedBitmap rotated = new RotatedBitmap();
        // Rotation is set before the bitmap, so the bounds are worked out from 45 degrees when
        // setBitmap runs.
        rotated.rotation = 45;
        rotated.setBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        // A 100x50 bitmap at 45 degrees spans 100*cos45 + 50*sin45 = 150*0.7071, about 106.07, in
        // each direction, which truncates to 106.
        assertEquals(106, rotated.rotatedWidth);
        assertEquals(106, rotated.rotatedHeight);
    }

    private static int duration(SlidingPanel panel) throws Exception {
        // Reads the panel's private duration field directly through reflection.
        Field field = SlidingPanel.class.getDeclaredField("duration");
        field.setAccessible(true);
        return field.getInt(panel);
    }

    @Test
    public void slidingPanelAndAudioItemParcels() throws Exception {
        // An explicit duration attribute of "500" gives 500, and a panel built with no attributes
        // falls back to 300.
        assertEquals(500, duration(new SlidingPanel(context, Robolectric.buildAttributeSet().addAttribute(R.attr.duration, "500").build())));
        assertEquals(300, duration(new SlidingPanel(context, Robolectric.buildAttributeSet().build())));
        // A state read from an empty parcel serves as a blank object to fill and round-trip.
        SlidingPanel.SavedState state = (SlidingPanel.SavedState) SlidingPanel.SavedState.CREATOR.createFromParcel(Parcel.obtain());
        state.value = 42;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinding is needed because writing leaves the position at the end, where
        // createFromParcel would find nothing.
        parcel.setDataPosition(0);
        assertEquals(42, ((SlidingPanel.SavedState) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel)).value);
        parcel = Parcel.obtain();
        parcel.writeParcelable(new AudioItem((byte) 0), 0);
        // The int written after the AudioItem reads back as 7 only if the AudioItem's read takes
        // exactly the bytes its write put in.
        parcel.writeInt(7);
        parcel.setDataPosition(0);
        assertTrue(parcel.readParcelable(AudioItem.class.getClassLoader()) instanceof AudioItem);
        assertEquals(7, parcel.readInt());
    }

    @Test
    public void aPromoWhoseSetupFailsIsNotShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        PromoView promo = new PromoView() {
            protected int getLayoutId() {
                return R.layout.start_row;
            }

            protected boolean canShow() {
                return true;
            }

            // Setup failing here makes show return false and leaves the parent with no child, so a
            // failed promo is not left attached.
            protected boolean prepareView(Activity a, View view) {
                return false;
            }
        };
        assertFalse(promo.show(activity, parent, ViewContext.UP));
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void scrollingTextKeepsItsMarqueeWhenFocusLeaves() {
        ScrollingTextView view = new ScrollingTextView(context, null);
        view.setPressed(true);
        // Both focus-loss callbacks run, yet the view still reports pressed and focused; the test
        // name ties this to keeping its marquee scrolling.
        view.onFocusChanged(false, View.FOCUS_DOWN, null);
        view.onWindowFocusChanged(false);
        assertTrue(view.isPressed());
        assertTrue(view.isFocused());
    }

    @Test
    public void pullToRefreshHeaderStatesAndArrowModes() {
        // The arguments after the context are the mode number, then the release, pull and
        // refreshing texts; mode 7 shows the down arrow and mode 2 the up arrow, as the checks at
        // the end show.
        PullToRefreshHeader header = new PullToRefreshHeader(context, 7, "Release", "Pull", "Loading");
        TextView label = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        ImageView arrow = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        View progress = header.findViewById(R.id.pull_to_refresh_progress);
        // Refreshing hides the arrow but keeps its space (INVISIBLE) and shows the progress view,
        // while reset removes the progress view from layout (GONE).
        header.showRefreshing();
        assertEquals("Loading", label.getText().toString());
        assertEquals(View.INVISIBLE, arrow.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        header.reset();
        assertEquals("Pull", label.getText().toString());
        assertEquals(View.VISIBLE, arrow.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        header.releaseToRefresh();
        assertEquals("Release", label.getText().toString());
        // The release animation is kept so the test can show that pullToRefresh puts a different
        // animation object on the arrow.
        Animation release = arrow.getAnimation();
        header.pullToRefresh();
        assertEquals("Pull", label.getText().toString());
        assertNotNull(release);
        assertNotSame(release, arrow.getAnimation());
        assertEquals(R.drawable.pulltorefresh_down_arrow, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        ImageView up = (ImageView) new PullToRefreshHeader(context, 2, "", "", "").findViewById(R.id.pull_to_refresh_image);
        assertEquals(R.drawable.pulltorefresh_up_arrow, shadowOf(up.getDrawable()).getCreatedFromResId());
    }
}
