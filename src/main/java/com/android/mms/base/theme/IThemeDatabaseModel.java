/*
 * Storage operations for per-conversation theme rows: reset, load by thread id, save as
 * insert-or-update, and removal of rows whose threads are gone.
 */
package com.android.mms.base.theme;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public interface IThemeDatabaseModel {
    public void resetAll();

    public void resetAllWithoutDefault();

    public Cursor load(long threadId);

    public Uri save(ContentValues cv, boolean isNewImage);

    public void deleteObsoleteThemeItem();
}
