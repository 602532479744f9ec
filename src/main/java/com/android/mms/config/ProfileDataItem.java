/*
 * Immutable key/value pair. The value is kept as a plain Object, so a reader must cast it to the
 * type its tag expects.
 */
package com.android.mms.config;

/**
 * One value tag of a profile: its tag name and its value, already converted to the tag's type.
 */
public class ProfileDataItem {
    private final String mKey;
    private final Object mValue;

    public ProfileDataItem(String tag, Object value) {
        mKey = tag;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public Object getValue() {
        return mValue;
    }
}
