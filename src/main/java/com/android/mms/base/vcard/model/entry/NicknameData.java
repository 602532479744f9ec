/*
 * One value of a NICKNAME property. A property with several values yields one of these for each.
 */
package com.android.mms.base.vcard.model.entry;

/**
 * A nickname.
 */
public class NicknameData {
    private final String mNickname;

    public NicknameData(String nickname) {
        mNickname = nickname;
    }

    public String getNickname() {
        return mNickname;
    }
}
