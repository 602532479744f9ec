/*
 * Plain value object for one message, filled once by the constructor and read through the
 * ITextLinkModel getters; it has no setters.
 */
package com.android.mms.base.textlink.model;

import com.android.mms.base.textlink.ITextLinkModel;

public class TextLinkModel implements ITextLinkModel {
    
    private String mMessage = "";
    private String mAddress = "";
    private boolean mIsRcvd = false;
    private long mDate = 0;
    private boolean mIsSKTAuth = false;
    
    /**
     * Arguments are stored as given, so a null message or address replaces the empty-string
     * defaults and is later returned as null.
     */
    public TextLinkModel(boolean isRcvd, long date, boolean isSKTAuth, String message, String address) {
        mMessage = message;
        mAddress = address;
        mIsRcvd = isRcvd;
        mDate = date;
        mIsSKTAuth = isSKTAuth;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public String getMessage() {
        return mMessage;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public String getAddress() {
        return mAddress;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public boolean getReceived() {
        return mIsRcvd;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public boolean getIsSKTAuth() {
        return mIsSKTAuth;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public long getDate() {
        return mDate;
    }
    
}
