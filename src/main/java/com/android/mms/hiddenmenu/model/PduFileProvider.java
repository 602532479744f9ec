package com.android.mms.hiddenmenu.model;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the PDU files that the hidden menu's Send PDU screen writes to the app's cache directory,
 * read-only, as content://com.android.mms.pdu/FILE_NAME, so that the phone's MMS service can read
 * the PDU it is asked to send. It keeps no table: the other methods do nothing.
 */
public class PduFileProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.mms.pdu";

    /** The content Uri of a file in the cache directory. */
    public static Uri getContentUri(File file) {
        // Only the file's name goes into the Uri, so openFile finds the file only when it lies
        // directly in the cache directory.
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY)
                .appendPath(file.getName()).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file;
        try {
            // Canonical paths resolve ".." and symbolic links, so a segment that escapes the cache
            // directory, or points into a subfolder of it, fails the parent check below. Only
            // direct children are served.
            File cacheDir = getContext().getCacheDir().getCanonicalFile();
            file = new File(cacheDir, uri.getLastPathSegment()).getCanonicalFile();
            if (!cacheDir.equals(file.getParentFile())) {
                throw new FileNotFoundException("Not a file in the cache directory: " + uri);
            }
        } catch (IOException e) {
            // Failed canonicalisation is reported as FileNotFoundException, the only checked
            // exception openFile declares.
            throw new FileNotFoundException("Cannot open " + uri);
        }
        // mode is not read, so the descriptor is always read-only, whatever access was asked for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
