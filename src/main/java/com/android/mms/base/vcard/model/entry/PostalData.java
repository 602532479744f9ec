/*
 * Keeps the non-empty address parts in vCard order and joins them on request. They are joined
 * either as given with commas, or reversed with spaces. The type and label are stored as passed.
 */
package com.android.mms.base.vcard.model.entry;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A postal address. The type is one of StructuredPostal's TYPE_* values; the label is the
 * vCard's type as written, null when it gives none.
 */
public class PostalData {
    /** The flag bit that asks for the largest part first, as Korea and Japan write addresses. */
    private static final int FLAG_LARGEST_FIRST = 0x8;

    private final int mType;
    private final String mLabel;
    private final List<String> mParts = new ArrayList<String>();

    /** The parts in the vCard's order: post office box, extended address, street, ..., country. */
    public PostalData(int type, String label, String... parts) {
        mType = type;
        mLabel = label;
        for (String part : parts) {
            // Empty and null parts are dropped here, so a missing extended address leaves no
            // doubled separator: "PO Box 5, 1 Main St", not "PO Box 5, , 1 Main St".
            if (!TextUtils.isEmpty(part)) {
                mParts.add(part);
            }
        }
    }

    public int getType() {
        return mType;
    }

    public String getLabel() {
        return mLabel;
    }

    /**
     * The address on one line: street first ("1 Main St, Springfield, IL, 62701, USA"), or, when
     * the flags hold FLAG_LARGEST_FIRST, country first and parted by spaces.
     */
    public String getFormattedAddress(int flags) {
        if ((flags & FLAG_LARGEST_FIRST) == 0) {
            return TextUtils.join(", ", mParts);
        }
        List<String> parts = new ArrayList<String>(mParts);
        // Reversing a copy keeps mParts in vCard order for the next call. Street, city, region,
        // code and country come out as country code region city street.
        Collections.reverse(parts);
        return TextUtils.join(" ", parts);
    }
}
