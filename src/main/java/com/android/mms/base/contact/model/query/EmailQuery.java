package com.android.mms.base.contact.model.query;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.android.mms.base.contact.IContactModel;

public class EmailQuery extends ContactQuery {
	private static final String TAG = "EmailQuery";
	/**
	 * Read through the index constants below, so the order here must match them.
	 */
	private static final String[] EMAIL_PROJECTION = new String[] {
		ContactsContract.CommonDataKinds.Email._ID,
		ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY,
		ContactsContract.CommonDataKinds.Email.CONTACT_ID,
		ContactsContract.CommonDataKinds.Email.LOOKUP_KEY,
	};
	private static final int COLUMN_INDEX_ID = 0;
	private static final int COLUMN_INDEX_NAME = 1;
	private static final int COLUMN_INDEX_CONTACT_ID = 2;
	private static final int COLUMN_INDEX_LOOKUP_KEY = 3;
	/**
	 * Case-insensitive match on data1, restricted to email rows.
	 */
	private static final String EMAIL_SELECTION = 
			"UPPER(data1)=UPPER(?) AND mimetype='vnd.android.cursor.item/email_v2'";

	public EmailQuery(Context context) {
		super(context);
	}

	@Override
	public boolean queryContact(IContactModel contact) {
		if (contact == null) {
			throw new IllegalArgumentException("null contact");
		}
		// The contact's number field carries the email address here.
		boolean found = queryContactToProfile(contact, contact.getNumber());
		if (!found) {
			found = queryContactInfoToContactProvider(contact);
		}
		return found;
	}
		
	private boolean queryContactToProfile(IContactModel contact, String emailAddress) {
		if (contact == null) {
			throw new IllegalArgumentException("null contact");
		}
		String selection = "mimetype= ? " + " AND data1 = ? ";
		String[] selectionArgs = new String[] {ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, emailAddress};
		return queryContactToProfile(contact, selection, selectionArgs);
	}

	private boolean queryContactInfoToContactProvider(IContactModel contact) {
		boolean found = false;
		String emailAddress = contact.getNumber();
		String[] selectionArgs = new String[] {emailAddress};
		Cursor cursor = queryContactInfoToContactProvider(ContactsContract.Data.CONTENT_URI, contact, 
				EMAIL_PROJECTION, EMAIL_SELECTION, selectionArgs);
		
		if (null == cursor) {
			Log.e(TAG, "[queryContactInfoToContactProvider]cursor is null");
		} else {
			try {
				if (cursor.moveToFirst()) {
					String name = cursor.getString(COLUMN_INDEX_NAME);
					long contactId = cursor.getLong(COLUMN_INDEX_CONTACT_ID);
					String lookupKey = cursor.getString(COLUMN_INDEX_LOOKUP_KEY);
					Log.d(TAG, "[queryContactInfoToContactProvider]exist in DB: " + Long.toHexString(contactId));
					// Email rows carry no status column here, so null is passed as the status.
					found = contact.setContactInfo(name, contactId, lookupKey, null);
				} else {
					Log.e(TAG, "[queryContactInfoToContactProvider]move failed");
				}
			} finally {
				cursor.close();
			}
		}
		return found;
	}
}
