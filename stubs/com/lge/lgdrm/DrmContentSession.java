/*
 * Stand-in for the phone's DRM agent (com.lge.lgdrm): a content session. DrmManager opens none on
 * this host, and every check and request on a session is refused.
 */
package com.lge.lgdrm;

import android.content.ComponentName;

public class DrmContentSession {
    private DrmContentSession() {
    }

    public DrmContent getSelectedContent(boolean select) {
        return null;
    }

    /** 1: the right is invalid. */
    public int judgeRight(int permission, boolean delete) {
        return 1;
    }

    public long getDrmTime() {
        return System.currentTimeMillis();
    }

    /** A negative answer ends consumption. */
    public int consumeRight(long start, long time) {
        return -1;
    }

    public boolean isActionSupported(int action) {
        return false;
    }

    public DrmStream openDrmStream() {
        return null;
    }

    public void setDecryptionInfo(boolean consume) {
    }

    /** 0: no new right was obtained. */
    public int obtainNewRight(int action, ComponentName component) {
        return 0;
    }

    public void destroySession() {
    }
}
