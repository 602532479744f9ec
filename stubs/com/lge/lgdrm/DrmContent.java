/*
 * Stand-in for the phone's DRM agent (com.lge.lgdrm): a piece of protected content. None is
 * found on this host.
 */
package com.lge.lgdrm;

public class DrmContent {
    private DrmContent() {
    }

    public int getContentType() {
        return 0;
    }

    public static String getContentInfo(String path, int type) throws DrmException {
        throw new DrmException("not DRM content: " + path);
    }

    public static boolean isForwardlockIconVisible() {
        return false;
    }
}
