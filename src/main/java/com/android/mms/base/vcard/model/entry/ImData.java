/*
 * VcardEntry builds this from an IMPP property. The protocol arrives upper-cased, or null, and the
 * address is the handle without the protocol.
 */
package com.android.mms.base.vcard.model.entry;

/**
 * An instant-messaging address. The type is one of Im's TYPE_* values; the custom protocol is
 * the protocol of the address, such as XMPP.
 */
public class ImData {
    private final int mType;
    private final String mCustomProtocol;
    private final String mAddress;

    public ImData(int type, String customProtocol, String address) {
        mType = type;
        mCustomProtocol = customProtocol;
        mAddress = address;
    }

    public int getType() {
        return mType;
    }

    public String getCustomProtocol() {
        return mCustomProtocol;
    }

    public String getAddress() {
        return mAddress;
    }
}
