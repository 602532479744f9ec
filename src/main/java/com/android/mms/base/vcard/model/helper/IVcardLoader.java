/*
 * Splits reading into two steps. load starts the read, and observers registered through
 * IModelChangedObservable learn when it is done. After that they fetch the result with
 * getVcardEntrylist, whose null return tells them nothing has arrived yet.
 */
package com.android.mms.base.vcard.model.helper;

import android.net.Uri;

import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.vcard.model.entry.VcardEntry;

import java.util.ArrayList;

/**
 * Reads the contacts of a vCard file and tells its observers once they are read.
 */
public interface IVcardLoader extends IModelChangedObservable {
    void load(Uri uri);

    /** True from the call of load on. */
    boolean isLoadingStarted();

    /** The contacts read, empty when the file holds none or cannot be read; null before. */
    ArrayList<VcardEntry> getVcardEntrylist();
}
