package com.android.mms.base.vcard.model.helper;

import android.net.Uri;

import com.android.mms.base.vcard.model.entry.VcardEntry;

/**
 * Writes one contact to a vCard file of its own.
 */
public interface IVcardSaveHelper {
    /** The Uri of the .vcf written, or null when it cannot be written. */
    Uri saveVcard(VcardEntry entry);
}
