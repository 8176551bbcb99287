/*
 * Adapts a cursor to a ViewPager of fragments. The page count is the cursor's row count, and the
 * subclass builds each page's fragment from the row at that position. The cursor is shared with
 * its creator and is not closed here.
 */
package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/** One page per cursor row; createFragment gets the cursor moved to the page's row. */
abstract class CursorPagerAdapter extends FragmentStatePagerAdapter {
    private final Cursor cursor;

    CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
        super(fm);
        this.cursor = cursor;
    }

    public abstract Fragment createFragment(Cursor cursor);

    @Override
    public final Fragment getItem(int position) {
        // This moves the shared cursor for every other user of it, so createFragment must read the
        // row before it returns.
        cursor.moveToPosition(position);
        return createFragment(cursor);
    }

    @Override
    public final int getCount() {
        return cursor.getCount();
    }
}
