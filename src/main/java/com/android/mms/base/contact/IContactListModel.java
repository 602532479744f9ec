/*
 * Contract for an observable, ordered list of contact models that joins their names without
 * blocking or with blocking, and supports indexing and sublists.
 */
package com.android.mms.base.contact;

import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;

import java.util.ArrayList;

public interface IContactListModel extends IModelChangedObservable {
    public String getName();
    public String getName(IModelChangedObserver o);
    public String blockedGetName();
    public IContactModel get(int index);
    public int size();
    public ArrayList<IContactModel> toArray();
    public IContactListModel subList(int start, int end);
}
