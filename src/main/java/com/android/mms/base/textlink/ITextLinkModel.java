/*
 * Read-only accessors for one message: its text, address, received flag, date and one further
 * flag.
 */
package com.android.mms.base.textlink;

public interface ITextLinkModel {
    public String getMessage();
    public String getAddress();
    public boolean getReceived();
    public boolean getIsSKTAuth();
    public long getDate();
}
