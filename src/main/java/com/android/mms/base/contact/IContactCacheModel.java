/*
 * Contract for a per-number cache of contact models, with removal and clearing.
 */
package com.android.mms.base.contact;

public interface IContactCacheModel {
    public IContactModel getCachedItem(String number);
    public void remove(String number);
    public void clear();
}
