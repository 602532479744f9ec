/*
 * Reads and writes theme rows through the ContentResolver at ThemeConstant.CONTENT_URI, one row
 * per thread id plus the default row at DEFAULT_THREAD_ID. save looks for an existing row with
 * load and then either updates that row by id or inserts a new one. deleteObsoleteThemeItem runs
 * on its own thread: makeSelectionFromThemeDatabase lists every thread id in the theme table,
 * makeSelection asks the threads table which of those still exist, and rows for the rest are
 * deleted. Cursors returned by load belong to the caller, who must close them.
 */
package com.android.mms.base.theme.model;

import static com.android.mms.base.theme.ThemeConstant.CONTENT_URI;
import static com.android.mms.base.theme.ThemeConstant.DEFAULT_THREAD_ID;
import static com.android.mms.base.theme.ThemeConstant.PARAM_NEW_IMAGE;
import static com.android.mms.base.theme.ThemeConstant.THEME_PROJECTION;
import static com.android.mms.base.theme.ThemeConstant.THREAD_ID;
import static com.android.mms.base.theme.ThemeConstant._ID;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import com.android.mms.base.theme.IThemeDatabaseModel;

public class ThemeDatabaseModel implements IThemeDatabaseModel {
    Context mContext;

    public ThemeDatabaseModel(Context context) {
        mContext = context;
    }

    @Override
    public void resetAll() {
        ContentResolver cv = mContext.getContentResolver();
        cv.delete(CONTENT_URI, null, null);
    }

    @Override
    public void resetAllWithoutDefault() {
        ContentResolver cv = mContext.getContentResolver();

        // Yields thread_id != -1, so only the default row survives.
        String selection = THREAD_ID + " != " + DEFAULT_THREAD_ID;
        cv.delete(CONTENT_URI, selection, null);
    }

    @Override
    public Cursor load(long threadId) {
        // For threadId 7 this is thread_id = 7; the returned cursor may be null and must be closed
        // by the caller.
        String selection = THREAD_ID + " = " + threadId;
        ContentResolver cv = mContext.getContentResolver();
        Cursor cursor = null;
        cursor = cv.query(CONTENT_URI, THEME_PROJECTION, selection, null, null);

        return cursor;
    }

    @Override
    public Uri save(ContentValues cv, boolean isNewImage) {
        ContentResolver contentResolver = mContext.getContentResolver();
        boolean alreadyExsists = false;
        int id = 0;
        Uri uri = null;
        
        // cv must contain THREAD_ID, since the Long is unboxed here.
        long threadId = cv.getAsLong(THREAD_ID);
        Cursor cursor = null;
        try {
            cursor = load(threadId);
            // If several rows share the thread id, only the first one's id is used.
            if (cursor != null && cursor.getCount() > 0) {
            	cursor.moveToFirst();
            	alreadyExsists = true;
                id = cursor.getInt(cursor.getColumnIndexOrThrow(_ID));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }

        if (alreadyExsists) {
            Uri.Builder uriBuilder = ContentUris.withAppendedId(CONTENT_URI, id).buildUpon();
            if(isNewImage)
                uriBuilder.appendQueryParameter(PARAM_NEW_IMAGE, "true");
            uri = uriBuilder.build();
            if (contentResolver.update(uri, cv, null, null) <= 0) {
                uri = null;
            }
        } else {
            // The URI returned by insert is passed back to the caller unchanged.
            uri = contentResolver.insert(CONTENT_URI, cv);
        }

        return uri;
    }

    @Override
    public void deleteObsoleteThemeItem() {
        // Runs off the caller's thread at minimum priority; the method returns at once and reports
        // no result.
        Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String selection = makeSelection();
                        // Null means building the selection failed, so nothing is deleted.
                        if (selection == null)
                            return;
                        ContentResolver cv = mContext.getContentResolver();
                        cv.delete(CONTENT_URI, selection, null);
                    }
                }, "Delete Obsolete Theme Item");

        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
    }

    private String makeSelection() {
        // The keep-list starts with the default thread id, so the default row is never deleted.
        String selection = THREAD_ID + " not in " + "(" + DEFAULT_THREAD_ID;

        Cursor cursor = null;
        String[] projection = { THREAD_ID, };

        ContentResolver cv = mContext.getContentResolver();

        try {

            String selectionFromThemeDb = makeSelectionFromThemeDatabase();
            if (selectionFromThemeDb == null)
                return null;

            Thread.sleep(0);
            // Asks the threads table which themed thread ids still exist. Example: theme rows for
            // -1, 5 and 9 with only thread 5 present give thread_id not in (-1, 5), which deletes
            // the row for 9.
            cursor = cv.query(Telephony.Threads.CONTENT_URI, projection, selectionFromThemeDb, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                Thread.sleep(0);
                int threadIdPos = cursor.getColumnIndex(THREAD_ID);
                while (cursor.moveToNext()) {
                    String id = cursor.getString(threadIdPos);
                    selection += (", " + id);
                }
            }

        } catch (Exception e) {
            // On any failure no selection is returned, so the delete is skipped.
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }

        selection += (")");

        return selection;
    }

    private String makeSelectionFromThemeDatabase() {
        // Builds thread_id in (a, b, ...) from every thread id in the theme table, putting a comma
        // before each id except the first.
        String selection = THREAD_ID + " in " + "(";

        Cursor cursor = null;
        String[] projection = { THREAD_ID, };

        ContentResolver cv = mContext.getContentResolver();

        try {

            cursor = cv.query(CONTENT_URI, projection, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                int threadIdPos = cursor.getColumnIndex(THREAD_ID);
                while (cursor.moveToNext()) {
                    String id = cursor.getString(threadIdPos);
                    if (!selection.endsWith("("))
                        selection += ", ";
                    selection += (id);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }

        selection += (")");

        return selection;
    }

}
