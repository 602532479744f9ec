/*
 * Built by VcardEntry, where the label is the first type left after PREF is dropped, and VOICE too
 * beside others. The number comes from the text form, else a tel URI.
 */
package com.android.mms.base.vcard.model.entry;

/**
 * A phone number. The type is one of Phone's TYPE_* values; the label is the vCard's type as
 * written, which names a TYPE_CUSTOM number.
 */
public class PhoneData {
    private final int mType;
    private final String mLabel;
    private final String mNumber;

    public PhoneData(int type, String label, String number) {
        mType = type;
        mLabel = label;
        mNumber = number;
    }

    public int getType() {
        return mType;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getNumber() {
        return mNumber;
    }
}
