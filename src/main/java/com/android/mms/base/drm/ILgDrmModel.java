/*
 * Contract for one DRM-protected item: checking, consuming and judging its rights, reading its
 * decrypted or original bytes, asking whether it may be forwarded, and exposing the content
 * session, stream and path behind it.
 */
package com.android.mms.base.drm;

import android.graphics.Bitmap;
import android.net.Uri;

import com.lge.lgdrm.DrmContentSession;
import com.lge.lgdrm.DrmException;
import com.lge.lgdrm.DrmStream;

public interface ILgDrmModel {
    byte[] getDecryptedData();
    boolean isValidRight();
    Uri getOriginalUri();
    byte[] getOriginalData();
    boolean consumeRights();
    Bitmap getDrmIcon();
    boolean isAllowedToForward();
    DrmContentSession getContentSession();
    String getPath();
    DrmStream openDrmStream(boolean force);
    String getContentType() throws DrmException, NullPointerException;
    int getDrmType(String path);
    void consumeComplete();
    void setDescriptionInfo(boolean consumeCount);
    boolean isForwardLockContent();
}
