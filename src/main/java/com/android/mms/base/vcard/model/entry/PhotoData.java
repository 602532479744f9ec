/*
 * Holds the photo's raw bytes as given, without copying them or checking the image format.
 */
package com.android.mms.base.vcard.model.entry;

/**
 * The picture of a contact, as the bytes of an image file.
 */
public class PhotoData {
    private final byte[] mBytes;

    public PhotoData(byte[] bytes) {
        mBytes = bytes;
    }

    public byte[] getBytes() {
        return mBytes;
    }
}
