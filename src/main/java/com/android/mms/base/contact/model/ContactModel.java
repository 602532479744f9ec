/*
 * One contact looked up by phone number; its query moves through INITIAL, STARTED, ON_THREAD and
 * COMPLETED. getName returns a display name at once and starts a one-time background query. Its
 * observer is notified and dropped when that query ends. blockedGetName and existInDatabase run
 * the query on the calling thread instead. Results arrive through setContactInfo and are read
 * under the object's lock.
 */
package com.android.mms.base.contact.model;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.android.mms.base.contact.IContactModel;
import com.android.mms.base.contact.util.ContactUtils;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.pattern.ModelChangedObservable;

public class ContactModel extends ModelChangedObservable implements IContactModel {

    /**
     * Declared in progress order; the checks use compareTo, so reordering the states changes their
     * meaning.
     */
    private enum QueryStatus {
        INITIAL, STARTED, ON_THREAD, COMPLETED
    };

    private Context mContext;
    private ContactDatabaseModel mContactDatabaseModel = null;
    private String mNumber = null;
    private QueryStatus mQueryStatus = QueryStatus.INITIAL;

    private String mName = null;
    private long mContactId = 0;
    private String mLookUpKey = null;
    private String mUserStatus = null;

    /**
     * Fallback name from ContactUtils, kept once a lookup returns non-null.
     */
    private String mStoredName;

    public ContactModel(Context context, String number) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }
        if (TextUtils.isEmpty(number)) {
            throw new IllegalArgumentException("empty number");
        }
        mContext = context;
        mContactDatabaseModel = new ContactDatabaseModel(mContext);

        synchronized (this) {
            mNumber = number;
        }
    }

    @Override
    public boolean isUnnamed() {
        synchronized (this) {
            return TextUtils.isEmpty(mName);
        }
    }

    @Override
    public String getName() {
        return getName(null);

    }

    @Override
    public String getName(IModelChangedObserver o) {
        synchronized (mObserverSet) {
            // Observers are added only before completion, because a completed query does not
            // notify again.
            if (o != null && mQueryStatus.compareTo(QueryStatus.COMPLETED) < 0) {
                addModelChangedObserver(o);
            }
        }

        // Only an INITIAL query starts the background thread; later calls just return the current
        // name.
        if (mQueryStatus.compareTo(QueryStatus.STARTED) < 0) {
            asyncQueryContact();
        }

        return getDisplayName();
    }

    @Override
    public String blockedGetName() {
        syncQueryContact();

        return getDisplayName();
    }

    private void asyncQueryContact() {
        // Set before the thread starts, so the next getName call sees STARTED and does not start
        // another.
        mQueryStatus = QueryStatus.STARTED;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Skips the work if another run is on a thread or the query has already completed.
                if (mQueryStatus.compareTo(QueryStatus.ON_THREAD) >= 0) {
                    return;
                }

                mQueryStatus = QueryStatus.ON_THREAD;

                syncQueryContact();

                // Notify before releasing mObserverSet.
                synchronized (mObserverSet) {
                    // Holding the lock across notify and clear keeps an observer from being added
                    // in between and then dropped without notice.
                    notifyModelChanged();
                    clearModelChangedObserver();
                }
            }
        });
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    private void syncQueryContact() {
        if (mQueryStatus.compareTo(QueryStatus.COMPLETED) >= 0) {
            return;
        }

        mContactDatabaseModel.query(this);
        // Marked complete only after the query returns, so the queried name is not used earlier.
        mQueryStatus = QueryStatus.COMPLETED;
    }

    @Override
    public String getNumber() {
        synchronized (this) {
            return mNumber;
        }
    }

    private String getDisplayName() {
        String name = null;

        synchronized (this) {
            name = mName;
        }

        // The queried name wins only after completion. Otherwise the recipient alias is tried
        // first, then the stored fallback, then a fresh ContactUtils lookup.
        if (mQueryStatus == QueryStatus.COMPLETED && name != null) {
            return name;
        } else {
            String aliasName = RecipientInfoCacheModel.getInstance(mContext).getAliasName(mNumber);
            if (!TextUtils.isEmpty(aliasName)) {
                return aliasName;
            } else if (mStoredName != null) {
                return mStoredName;
            } else {
                // A null result is not kept, so the next call looks again.
                mStoredName = ContactUtils.getDisplayName(mContext, getNumber());
                return mStoredName;
            }
        }
    }

    @Override
    public Uri getUri() {
        long contactId = 0;
        String lookUpKey = null;

        if (mQueryStatus == QueryStatus.COMPLETED) {
            synchronized (this) {
                lookUpKey = mLookUpKey;
                contactId = mContactId;
            }
        }

        // No URI until the query completes with a non-empty lookup key.
        if (TextUtils.isEmpty(lookUpKey)) {
            return null;
        }

        // Profile ids map to the profile URI; other ids map to the contacts URI with the id
        // appended.
        if (ContactsContract.isProfileId(contactId)) {
            return ContactsContract.Profile.CONTENT_URI;
        } else {
            return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        }
    }

    @Override
    public boolean existInDatabase() {
        // Blocks on the query, then counts a non-empty lookup key as present in the database.
        syncQueryContact();

        synchronized (this) {
            return !TextUtils.isEmpty(mLookUpKey);
        }
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean setContactInfo(String name, long contactId, String lookUpKey, String userStatus) {
        synchronized (this) {
            mName = name;
            mContactId = contactId;
            mLookUpKey = lookUpKey;
            mUserStatus = userStatus;
        }

        return true;
    }

    @Override
    public long getPersonId() {
        return mContactId;
    }

    @Override
    public String getUserStatus() {
        return mUserStatus;
    }

    @Override
    public boolean isQueryCompleted() {
        synchronized (mQueryStatus) {
            return mQueryStatus == QueryStatus.COMPLETED;
        }
    }
}
