/*
 * Builds MainActivity against the local feed server, polls until every row visible in the list has
 * an icon drawable, prints the row titles to standard output and draws the window's decor view
 * into a bitmap written as PNG.
 */
package com.mivorio.dev494370.app503942;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import feedserver.FeedServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: hosts the launcher activity, prints its rows and saves target/start-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        FeedServer.startOnce();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.start_list);
        // shown starts at 0 so the loop runs while rows exist; it stops once every visible row has
        // an icon or after 500 rounds of a 10 ms sleep plus looper idle, about five seconds, and
        // an empty list skips it.
        for (int i = 0, shown = 0; i < 500 && shown < list.getChildCount(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            shown = 0;
            for (int j = 0; j < list.getChildCount(); j++) {
                shown += ((ImageView) list.getChildAt(j).findViewById(R.id.start_icon)).getDrawable() != null ? 1 : 0;
            }
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.start_title)).getText());
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // Creating target first keeps FileOutputStream from failing when the directory is missing.
        new File("target").mkdirs();
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
