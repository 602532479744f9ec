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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The host phone's media store, as far as the app reads it: its notification sounds, rows of _id
 * and title under content://media/internal/audio/media/<id>, each one playable; and the gallery's
 * pictures, rows of _id and _data (the picture's file) under content://media/external/images/media/<id>.
 */
public class HostMediaStore extends ContentProvider {
    public static final String[] NOTIFICATION_SOUNDS = {"Chime", "Bell", "Drop"};

    /** The uri of the sound at this index of NOTIFICATION_SOUNDS. */
    public static Uri sound(int index) {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, index + 1);
    }

    private static final List<String> PICTURES = new ArrayList<String>();

    /** Puts this picture file in the gallery; returns its uri, as the gallery's pick gives it. */
    public static Uri addPicture(File file) {
        PICTURES.add(file.getPath());
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PICTURES.size());
    }

    static void install(Context context) {
        PICTURES.clear();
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
        boolean pictures = uri.getPathSegments().contains("images");
        String[] media = pictures ? PICTURES.toArray(new String[0]) : NOTIFICATION_SOUNDS;
        String column = pictures ? MediaStore.MediaColumns.DATA : MediaStore.MediaColumns.TITLE;
        if (id < 1 || id > media.length) {
            return cursor;
        }
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            if (MediaStore.MediaColumns._ID.equals(projection[i])) {
                row[i] = id;
            } else if (column.equals(projection[i])) {
                row[i] = media[id - 1];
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
