package com.android.mms.base.vcard.model.helper;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.mms.base.vcard.model.entry.VcardEntry;

import java.io.File;
import java.io.IOException;

import ezvcard.Ezvcard;

/**
 * Writes the contact, in the vCard version that it was read in, to a new .vcf in the app's cache.
 */
public class VcardSaveHelper implements IVcardSaveHelper {
    private static final String TAG = "VcardSaveHelper";
    private final Context mContext;

    public VcardSaveHelper(Context context) {
        mContext = context;
    }

    @Override
    public Uri saveVcard(VcardEntry entry) {
        try {
            // createTempFile adds a unique middle part to the vcardNNN.vcf name, so repeated saves
            // never overwrite each other. The files are not deleted here.
            File file = File.createTempFile("vcard", ".vcf", mContext.getCacheDir());
            Ezvcard.write(entry.getVcard()).go(file);
            return Uri.fromFile(file);
        } catch (IOException e) {
            Log.w(TAG, "Cannot save the vCard", e);
            return null;
        }
    }
}
