/*
 * Finds the removable SD card volume and builds the paths of download directories.
 * getExternalSdCardVolume picks the first volume that is both mounted and removable; the path,
 * state and external download path helpers build on it and return null when there is none. The
 * internal download path is a fixed string that does not consult the storage manager.
 */
package com.android.mms.base.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

public class StorageUtils {

    private static final String INTERNAL_STORAGE = "/mnt/sdcard";

    private static final String DIRECTORY_DOWNLOAD = "Download";

    public static int getStoraegeVolumeCount(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        StorageVolume[] storageVolumes = storageManager.getVolumeList();
        // A null volume list counts as zero volumes.
        if (storageVolumes != null) {
            return storageVolumes.length;
        }
        return 0;
    }

    public static StorageVolume getExternalSdCardVolume(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        StorageVolume[] storageVolumes = storageManager.getVolumeList();
        if (storageVolumes != null) {
            final int length = storageVolumes.length;
            for (int i = 0; i < length; i++) {
                // The order of the volume list decides the result; a removable card that is not
                // mounted is skipped.
                if (Environment.MEDIA_MOUNTED.equals(storageVolumes[i].getState()) && storageVolumes[i].isRemovable()) {
                    return storageVolumes[i];
                }
            }
            return null;
        }
        return null;
    }

    public static String getExternalSdCardPath(Context context) {
        StorageVolume storageVolume = getExternalSdCardVolume(context);
        if (storageVolume == null) {
            return null;
        }
        return storageVolume.getPath();
    }

    public static String getExternalSdCardState(Context context) {
        StorageVolume storageVolume = getExternalSdCardVolume(context);
        if (storageVolume == null) {
            return null;
        }
        return storageVolume.getState();
    }

    public static String getExternalMessageDownloadPath(Context context) {
        String sdCardPath = getExternalSdCardPath(context);
        if (sdCardPath == null) {
            return null;
        }
        // For a card at path P the result is P followed by "/Download/", with a trailing slash so
        // callers can append a file name.
        return new StringBuilder(sdCardPath).append("/").append(DIRECTORY_DOWNLOAD).append("/")
                .toString();
    }

    public static String getInternalMessageDownloadPath() {
        return INTERNAL_STORAGE + "/" + DIRECTORY_DOWNLOAD + "/";

    }

    public static boolean isExternalStorageRemovable() {
        return Environment.isExternalStorageRemovable();
    }
}
