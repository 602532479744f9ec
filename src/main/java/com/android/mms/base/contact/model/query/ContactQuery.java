/*
 * Base class for contact lookups. query checks its argument and dispatches to a subclass's
 * queryContact, which uses the two helpers here to search either the device owner's profile data
 * or another contacts-provider URI. Results are written into the IContactModel through
 * setContactInfo, whose return value becomes the lookup result.
 */
package com.android.mms.base.contact.model.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import com.android.mms.base.contact.IContactModel;

public abstract class ContactQuery {
	private static final String TAG = "ContactQuery";
	protected Context mContext;
	
	/**
	 * Column name used in the projection here and in PhoneNumberQuery; its value is passed to
	 * setContactInfo as the status.
	 */
	protected static final String USER_STATUS = "rcs_is_rcs";
	/**
	 * Read through the index constants below, so the order here must match them.
	 */
	private static final String[] PROFILE_PROJECTION = new String[] {
		ContactsContract.Data._ID,
		ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
		ContactsContract.Contacts.LOOKUP_KEY,
		ContactsContract.Data.MIMETYPE,
		ContactsContract.Data.DATA1,
		USER_STATUS,
	};
	private static final int COLUMN_INDEX_PROFILE_CONTACT_ID = 0;
	private static final int COLUMN_INDEX_PROFILE_NAME = 1;
	private static final int COLUMN_INDEX_PROFILE_LOOKUP_KEY = 2;
	private static final int COLUMN_INDEX_DATA_MIMETYPE = 3;
	private static final int COLUMN_INDEX_DATA_DATA1 = 4;
	private static final int COLUMN_INDEX_USER_STATUS = 5;

	public ContactQuery(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("null context");
		}
		mContext = context;
	}

	public boolean query(IContactModel contact) {
		if (contact == null) {
			throw new IllegalArgumentException("null contact");
		}
		boolean found = queryContact(contact);
		return found;
	}
	
	protected abstract boolean queryContact(IContactModel contact);

	/**
	 * Returns the raw cursor, which may be null, and the caller must close it. No sort order is
	 * requested, so which row comes first is up to the provider.
	 */
	protected Cursor queryContactInfoToContactProvider(Uri baseUri, IContactModel contact, 
				String[] projection, String selection, String[] selectionArgs) {
		if (contact == null) {
			throw new IllegalArgumentException("null contact");
		}
		
		Uri uri = baseUri;
		return mContext.getContentResolver().query(uri, projection, 
					selection, selectionArgs, null);
	}
	
	/**
	 * Searches data rows in the profile's data directory with the given selection, using only the
	 * first matching row. Returns false when the cursor is null or empty, otherwise whatever
	 * setContactInfo returns. The cursor is closed on every path.
	 */
	protected boolean queryContactToProfile(IContactModel contact, String selection, String[] selectionArgs) {
		if (contact == null) {
			throw new IllegalArgumentException("null contact");
		}
		Uri uri = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
		
		Cursor cursor = mContext.getContentResolver().query(uri, 
							PROFILE_PROJECTION, selection, selectionArgs, null, null);
		if (null != cursor) {
			try {
				if (cursor.moveToFirst()) {
					long contactId = cursor.getLong(COLUMN_INDEX_PROFILE_CONTACT_ID);
					String name = cursor.getString(COLUMN_INDEX_PROFILE_NAME);
					String lookupKey = cursor.getString(COLUMN_INDEX_PROFILE_LOOKUP_KEY);
					String status = cursor.getString(COLUMN_INDEX_USER_STATUS);
					Log.d(TAG, "[queryContactInfoFromProfile]exist in DB.");
					return contact.setContactInfo(name, contactId, lookupKey, status);
				} else {
					Log.e(TAG, "[queryContactInfoFromProfile]move failed");
				}
			} finally {
				cursor.close();
			}
		} else {
			Log.e(TAG, "[queryContactInfoFromProfile]cursor is null");
		}
		return false;
	}
}
