/*
 * Parses every vCard at a Uri with ez-vcard on a new background thread and wraps each one in a
 * VcardEntry. A Handler then brings the list to the main thread, where it is stored and the
 * observers are notified. mEntryList is assigned only inside that main-thread runnable, so an
 * observer that reads getVcardEntrylist in its callback sees the finished list, and the getter
 * returns null until then. A failed read is logged and the list is still delivered, so observers
 * are notified even when nothing could be read.
 */
package com.android.mms.base.vcard.model.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.mms.base.pattern.ModelChangedObservable;
import com.android.mms.base.vcard.model.entry.VcardEntry;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import ezvcard.Ezvcard;
import ezvcard.VCard;

/**
 * Reads every contact of the file on a thread of its own, then tells the observers on the UI
 * thread.
 */
public class VcardLoader extends ModelChangedObservable implements IVcardLoader {
    private static final String TAG = "VcardLoader";
    private final Context mContext;
    /**
     * Bound to the main looper so that the result is stored, and observers are called, on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLoadingStarted;
    private ArrayList<VcardEntry> mEntryList;

    public VcardLoader(Context context) {
        mContext = context;
    }

    @Override
    public void load(final Uri uri) {
        // Set before the thread starts, so isLoadingStarted is already true when load returns,
        // while mEntryList stays null until the posted runnable runs.
        mLoadingStarted = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<VcardEntry> entryList = read(uri);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Written only here, on the main thread, so callers on that thread never
                        // see a half-built list.
                        mEntryList = entryList;
                        notifyModelChanged();
                    }
                });
            }
        }, TAG).start();
    }

    private ArrayList<VcardEntry> read(Uri uri) {
        ArrayList<VcardEntry> entryList = new ArrayList<VcardEntry>();
        // try-with-resources closes the stream even when parsing fails. A FileNotFoundException
        // from openInputStream is an IOException, so it lands in the catch and leaves the list
        // empty.
        try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
            for (VCard vcard : Ezvcard.parse(in).all()) {
                entryList.add(new VcardEntry(vcard));
            }
        } catch (IOException e) {
            Log.w(TAG, "Cannot read " + uri, e);
        }
        return entryList;
    }

    @Override
    public boolean isLoadingStarted() {
        return mLoadingStarted;
    }

    @Override
    public ArrayList<VcardEntry> getVcardEntrylist() {
        return mEntryList;
    }
}
