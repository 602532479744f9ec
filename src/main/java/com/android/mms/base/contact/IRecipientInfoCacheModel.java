/*
 * Contract for an observable cache that maps recipient ids, also as space-separated lists with an
 * observer, to phone numbers, and numbers to alias names.
 */
package com.android.mms.base.contact;

import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;

import java.util.ArrayList;

public interface IRecipientInfoCacheModel extends IModelChangedObservable {
    public void load();
    public String getNumber(long id);
    public ArrayList<String> getNumber(String spaceSeparatedIds, IModelChangedObserver o);
    public String getAliasName(String number);
    public void remove(long id);
    public void clear();
}
