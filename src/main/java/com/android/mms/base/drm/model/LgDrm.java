package com.android.mms.base.drm.model;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SqliteWrapper;
import android.net.Uri;
import android.os.FileUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.mms.R;
import com.android.mms.base.drm.ILgDrmModel;
import com.lge.lgdrm.DrmContent;
import com.lge.lgdrm.DrmContentSession;
import com.lge.lgdrm.DrmManager;

import java.io.IOException;
import java.io.OutputStream;

public class LgDrm {
    private static final String TAG          = "LGDrmUtils";
    private static final Uri    DRM_TEMP_URI = Uri.parse("content://mms/drm");
    private static final String LOG_TAG = "LGDrm";

    private static final String PACKAGE_NAME_MMS = "com.android.mms";

    /**
     * Null selection and arguments remove all rows under the temporary DRM URI, including those
     * written by insert.
     */
    public static void cleanupStorage(Context context) {
        SqliteWrapper.delete(context, context.getContentResolver(), DRM_TEMP_URI, null, null);
    }

    public static Uri insert(Context context, ILgDrmModel data) throws IOException {
        ContentResolver r = context.getContentResolver();

        // The row is created with an empty ContentValues and the bytes are written afterwards
        // through the URI's output stream; a failed insert returns null.
        Uri uri = SqliteWrapper.insert(context, r, DRM_TEMP_URI, new ContentValues(0));
        if (uri == null) {
            return null;
        }

        OutputStream out = null;
        try {
            out = r.openOutputStream(uri);

            // When the item has no valid right or decryption fails, getDecryptedData gives null
            // and the row is returned with nothing written.
            byte[] decrypted = data.getDecryptedData();
            if (decrypted != null && out != null) {
                out.write(decrypted);
            }

            // A write failure propagates as IOException after the stream is closed; only a failure
            // while closing is logged and swallowed.
            return uri;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * The dialog is cancelable and callback runs only on the positive button; the negative button
     * and cancel do nothing, so callback may never run.
     */
    public static void getPermissionYN(final Context context,
            final Runnable callback) {

        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.run();
            }
        };

        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // nop
            }
        };

        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // nop
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle(R.string.confirm);
        builder.setMessage(context.getString(R.string.drm_msg_yn_unlock_now));
        builder.setPositiveButton(R.string.sp_yes_NORMAL, positiveListener);
        builder.setNegativeButton(R.string.sp_no_NORMAL, negativeListener);
        builder.setOnCancelListener(cancelListener);
        builder.show();
    }

    public static void obtainNewRight(final Context context, final ILgDrmModel data) {
        try {
            // The try covers only this check and the dialog setup; the runnable executes later
            // when yes is clicked, outside it.
            if (!data.isValidRight()) {
                getPermissionYN(context, new Runnable() {
                    @Override
                    public void run() {
                        int retval = getNewRightbyActiveURL(data.getContentSession());
                        // A return of 0 from the new-right request is reported with a short toast;
                        // other values produce no feedback here.
                        if (retval == 0) {
                            Toast.makeText(context,
                                context.getString(R.string.drm_msg_cannot_reactived),
                                Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                });
            } else {
                Log.i(TAG, "judgeRight(false) : has valid right");
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static int getNewRightbyActiveURL(DrmContentSession contentSession) {
        ComponentName cn = new ComponentName(PACKAGE_NAME_MMS,
                "com.android.mms.drm.LGDrmProcessResultActivity");

        return contentSession.obtainNewRight(1, cn);
    }

    public static void setFilePermission(Context context) {
        String path = context.getFilesDir() + "/";
        // Mode 0771 gives owner and group full access and others execute only; the owner argument
        // is -1 and the group is the uid looked up for lgdrm_acc.
        FileUtils.setPermissions(path, 0771, -1,
                android.os.Process.getUidForName("lgdrm_acc"));
    }

    public static String getDRMMimeType(String filePath) throws Exception {
        String type;
        type = DrmContent.getContentInfo(filePath, 1);
        return type;
    }

    public static boolean isForwardLockIconVisible() {
        boolean flag = false;
        flag = DrmContent.isForwardlockIconVisible();
        return flag;
    }

    public static int isAgentVersion() {

        int isDrmOmaVersion = 1; // default = drm V1

        boolean isDrmOmaV1_ENABLED = DrmManager
                .isSupportedAgent(1);
        boolean isDrmOmaV2_ENABLED = DrmManager
                .isSupportedAgent(2);

        Log.i(LOG_TAG, "isDrmV1 =" + isDrmOmaV1_ENABLED);
        Log.i(LOG_TAG, "isDrmV2 =" + isDrmOmaV2_ENABLED);

        // Checked in this order so V2 wins: with both agents supported the result is 2, with only
        // V1 it is 1, and with neither it stays at the default 1.
        if (isDrmOmaV1_ENABLED)
            isDrmOmaVersion = 1;
        if (isDrmOmaV2_ENABLED)
            isDrmOmaVersion = 2;
        return isDrmOmaVersion;
    }
}
