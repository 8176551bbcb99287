/*
 * Serves the items table in feeds.db as a ContentProvider. A URI with an id segment adds an _id
 * condition to the caller's selection and arguments. Every write notifies observers of the URI it
 * was given. Query cursors register on their URI, so lists are told when the feed parser updates
 * or inserts rows. The helper is built in onCreate and opens the database on first access.
 */
package com.mivorio.dev494370.app503942;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;

/** The items table; items/# addresses one row. */
public final class FeedContentProvider extends ContentProvider {
    static final Uri CONTENT_URI = ItemsTable.CONTENT_URI;
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // An existing database keeps its schema when ItemsTable.CREATE changes, because onCreate
        // runs only for a new file and onUpgrade does nothing.
        helper = new SQLiteOpenHelper(getContext(), "feeds.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(ItemsTable.CREATE);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static boolean isRow(Uri uri) {
        // The collection URI has one segment (items) and a row URI has two (items/5).
        return uri.getPathSegments().size() > 1;
    }

    private static String where(Uri uri, String selection) {
        if (!isRow(uri)) {
            return selection;
        }
        // The caller's selection is wrapped in parentheses so an OR inside it cannot escape the id
        // condition: "a OR b" becomes "(a OR b) AND _id = ?".
        return selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (!isRow(uri)) {
            return selectionArgs;
        }
        // The id goes last to match the ? that where appends last: args {"3"} with items/5 become
        // {"3", "5"}. Copying leaves the caller's array unchanged.
        String[] args = selectionArgs == null ? new String[1] : Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
        args[args.length - 1] = uri.getLastPathSegment();
        return args;
    }

    private void changed(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(ItemsTable.TABLE, projection, where(uri, selection),
                args(uri, selectionArgs), null, null, sortOrder == null ? ItemsTable.SORT_ORDER : sortOrder);
        // The cursor is told of changes notified on this URI, so its observers can re-query.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A row URI is ignored here and the values go into the table. SQLiteDatabase.insert
        // returns -1 on failure, which yields items/-1.
        Uri row = ContentUris.withAppendedId(CONTENT_URI, helper.getWritableDatabase().insert(ItemsTable.TABLE, null, values));
        // Notifies the URI the caller passed, not the new row's URI.
        changed(uri);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(ItemsTable.TABLE, values, where(uri, selection), args(uri, selectionArgs));
        // Observers are notified even when no row matched.
        changed(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(ItemsTable.TABLE, where(uri, selection), args(uri, selectionArgs));
        changed(uri);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is declared for either URI form.
        return null;
    }
}
