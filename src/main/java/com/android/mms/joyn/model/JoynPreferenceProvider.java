/*
 * Serves one SQLite table of key/value preference rows through a content provider, addressed
 * either as the whole collection or as one row by numeric id. On the collection URI, query and
 * update turn a key query parameter into an escaped equality filter; this is how the preference
 * model reads and writes a single key. Each successful insert, update or delete notifies
 * observers, and query registers returned cursors on the collection URI so they see those changes.
 * onCreate creates the database helper and keeps it in a static field that all operations use.
 */
package com.android.mms.joyn.model;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.lge.database.sqlite.SqliteWrapper;

public class JoynPreferenceProvider extends ContentProvider {
    private static final String TAG = JoynPreferenceProvider.class.getSimpleName();
    private static final boolean DEBUG = false;

    private static final String JOYN_AUTHORITY = "com.android.mms.rcs";
    private static final String TABLE_NAME = "preference";
    private static final String MIME_TYPE_DIR = "vnd.android.cursor.dir/rcs.preference";
    private static final String MIME_TYPE_ITEM = "vnd.android.cursor.item/rcs.preference";

    public static final Uri CONTENT_URI = Uri.parse("content://" + JOYN_AUTHORITY + "/" + TABLE_NAME);

    /**
     * Code 0 matches the bare preference path, and code 1 matches the same path with a trailing
     * numeric id segment.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int URI_JOYN = 0;
    private static final int URI_JOYN_ID = 1;

    static {
        String PATH_JOYN = "preference";
        URI_MATCHER.addURI(JOYN_AUTHORITY, PATH_JOYN, URI_JOYN);
        URI_MATCHER.addURI(JOYN_AUTHORITY, PATH_JOYN + "/#", URI_JOYN_ID);
    }

    /**
     * Static, so it is shared across provider instances; every operation depends on onCreate
     * having set it first.
     */
    private static SQLiteOpenHelper sOpenHelper;

    @Override
    public boolean onCreate() {
        sOpenHelper = new JoynPreferenceDatabaseHelper(getContext());

        return true;
    }

    /**
     * The key parameter or row id is added with appendWhere, so a caller's selection is ANDed with
     * it rather than replacing it. With no key, the whole table is returned. An unmatched URI
     * throws IllegalArgumentException.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteDatabase db = sOpenHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        Cursor cursor = null;

        String finalSelection = null;
        int match = URI_MATCHER.match(uri);
        qb.setTables(TABLE_NAME);

        switch (match) {
            case URI_JOYN:
                String key = uri.getQueryParameter("key");

                if (!TextUtils.isEmpty(key)) {
                    finalSelection = "key = " + DatabaseUtils.sqlEscapeString(key);
                    qb.appendWhere(finalSelection);
                }
                break;

            case URI_JOYN_ID:
                // Segment 1 is the numeric id, so preference/7 gives _id=7; the matcher's #
                // pattern admits digits only.
                finalSelection = "_id=" + uri.getPathSegments().get(1);
                qb.appendWhere(finalSelection);
                break;

            default:
                Log.e(TAG, "Invalid query: " + uri);
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);

        if (cursor != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
        } else {
            Log.d(TAG, "JoynPreferenceProvider : query() : cursor is NULL");
        }

        return cursor;
    }

    /**
     * Unknown URIs log an error and return null rather than throwing.
     */
    @Override
    public String getType(Uri uri) {
        String mimeType = null;

        switch (URI_MATCHER.match(uri)) {
            case URI_JOYN:
                mimeType = MIME_TYPE_DIR;
                break;

            case URI_JOYN_ID:
                mimeType = MIME_TYPE_ITEM;
                break;

            default:
                Log.e(TAG, "Invalid Uri");
        }

        return mimeType;
    }

    /**
     * Only the collection URI is accepted; a row URI or unknown URI returns null. A low-memory
     * SQLiteException returns null at once. Other SQLite exceptions are swallowed and leave rowID
     * at -1, so the failure log runs and null is returned. On success, the new row's URI is
     * notified and returned.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = sOpenHelper.getWritableDatabase();

        Uri newUri = null;

        switch (URI_MATCHER.match(uri)) {
            case URI_JOYN: {
                long rowID = -1;

                try {
                    rowID = db.insert(TABLE_NAME, null, values);
                } catch (SQLiteException e) {
                    if (SqliteWrapper.isLowMemory(e)) {
                        return null;
                    }
                }
                if (rowID > 0) {
                    Uri rowUri = ContentUris.withAppendedId(JoynPreferenceProvider.CONTENT_URI, rowID);
                    getContext().getContentResolver().notifyChange(rowUri, null);
                    return rowUri;
                }

                Log.e(TAG, "insert preference : failed! " + values.toString());
                break;
            }

            default:
                Log.e(TAG, "Invalid Uri");
        }

        return newUri;
    }

    /**
     * On the collection URI with no selection, concatenateWhere yields no clause and every row is
     * deleted, which the model's eraseAll path relies on. A row URI narrows the caller's selection
     * to that id. Returns -1 on a low-memory failure and 0 when other SQLite errors are swallowed.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int numRows = 0;

        SQLiteDatabase db = sOpenHelper.getWritableDatabase();
        Context context = getContext();
        String where = null;

        switch (URI_MATCHER.match(uri)) {
            case URI_JOYN:
                break;

            case URI_JOYN_ID:
                where = "_id="
                        + uri.getPathSegments().get(1);
                break;

            default:
                throw new UnsupportedOperationException(
                        "delete Invalid Uri");
        }
        try {
            numRows = db.delete(TABLE_NAME,
                    DatabaseUtils.concatenateWhere(selection, where),
                    selectionArgs);
        } catch (SQLiteException e) {
            if (SqliteWrapper.isLowMemory(e)) {
                return -1;
            }
        }

        if (numRows > 0) {
            context.getContentResolver().notifyChange(CONTENT_URI, null);
        }
        return numRows;
    }

    /**
     * The collection form matches only the key query parameter and drops selection and
     * selectionArgs. The row form combines the selection with the id and keeps the arguments.
     * Failures return -1 for low memory and 0 otherwise, and observers on the collection URI are
     * notified only when a row changed.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        SQLiteDatabase db = sOpenHelper.getWritableDatabase();

        int update = 0;

        String where = null;
        String[] whereArgs = null;

        switch (URI_MATCHER.match(uri)) {
            case URI_JOYN:
                String key = uri.getQueryParameter("key");
                where = "key = " + DatabaseUtils.sqlEscapeString(String.valueOf(key));
                break;

            case URI_JOYN_ID:
                String rowId = uri.getPathSegments().get(1);
                where = DatabaseUtils.concatenateWhere(selection, "_id=" + rowId);
                whereArgs = selectionArgs;
                break;

            default:
                throw new UnsupportedOperationException(
                        "updaet Invalid Uri");
        }

        try {
            update = db.update(TABLE_NAME, values, where, whereArgs);
        } catch (SQLiteException e) {
            Log.i(TAG, "update exception: " + e.toString());
            if (SqliteWrapper.isLowMemory(e)) {
                return -1;
            }
        }

        if (update > 0) {
            getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        }

        return update;
    }

    /**
     * Version 1 schema: _id is the row id returned by insert, type defaults to 1, and key has no
     * uniqueness constraint, so one key can appear in several rows.
     */
    private static class JoynPreferenceDatabaseHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "joyn_prefs.db";
        private static final int DATABASE_VERSION = 1;

        public JoynPreferenceDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE "
                    + TABLE_NAME
                    + " (_id INTEGER PRIMARY KEY, type INTEGER DEFAULT 1, key TEXT, value TEXT);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
