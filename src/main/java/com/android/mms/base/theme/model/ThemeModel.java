/*
 * Holds the bubble and background choice of one conversation, loads it from theme rows through a
 * ThemeDatabaseModel, writes it back, and turns the indices into drawables. load fills the fields
 * and then notifies observers, and each setter changes one field and notifies as well. A
 * background index of USER_DEFINED_BACKGROUND_INDEX means an image: setUserDefinedBackground
 * decodes the chosen file into mBackgroundBitmap, and save copies that file's bytes into the saved
 * row through the ContentResolver. mBackgroundBitmap is owned here and freed by recycle.
 */
package com.android.mms.base.theme.model;

import static com.android.mms.base.theme.ThemeConstant.BG_INDEX;
import static com.android.mms.base.theme.ThemeConstant.BUBBLE_INDEX;
import static com.android.mms.base.theme.ThemeConstant.DEFAULT_BACKGROUND_INDEX;
import static com.android.mms.base.theme.ThemeConstant.DEFAULT_BUBBLE_INDEX;
import static com.android.mms.base.theme.ThemeConstant.DEFAULT_THREAD_ID;
import static com.android.mms.base.theme.ThemeConstant.THREAD_ID;
import static com.android.mms.base.theme.ThemeConstant.USER_DEFINED_BACKGROUND_INDEX;
import static com.android.mms.base.theme.ThemeConstant._DATA;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import com.android.mms.R;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.pattern.ModelChangedObservable;
import com.android.mms.base.theme.IThemeDatabaseModel;
import com.android.mms.base.theme.IThemeModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ThemeModel extends ModelChangedObservable implements IThemeModel {
    private static final String TAG = "ThemeModel";
    /**
     * Chunk size of 4096 bytes for reading the background file in saveImage.
     */
    private static final int STREAM_BUFFER = 4 * 1024;

    /**
     * The four bubble tables and BACKGROUND each have six entries, so bubble indices and built-in
     * background indices must be 0 to 5; the getters index these tables directly.
     */
    private static final int[] SENT_BUBBLE_NONFOCUSED = {
        R.drawable.balloon_bg_01_right_normal,
        R.drawable.balloon_bg_02_right_normal,
        R.drawable.balloon_bg_03_right_normal,
        R.drawable.balloon_bg_04_right_normal,
        R.drawable.balloon_bg_05_right_normal,
        R.drawable.balloon_bg_06_right_normal
    };
    private static final int[] SENT_BUBBLE_FOCUSED = {
        R.drawable.balloon_bg_01_right_focused,
        R.drawable.balloon_bg_01_right_focused,
        R.drawable.balloon_bg_01_right_focused,
        R.drawable.balloon_bg_01_right_focused,
        R.drawable.balloon_bg_01_right_focused,
        R.drawable.balloon_bg_01_right_focused
    };
    private static final int[] RECEIVED_BUBBLE_NONFOCUSED = {
        R.drawable.balloon_bg_01_left_normal,
        R.drawable.balloon_bg_02_left_normal,
        R.drawable.balloon_bg_03_left_normal,
        R.drawable.balloon_bg_04_left_normal,
        R.drawable.balloon_bg_05_left_normal,
        R.drawable.balloon_bg_06_left_normal
    };
    private static final int[] RECEIVED_BUBBLE_FOCUSED = {
        R.drawable.balloon_bg_01_left_focused,
        R.drawable.balloon_bg_02_left_focused,
        R.drawable.balloon_bg_03_left_focused,
        R.drawable.balloon_bg_04_left_focused,
        R.drawable.balloon_bg_05_left_focused,
        R.drawable.balloon_bg_06_left_focused
    };
    private static final int[] BACKGROUND = {
        R.drawable.message_bg_01,
        R.drawable.message_bg_02,
        R.drawable.message_bg_03,
        R.drawable.message_bg_04,
        R.drawable.message_bg_05,
        R.drawable.message_bg_06
    };

    private Context mContext;
    private IThemeDatabaseModel mDatabase;

    /**
     * Thread the current values are saved to; load sets it to the requested thread even when the
     * values come from the default row.
     */
    private long mThreadId;
    private int mBubbleIndex;
    private int mBackgroundIndex;
    /**
     * Set only by setUserDefinedBackground; while it is non-null, save treats the image as new and
     * copies its file.
     */
    private Uri mUserDefinedBackgroundOriginalUri;
    /**
     * File path read from the _DATA column of a loaded row.
     */
    private String mUserDefinedBackgroundPath;
    /**
     * Decoded user background shown by getBackgroundDrawable; freed by recycle.
     */
    private Bitmap mBackgroundBitmap;

    public ThemeModel(Context context) {
        mContext = context;

        mDatabase = new ThemeDatabaseModel(context);
    }

    @Override
    public boolean load(long threadId) {
        // Observers are notified even when loading failed.
        boolean ret = loadFromDatabase(threadId);

        notifyModelChanged();

        return ret;
    }

    /**
     * Falls back in order: the thread's own row; for DEFAULT_THREAD_ID, the built-in defaults;
     * otherwise loadDefaultTheme. Returns false only when a column lookup throws.
     */
    private boolean loadFromDatabase(long threadId) {
        boolean ret = true;

        Cursor cursor = mDatabase.load(threadId);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                updateThemeValues(threadId, cursor);
            } else if (threadId == DEFAULT_THREAD_ID) {
                setDefaultThemeValues(threadId);
            } else {
                // A thread without its own row takes the shared default theme but keeps its own
                // thread id.
                ret = loadDefaultTheme(threadId);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            ret = false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }

        return ret;
    }

    /**
     * Reads the default row but stores the values under threadId, so a later save inserts a row
     * for that thread. With no default row, the built-in indices 0 are used.
     */
    private boolean loadDefaultTheme(long threadId) {
        boolean ret = true;

        Cursor cursor = mDatabase.load(DEFAULT_THREAD_ID);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                updateThemeValues(threadId, cursor);
            } else {
                setDefaultThemeValues(threadId);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            ret = false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }

        return ret;
    }

    private void setDefaultThemeValues(long threadId) {
        mThreadId = threadId;
        mBubbleIndex = DEFAULT_BUBBLE_INDEX;
        mBackgroundIndex = DEFAULT_BACKGROUND_INDEX;
        mUserDefinedBackgroundPath = null;
    }

    private void updateThemeValues(long threadId, Cursor cursor){
        mThreadId = threadId;
        mBubbleIndex = cursor.getInt(cursor.getColumnIndexOrThrow(BUBBLE_INDEX));
        mBackgroundIndex = cursor.getInt(cursor.getColumnIndexOrThrow(BG_INDEX));

        // A stored image that cannot be decoded reverts to the first built-in background; for
        // example, bg_index -1 with a deleted file gives index 0.
        if (isUserDefinedBackground()) {
            mUserDefinedBackgroundPath = cursor.getString(cursor.getColumnIndexOrThrow(_DATA));
            mBackgroundBitmap = makeBackgroundBitmap(mUserDefinedBackgroundPath);
            if (mBackgroundBitmap == null) {
                mBackgroundIndex = DEFAULT_BACKGROUND_INDEX;
                mUserDefinedBackgroundPath = null;
            }
        }
    }

    @Override
    public boolean save() {
        return save(mThreadId);
    }

    /**
     * Writes this model's values to the row of the given thread.
     */
    private boolean save(long threadId) {
        ContentValues cv = new ContentValues();

        // Any image chosen through setUserDefinedBackground counts as new, so an update carries
        // new_image=true.
        boolean isNewImage = mUserDefinedBackgroundOriginalUri != null;

        // The image path is not put in the values; the image bytes are written to the returned row
        // URI instead.
        cv.put(THREAD_ID, threadId);
        cv.put(BUBBLE_INDEX, mBubbleIndex);
        cv.put(BG_INDEX, mBackgroundIndex);

        Uri uri = mDatabase.save(cv, isNewImage);

        // failed to save
        if (uri == null)
            return false;

        // Built-in backgrounds, and a user image that was not newly chosen, need no copy.
        if (!isUserDefinedBackground() || !isNewImage)
            return true;

        // copy the image to the saved row's URI
        if (!saveImage(uri, mUserDefinedBackgroundOriginalUri)) 
            return false;
        
        return true;
    }

    @Override
    public boolean saveAsAllConversationTheme() {
        // Writes the values as the default row, then deletes every per-thread row so that all
        // conversations fall back to it; nothing is deleted if the save fails.
        if (save(DEFAULT_THREAD_ID)) {
            mDatabase.resetAllWithoutDefault();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void recycle() {
        if (mBackgroundBitmap != null) {
            mBackgroundBitmap.recycle();
            mBackgroundBitmap = null;
        }
    }

    @Override
    public int getBackgroundIndex() {
        return mBackgroundIndex;
    }

    @Override
    public int getBubbleIndex() {
        return mBubbleIndex;
    }

    @Override
    public Drawable getBackgroundDrawable() {
        Drawable drawable = null;

        if (isUserDefinedBackground()) {
            // Index -1 relies on mBackgroundBitmap having been decoded by setUserDefinedBackground
            // or load.
            drawable = new BitmapDrawable(mContext.getResources(), mBackgroundBitmap);
            return drawable;
        }

        // An index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        int id = BACKGROUND[mBackgroundIndex];
        drawable = mContext.getResources().getDrawable(id);

        return drawable;
    }

    @Override
    public Drawable getReceivedBubbleDrawable(boolean isFocused) {
        int id = 0;

        if (isFocused)
            id = RECEIVED_BUBBLE_FOCUSED[mBubbleIndex];
        else
            id = RECEIVED_BUBBLE_NONFOCUSED[mBubbleIndex];

        Drawable drawable = mContext.getResources().getDrawable(id);

        return drawable;
    }

    @Override
    public Drawable getSentBubbleDrawable(boolean isFocused) {
        int id = 0;

        if (isFocused)
            id = SENT_BUBBLE_FOCUSED[mBubbleIndex];
        else
            id = SENT_BUBBLE_NONFOCUSED[mBubbleIndex];

        Drawable drawable = mContext.getResources().getDrawable(id);

        return drawable;
    }

    @Override
    public void setBackgroundIndex(int index) {
        // No range check is made here; the value is later used as an array index by the drawable
        // getters.
        mBackgroundIndex = index;
        notifyModelChanged();
    }

    @Override
    public void setBubbleIndex(int index) {
        mBubbleIndex = index;
        notifyModelChanged();
    }

    @Override
    public void setUserDefinedBackground(Uri imageUri) {
        mUserDefinedBackgroundOriginalUri = imageUri;

        mBackgroundIndex = USER_DEFINED_BACKGROUND_INDEX;

        // Frees the previous bitmap before the new one is decoded.
        recycle();

        // Decodes from the Uri's path, so imageUri must point to a local file.
        mBackgroundBitmap = makeBackgroundBitmap(mUserDefinedBackgroundOriginalUri.getPath());
        // On failure the index falls back to 0 while the original Uri stays set.
        if (mBackgroundBitmap == null) {
            mBackgroundIndex = DEFAULT_BACKGROUND_INDEX;
        }
        notifyModelChanged();
    }

    @Override
    public boolean isUserDefinedBackground() {
        if(mBackgroundIndex == USER_DEFINED_BACKGROUND_INDEX){
            return true;
        }
        return false;
    }

    @Override
    public void addModelChangedObserver(IModelChangedObserver o) {
        super.addModelChangedObserver(o);
        // A new observer is called at once, so it sees the current state without waiting for a
        // change.
        o.onModelChanged(this);
    }

    private Bitmap makeBackgroundBitmap(String path) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at full size into 16-bit RGB_565 pixels with no alpha. decodeFile returns
            // null for a missing or undecodable file, and running out of memory also yields null.
            options.inSampleSize = 1;
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, e.toString());
            Log.e(TAG, "make skin bitmap out of memory");
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Copies the file behind userDefinedBackgroundUri into the content at uri. The whole file is
     * buffered in memory in 4096-byte reads and then written in one call. Returns false on a
     * missing file or an I/O error.
     */
    private boolean saveImage(Uri uri, Uri userDefinedBackgroundUri) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        OutputStream os = null;

        InputStream is = null;

        Log.i(TAG, "save image");
        File imgFile = new File(userDefinedBackgroundUri.getPath());

        try {
            is = new FileInputStream(imgFile);

            byte[] buffer = new byte[STREAM_BUFFER];

            int length = is.read(buffer);

            // read returns -1 at end of file, which ends the loop.
            while (length >= 0) {

                baos.write(buffer, 0, length);

                length = is.read(buffer);
            }

            byte[] data = baos.toByteArray();

            if (data != null) {
                os = mContext.getContentResolver().openOutputStream(uri);
                os.write(data);
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, " fine not found exception : ", e);
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "IOException : ", e);
            return false;
        } finally {
            // Close failures are only logged and do not change the returned value.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "IOException while closing: ", e);
            }
        }
    }
}
