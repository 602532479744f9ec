package com.android.mms.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host phone's media store, as far as the app reads it: its notification sounds, rows of _id
 * and title under content://media/internal/audio/media/<id>, each one playable.
 */
public class HostMediaStore extends ContentProvider {
    public static final String[] NOTIFICATION_SOUNDS = {"Chime", "Bell", "Drop"};

    /** The uri of the sound at this index of NOTIFICATION_SOUNDS. */
    public static Uri sound(int index) {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, index + 1);
    }

    static void install(Context context) {
        Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
        for (int i = 0; i < NOTIFICATION_SOUNDS.length; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, sound(i)),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        int id = Integer.parseInt(uri.getLastPathSegment());
        if (id < 1 || id > NOTIFICATION_SOUNDS.length) {
            return cursor;
        }
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            if (MediaStore.Audio.Media._ID.equals(projection[i])) {
                row[i] = id;
            } else if (MediaStore.Audio.Media.TITLE.equals(projection[i])) {
                row[i] = NOTIFICATION_SOUNDS[id - 1];
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "audio/ogg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
