/*
 * Stand-in for the phone's DRM agent (com.lge.lgdrm), which no registry serves. No file is DRM
 * content here, no agent version is supported and every content session is refused.
 */
package com.lge.lgdrm;

import android.content.Context;

public class DrmManager {
    /** 0: the file is no DRM container. */
    public static int isDRM(String path) {
        return 0;
    }

    public static boolean isSupportedAgent(int version) {
        return false;
    }

    public static DrmContentSession createContentSession(String path, Context context)
            throws DrmException {
        throw new DrmException("no protected content: " + path);
    }

    public static String getObjectMediaMimeType(byte[] data) throws DrmException {
        throw new DrmException("not DRM content");
    }
}
