/*
 * Holds an ordered list of contact models and joins their names with ", ". Lists built from
 * recipient ids get their contacts from the shared contact cache, so contacts are shared with
 * other lists. When getName has an observer, the list observes each contact still querying and
 * counts them in mObserverCount. When the last one reports, it notifies and drops the caller's
 * observer, all under the mObserverSet lock.
 */
package com.android.mms.base.contact.model;

import android.content.Context;
import android.text.TextUtils;

import com.android.mms.base.contact.IContactListModel;
import com.android.mms.base.contact.IContactModel;
import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.pattern.ModelChangedObservable;

import java.util.ArrayList;
import java.util.List;

public class ContactListModel extends ModelChangedObservable implements IContactListModel, IModelChangedObserver {
    private static final String COMMA_SEPARATOR = ", ";

    private ArrayList<IContactModel> mContactList;
    /**
     * How many contacts the current observed getName call is still waiting on.
     */
    private int mObserverCount;

    private ContactListModel() {
        mContactList = new ArrayList<IContactModel>();
    }

    public ContactListModel(IContactModel contactModel) {
        mContactList = new ArrayList<IContactModel>();

        mContactList.add(contactModel);
    }

    public static ContactListModel getContactListByIds(Context context, String spaceSeparatedIds) {
        return getContactListByIds(context, spaceSeparatedIds, null);
    }

    public static ContactListModel getContactListByIds(Context context, String spaceSeparatedIds,
            IModelChangedObserver o) {
        ContactListModel list = new ContactListModel();

        ContactCacheModel contactCache = ContactCacheModel.getInstance(context);
        RecipientInfoCacheModel recipientIdCache = RecipientInfoCacheModel.getInstance(context);
        // A null result from the recipient cache aborts with null rather than an empty list.
        ArrayList<String> numbers = recipientIdCache.getNumber(spaceSeparatedIds, o);
        if (numbers == null) {
            return null;
        }

        for (String number : numbers) {
            // Skips null or empty numbers, which ContactModel rejects.
            if (number == null || TextUtils.isEmpty(number)) {
                continue;
            }

            IContactModel contact = contactCache.getCachedItem(number);

            list.add(contact);
        }

        return list;
    }

    @Override
    public IContactListModel subList(int start, int end) {
        // An end beyond the size is left to ArrayList.subList, which throws
        // IndexOutOfBoundsException.
        if (start < 0 || end < start) {
            throw new IllegalArgumentException(
                    "out of range: " + start + ", " + end);
        }
        List<IContactModel> contactList = mContactList.subList(start, end);
        // Copies the contacts, so the result is independent of this list.
        ContactListModel contactListModel = new ContactListModel();
        for(IContactModel contactModel : contactList){
            contactListModel.add(contactModel);
        }

        return contactListModel;
    }

    @Override
    public String getName() {
        return getName(null);
    }

    @Override
    public String getName(IModelChangedObserver o) {
        int size = mContactList.size();
        if (size == 0) {
            // An empty list returns null, not an empty string.
            return null;
        }

        StringBuilder builder = new StringBuilder();
        if (o == null) {
            for (int i = 0; i < size; i++) {
                if (i != 0) {
                    builder.append(COMMA_SEPARATOR);
                }

                builder.append(mContactList.get(i).getName());
            }
        } else {
            synchronized (mObserverSet) {
                mObserverCount = 0;

                for (int i = 0; i < size; i++) {
                    if (i != 0) {
                        builder.append(COMMA_SEPARATOR);
                    }

                    // Pending contacts get this list as observer. For example, three contacts with
                    // two pending leave mObserverCount at 2.
                    if (!mContactList.get(i).isQueryCompleted()) {
                        mObserverCount++;
                        builder.append(mContactList.get(i).getName(this));
                    } else {
                        builder.append(mContactList.get(i).getName());
                    }
                }

                // With nothing pending, the string is already final and the observer is not
                // registered.
                if (mObserverCount > 0) {
                    addModelChangedObserver(o);
                }
            }
        }

        return builder.toString();
    }

    @Override
    public String blockedGetName() {
        int size = mContactList.size();
        if (size == 0) {
            return null;
        } else if (size == 1) {
            // A single contact's name is returned directly, null included.
            return mContactList.get(0).blockedGetName();
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                builder.append(COMMA_SEPARATOR);
            }

            // Each call may block on that contact's database query.
            builder.append(mContactList.get(i).blockedGetName());
        }

        return builder.toString();
    }

    @Override
    public void onModelChanged(IModelChangedObservable model) {
        synchronized (mObserverSet) {
            // With 2 pending, the first callback leaves 1 and returns. The second reaches 0,
            // notifies, and clears the observer so it fires once.
            mObserverCount--;

            if (mObserverCount != 0) {
                return;
            }

            notifyModelChanged();
            clearModelChangedObserver();
        }
    }

    public void add(IContactModel contact) {
        mContactList.add(contact);
    }

    @Override
    public IContactModel get(int index) {
        return mContactList.get(index);
    }

    @Override
    public int size() {
        return mContactList.size();
    }

    @Override
    public ArrayList<IContactModel> toArray() {
        // Returns the internal list itself, so changes to it change this model.
        return mContactList;
    }
}
