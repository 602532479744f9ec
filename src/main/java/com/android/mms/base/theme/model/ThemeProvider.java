/*
 * Keeps one theme row per thread in an SQLite table and serves it through the content-provider
 * calls. Query, update and delete pass the URI through where and args: for /theme the caller's
 * selection is used as it is, and for /theme/# an _id = ? clause bound to the URI's id is added to
 * it. A row's background image is a file at theme/background_<id> under the app's files directory.
 * Insert, or update with PARAM_NEW_IMAGE, stores that path in _DATA, and openFile reads it back,
 * so the row must exist before its image is written.
 */
package com.android.mms.base.theme.model;

import static com.android.mms.base.theme.ThemeConstant.BG_INDEX;
import static com.android.mms.base.theme.ThemeConstant.BUBBLE_INDEX;
import static com.android.mms.base.theme.ThemeConstant.CONTENT_URI;
import static com.android.mms.base.theme.ThemeConstant.PARAM_NEW_IMAGE;
import static com.android.mms.base.theme.ThemeConstant.TABLE_NAME;
import static com.android.mms.base.theme.ThemeConstant.THEME_AUTHORITY;
import static com.android.mms.base.theme.ThemeConstant.THREAD_ID;
import static com.android.mms.base.theme.ThemeConstant.USER_DEFINED_BACKGROUND_INDEX;
import static com.android.mms.base.theme.ThemeConstant._DATA;
import static com.android.mms.base.theme.ThemeConstant._ID;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The theme store: one row a thread (ThemeConstant's columns) in theme.db, under
 * content://com.android.mms.theme/theme, and /theme/# for one row by _id. A row whose background is
 * a user image keeps the image's file in _DATA; it is written through openFile on the row's URI.
 */
public class ThemeProvider extends ContentProvider {
    /**
     * Any URI other than the two patterns gives NO_MATCH, which where and insert reject with
     * IllegalArgumentException.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int URI_THEME = 0;
    private static final int URI_THEME_ID = 1;

    static {
        URI_MATCHER.addURI(THEME_AUTHORITY, TABLE_NAME, URI_THEME);
        // The # wildcard takes only a numeric segment, so /theme/7 matches and /theme/abc does
        // not.
        URI_MATCHER.addURI(THEME_AUTHORITY, TABLE_NAME + "/#", URI_THEME_ID);
    }

    private SQLiteOpenHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new ThemeDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // For /theme/7 with selection "a = ?" and args {"3"}, the query runs with "(a = ?) AND
        // (_id = ?)" and args {"3", "7"}.
        return mOpenHelper.getReadableDatabase().query(TABLE_NAME, projection, where(uri, selection),
                args(uri, selectionArgs), null, null, sortOrder);
    }

    /**
     * A row with the user-image background gets its image file, which the caller then writes.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserting on /theme/# is refused, since the new row's id comes from the database.
        if (URI_MATCHER.match(uri) != URI_THEME) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // The image file's path is the provider's own, here and in update; a caller's is not taken.
        ContentValues row = new ContentValues(values);
        // Copying first leaves the caller's values untouched; only the copy is stored.
        row.remove(_DATA);
        long id = db.insert(TABLE_NAME, null, row);
        // SQLiteDatabase.insert returns -1 on failure, so null goes back and no image path is set.
        if (id < 0) {
            return null;
        }
        // getAsInteger gives null when the key is missing or not a number, hence the null check
        // before unboxing.
        Integer background = values.getAsInteger(BG_INDEX);
        if (background != null && background == USER_DEFINED_BACKGROUND_INDEX) {
            ContentValues image = new ContentValues();
            // The path holds the new id, so it can only be stored by a second write once the
            // insert has returned it; id 5 gives theme/background_5 under the files directory.
            image.put(_DATA, imageFile(id).getPath());
            db.update(TABLE_NAME, image, _ID + " = ?", new String[] {String.valueOf(id)});
        }
        // This is the /theme/# form that openFile needs to reach the row's image.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * With PARAM_NEW_IMAGE, the row (given by _id) gets its image file for the new image.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = new ContentValues(values);
        row.remove(_DATA);
        // parseBoolean is true only for "true" in any case, and an absent parameter gives false;
        // on /theme the flag is ignored because the path needs a single id.
        if (URI_MATCHER.match(uri) == URI_THEME_ID
                && Boolean.parseBoolean(uri.getQueryParameter(PARAM_NEW_IMAGE))) {
            // Without the flag, _DATA is absent from the copy, so the stored path stays as it was.
            row.put(_DATA, imageFile(ContentUris.parseId(uri)).getPath());
        }
        return mOpenHelper.getWritableDatabase().update(TABLE_NAME, row, where(uri, selection),
                args(uri, selectionArgs));
    }

    /**
     * The rows' image files go with them.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = where(uri, selection);
        String[] args = args(uri, selectionArgs);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // The paths are read with the same selection before the rows go; deleting the rows first
        // would leave nothing to find the files by.
        try (Cursor cursor = db.query(TABLE_NAME, new String[] {_DATA}, where, args, null, null, null)) {
            while (cursor.moveToNext()) {
                // Rows never given an image path have a null _DATA and no file to remove.
                if (cursor.getString(0) != null) {
                    new File(cursor.getString(0)).delete();
                }
            }
        }
        return db.delete(TABLE_NAME, where, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Opens the image file of the row given by _id, in the given mode ("w" to write it).
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = null;
        // An unknown URI throws IllegalArgumentException inside query; /theme is queried but not
        // matched here, so it ends in FileNotFoundException.
        try (Cursor cursor = query(uri, new String[] {_DATA}, null, null, null)) {
            if (URI_MATCHER.match(uri) == URI_THEME_ID && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        }
        // The path is null when the row is missing, the URI has no id, or the row was never given
        // an image path.
        if (path == null) {
            throw new FileNotFoundException("No image for " + uri);
        }
        File file = new File(path);
        // Creates the theme directory on first use; nothing changes when it already exists.
        file.getParentFile().mkdirs();
        // parseMode turns "r", "w", "rw" and the like into flags; "w" creates the file if needed
        // and truncates it.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private File imageFile(long id) {
        return new File(getContext().getFilesDir(), "theme/background_" + id);
    }

    private static String where(Uri uri, String selection) {
        switch (URI_MATCHER.match(uri)) {
            case URI_THEME:
                return selection;
            case URI_THEME_ID:
                // With a null selection, concatenateWhere returns just the _id clause.
                return DatabaseUtils.concatenateWhere(selection, _ID + " = ?");
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /** The selection's arguments, then the row's _id for /theme/#. */
    private static String[] args(Uri uri, String[] selectionArgs) {
        if (URI_MATCHER.match(uri) != URI_THEME_ID) {
            return selectionArgs;
        }
        // The id goes after the caller's arguments, matching the clause's place at the end of
        // where's result; a null selectionArgs gives just the id.
        return DatabaseUtils.appendSelectionArgs(selectionArgs,
                new String[] {String.valueOf(ContentUris.parseId(uri))});
    }

    private static class ThemeDatabaseHelper extends SQLiteOpenHelper {
        ThemeDatabaseHelper(Context context) {
            super(context, "theme.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _ID as INTEGER PRIMARY KEY aliases SQLite's rowid, so the id that db.insert returns
            // is the row's _ID.
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + _ID + " INTEGER PRIMARY KEY, "
                    + THREAD_ID + " INTEGER, " + BUBBLE_INDEX + " INTEGER, " + BG_INDEX + " INTEGER, "
                    + _DATA + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
