/*
 * Wraps the value of one NOTE property; VcardEntry makes one per note.
 */
package com.android.mms.base.vcard.model.entry;

/**
 * A free-text note.
 */
public class NoteData {
    private final String mNote;

    public NoteData(String note) {
        mNote = note;
    }

    public String getNote() {
        return mNote;
    }
}
