/*
 * Carries one address from VcardEntry to its readers. All three values are fixed at construction,
 * and the address is not checked.
 */
package com.android.mms.base.vcard.model.entry;

/**
 * An email address. The type is one of Email's TYPE_* values; the label is the vCard's type as
 * written, null when it gives none.
 */
public class EmailData {
    private final int mType;
    private final String mLabel;
    private final String mAddress;

    public EmailData(int type, String label, String address) {
        mType = type;
        mLabel = label;
        mAddress = address;
    }

    public int getType() {
        return mType;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getAddress() {
        return mAddress;
    }
}
