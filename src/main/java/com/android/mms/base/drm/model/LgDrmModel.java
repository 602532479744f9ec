/*
 * Wraps one DRM-protected item, located by a file path that is either given or read from a content
 * URI's row. Each constructor opens a DrmContentSession for that path through DrmManager and
 * selects its content; the byte-array constructors throw DrmException when either step fails,
 * while the path-only one keeps nulls and later methods then return false or null. Right checks go
 * through judgeRight with a permission derived from the content type. Consumption either finishes
 * at once or starts a Timer whose ScheduledJob keeps reporting elapsed DRM time, and
 * consumeComplete reports the final interval and cancels it.
 */
package com.android.mms.base.drm.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SqliteWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.mms.R;
import com.android.mms.base.drm.ILgDrmModel;
import com.lge.lgdrm.Drm;
import com.lge.lgdrm.DrmContent;
import com.lge.lgdrm.DrmContentSession;
import com.lge.lgdrm.DrmException;
import com.lge.lgdrm.DrmManager;
import com.lge.lgdrm.DrmStream;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class LgDrmModel implements ILgDrmModel {
    private static final String LOG_TAG = "LGDrmWrapper";
    public static final boolean LGDRM = Drm.LGDRM;
    public static final String EXTRA_CONTENT_ACTION = "com.lge.lgdrm.extra.ACTION";
    public static final int CONTENT_ACT_FORWARD = 1;

    private final Context mContext;
    private final Uri mDataUri;
    private final byte[] mData;
    private final String mPath;
    private final DrmContent mDrmContent;

    private DrmContentSession mContentSession;
    /**
     * Created only when consumeRight asks for a later report; consumeComplete cancels and clears
     * it.
     */
    private Timer mTimer;
    /**
     * DRM time at which the current consumption interval began, moved forward by each ScheduledJob
     * run.
     */
    private long mStartTime;

    private static final int NORMAL_ICON = R.drawable.ic_mms_drm_normal;

    public LgDrmModel(String contentType, Uri data, byte[] bytes) throws DrmException,IOException {
        this(contentType, data, bytes, null);
    }

    public LgDrmModel(String contentType, Uri data, byte[] bytes, Context context) throws DrmException,IOException {
        this(contentType, data, bytes, context, null);
    }

    public LgDrmModel(String contentType, Uri data, byte[] bytes, Context context, String path)throws DrmException, IOException {
        if (contentType == null || bytes == null) {
            throw new IllegalArgumentException(
                    "Content-Type or data may not be null.");
        }

        mContext = context;
        mDataUri = data;
        mData = bytes;
        // mContext and mDataUri must be assigned first because getPathFromUri reads both, and
        // mPath must be set before createContentSession reads it.
        mPath = path == null ? getPathFromUri() : path;

        mContentSession = createContentSession();
        if (mContentSession == null)
            throw new DrmException("createContentSession() : Fail");

        mDrmContent = mContentSession.getSelectedContent(true);
        if (mDrmContent == null)
            throw new DrmException("getSelectedContent(true) : Fail");
    }

    /**
     * A failed session or missing content leaves the fields null instead of throwing; mData and
     * mDataUri are always null here.
     */
    public LgDrmModel(String path, Context context) {
        mPath = path;
        mContext = context;
        mDataUri = null;
        mData = null;

        mContentSession = createContentSession();
        if (mContentSession == null)
            mDrmContent = null;
        else
            mDrmContent = mContentSession.getSelectedContent(true);
    }

    // 0 means the right is valid, 1 means it is not
    private int judgeRight() {
        // With no session the right counts as invalid.
        if (mContentSession == null)
            return 1;
        return mContentSession
                .judgeRight(getPermission(mDrmContent), false /* contentdelete */);
    }

    public boolean isValidRight() {
        int ret = judgeRight();
        if (ret == 0) {
            return true;
        }
        return false;
    }

    public Bitmap getDrmIcon() {
        int icon = NORMAL_ICON;

        return BitmapFactory.decodeResource(mContext.getResources(), icon);
    }

    public boolean consumeRights() {
        if (!LGDRM)
            return true;

        return consumeRightsUsingLGDRM();
    }

    /**
     * A valid right is required before consuming. The session's reply decides the outcome: 0
     * returns true with no timer, a positive value is taken as seconds until the next usage
     * report, and a negative value returns false. For example, a reply of 30 stores the start time
     * and schedules a ScheduledJob 30000 ms later.
     */
    private boolean consumeRightsUsingLGDRM() {
        if (mContentSession == null)
            return false;

        try {
            if (!isValidRight())
                return false;

            long start = mContentSession.getDrmTime();
            int retVal = mContentSession.consumeRight(start, 0);
            if (retVal == 0) {
                Log.d(LOG_TAG, "consumeRight(start, 0) : Ret 0");
                return true;
            } else if (retVal > 0) {
                Log.d(LOG_TAG, "Start ScheduledJob");
                mStartTime = start;
                mTimer = new Timer();
                // retVal is in seconds
                mTimer.schedule(new ScheduledJob(), retVal * 1000);
                return true;
            } else if (retVal < 0) {
                Log.i(LOG_TAG, "start() Consume finished!!");
                return false;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Needs the timer created by consumeRightsUsingLGDRM, so after an immediate 0 reply it only
     * logs and returns. It reports the time since mStartTime: a start of 100 and an end of 145
     * report 45, then the timer is cancelled and dropped.
     */
    public void consumeComplete() {
        if (mTimer == null || mContentSession == null) {
            Log.e(LOG_TAG, "consumeComplete() : mTimer or mContentSession is null");
            return;
        }

        long end = mContentSession.getDrmTime();
        int result = mContentSession.consumeRight(0, end - mStartTime);
        Log.i(LOG_TAG, "consumeComplete result = " + Integer.toString(result));

        mTimer.cancel();
        mTimer = null;
    }

    /**
     * No session means forwarding is refused; otherwise the session decides whether
     * CONTENT_ACT_FORWARD is supported.
     */
    public boolean isAllowedToForward() {
        boolean isAllowed = true;
        if (mContentSession == null) {
            Log.e(LOG_TAG, "isAllowedToForward() : mContentSession is null");
            return false;
        }

        isAllowed = mContentSession.isActionSupported(CONTENT_ACT_FORWARD);
        return isAllowed;
    }

    public int getDrmType(String path) {
        return DrmManager.isDRM(path);
    }

    public Uri getOriginalUri() {
        return mDataUri;
    }

    public byte[] getOriginalData() {
        return mData;
    }

    /**
     * Runs on the Timer's thread and shares mStartTime and mTimer with consumeComplete. Each run
     * reports the time since mStartTime; a positive reply moves mStartTime to now and schedules
     * the next run that many seconds later. For example, a run at 130 after a start of 100 reports
     * 30, and a reply of 20 sets the start to 130 and fires again in 20000 ms. Any other reply
     * cancels the timer.
     */
    class ScheduledJob extends TimerTask {
        public void run() {
            Log.e(LOG_TAG, "ScheduledJob : call");
            long end = LgDrmModel.this.mContentSession.getDrmTime();
            long time = end - LgDrmModel.this.mStartTime;
            int seconds = LgDrmModel.this.mContentSession.consumeRight(0,time);
            if (seconds > 0) {
                LgDrmModel.this.mStartTime = end;
                LgDrmModel.this.mTimer.schedule(new ScheduledJob(), seconds * 1000);
            } else
                LgDrmModel.this.mTimer.cancel();
        }
    };

    /**
     * Maps the content type to the permission passed to judgeRight: types 1, 5 and 6 give 2, types
     * 2 and 3 give 1, type 4 gives 4, and missing content or any other type gives 0.
     */
    private int getPermission(DrmContent drmContent) {
        int ret = 0;
        if (drmContent == null)
            return 0;

        switch (drmContent.getContentType()) {
            case 1:
            case 5:
            case 6:
                ret = 2;
                break;
            case 2:
            case 3:
                ret = 1;
                break;
            case 4:
                ret = 4;
                break;
            default:
                break;
        }
        return ret;
    }

    public byte[] getDecryptedData() {
        if (mContentSession == null) {
            Log.e(LOG_TAG, "getDecryptedData() : mContentSession is null");
            return null;
        }
        DrmStream inDrm = null;
        try {
            if (judgeRight() != 0)
                return null;

            inDrm = mContentSession.openDrmStream();
            if (inDrm == null) {
                Log.e(LOG_TAG, "openDrmStream() : Fail");
                return null;
            }

            // The whole decrypted length is taken from available() and read in one call.
            int rawContentLen = inDrm.available();
            Log.d(LOG_TAG, "available() : " + rawContentLen);
            if (rawContentLen == 0) {
                Log.e(LOG_TAG, "available() : Fail");
                inDrm.close();
                return null;
            }

            byte[] decryptedData = new byte[rawContentLen];
            // A short read counts as failure: if available() gave 2048 and read returned 1500, the
            // partial buffer is discarded and null returned.
            if (rawContentLen != inDrm.read(decryptedData)) {
                Log.e(LOG_TAG, "read() : Fail");
                inDrm.close();
                return null;
            }

            inDrm.close();
            return decryptedData;
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private DrmContentSession createContentSession() {
        try {
            if (mPath != null) {
                Log.v(LOG_TAG, "path is not null and Value is " + mPath);

                return DrmManager.createContentSession(mPath, mContext);
            } else {
                Log.e(LOG_TAG, "path is null");
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (DrmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A null context or URI yields a null path, which makes createContentSession return null.
     */
    private String getPathFromUri() {
        if (mContext == null) {
            Log.e(LOG_TAG, "getPathFromUri() : mContext is null");
            return null;
        }

        if (mDataUri == null) {
            Log.e(LOG_TAG, "getPathFromUri() : mDataUri is null");
            return null;
        }

        Cursor c = SqliteWrapper.query(mContext, mContext.getContentResolver(),
                mDataUri, null, null, null, null);
        if (c == null) {
            throw new IllegalArgumentException("Query on " + mDataUri
                    + " returns null result.");
        }

        try {
            // Exactly one row is required; zero or several rows throw IllegalArgumentException, as
            // does a null cursor.
            if ((c.getCount() != 1) || !c.moveToFirst()) {
                throw new IllegalArgumentException("Query on " + mDataUri
                        + " returns 0 or multiple rows.");
            }

            // The fn column is preferred and _data is used when it is null or empty; a missing
            // column throws from getColumnIndexOrThrow.
            String path = c.getString(c
                    .getColumnIndexOrThrow("fn"));
            if (TextUtils.isEmpty(path)) {
                path = c.getString(c
                        .getColumnIndexOrThrow("_data"));
            }

            return path;
        } finally {
            c.close();
        }
    }

    /**
     * The interface calls this flag force; false runs isValidRight first and returns null for an
     * invalid right.
     */
    public DrmStream openDrmStream(boolean judge) {
        if (mContentSession == null) {
            Log.e(LOG_TAG, "openDrmStream() : mContentSession is null");
            return null;
        }

        if (!judge) // if true mean skip judgeright() function
        {
            if (!this.isValidRight()) {
                Log.i(LOG_TAG, "openDrmStream() judgeright : RIGHT_STATE_INVALID");
                return null;
            }
        }

        return mContentSession.openDrmStream();
    }

    public DrmContentSession getContentSession() {
        return mContentSession;
    }

    public String getPath() {
        return mPath;
    }

    public void destroySession() {
        if (mContentSession != null)
            mContentSession.destroySession();
    }

    /**
     * The MIME type is derived from the stored bytes rather than the session; any exception,
     * including NullPointerException, is rethrown as DrmException carrying only its message.
     */
    public String getContentType() throws DrmException, NullPointerException {
        try {
            return DrmManager.getObjectMediaMimeType(mData);
        } catch (Exception e) {
            throw new DrmException(e.getMessage());
        }
    }

    /**
     * true calls setDecryptionInfo(true) directly; false first judges permission 1, the value
     * getPermission gives content types 2 and 3, and only on a result of 0 calls
     * setDecryptionInfo(false).
     */
    public void setDescriptionInfo(boolean consumeCount) {
        if (mContentSession == null)
            return;

        if (!consumeCount) {

            int isAllowed = mContentSession.judgeRight(1,
                            false);

            if (isAllowed == 0)
                mContentSession.setDecryptionInfo(false);
        } else
            mContentSession.setDecryptionInfo(consumeCount);
    }

    /**
     * Only an isDRM result of 49 for this model's own path counts as forward-lock content.
     */
    public boolean isForwardLockContent() {

         int container = DrmManager.isDRM(getPath());

         if(container == 49 ) {
              return true;
         }
         return false;
    }
}
