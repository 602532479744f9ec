/*
 * Contract for one observable contact identified by a phone number. It offers name lookup that is
 * non-blocking with an optional observer, or blocking, plus the query state, database presence,
 * contact URI, and a setter for query results.
 */
package com.android.mms.base.contact;

import android.net.Uri;

import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;

public interface IContactModel extends IModelChangedObservable {
    public boolean isUnnamed();

    public String getName();
    public String getName(IModelChangedObserver o);
    public String blockedGetName();

    public String getNumber();
    public Uri getUri();
    public boolean existInDatabase();
    public String toString();

    public boolean isQueryCompleted();

    public boolean setContactInfo(String name, long contactId, String lookUpKey, String userStatus);
    public long getPersonId();
    public String getUserStatus();
}
