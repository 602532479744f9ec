/*
 * Finds a contact by phone number. queryContact normalizes the number to digits, then tries the
 * owner's profile by exact normalized match, then the phone-lookup URI with a suffix-matching
 * selection. If the ENHANCED_CALLER_ID feature is on, it finally tries an enhanced caller-ID name
 * service. Only the first two steps can make the method return true.
 */
package com.android.mms.base.contact.model.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;

import com.android.mms.base.contact.IContactModel;
import com.android.mms.base.contact.util.EnhancedCallerIdLookup;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;

public class PhoneNumberQuery extends ContactQuery  {
	private static final String TAG = "PhoneNumberQuery";
	
	private static final String[] PHONE_NUMBER_PROJECTION = new String[] {
		ContactsContract.Data._ID,
		ContactsContract.PhoneLookup.DISPLAY_NAME,
		ContactsContract.PhoneLookup.LOOKUP_KEY,
		USER_STATUS,
	};
	private static final int COLUMN_INDEX_CONTACT_ID = 0;
	private static final int COLUMN_INDEX_NAME = 1;
	private static final int COLUMN_INDEX_LOOKUP_KEY = 2;
	private static final int COLUMN_INDEX_USER_STATUS = 3;

	/**
	 * Selects data rows whose phone_lookup entry shares the min-match key and whose stored
	 * normalized number is a suffix of the queried one. The parameters, in order, are: min match,
	 * query length, query number, query length. Example: query "+15551234567" has length 12. A
	 * stored "5551234567" has len 10, which is at most 12, and substr(query, 12-10+1=3) is
	 * "5551234567", so it matches.
	 */
	private static final String CALLER_ID_SELECTION_WITHOUT_E164 = 
			" Data._ID IN " +
            " (SELECT DISTINCT lookup.data_id " + 
            " FROM " +
            " (SELECT data_id, normalized_number, length(normalized_number) as len " +
            " FROM phone_lookup " + " WHERE min_match = ?)" + " AS lookup " +
            " WHERE " + " (lookup.len <= ? AND " +
            " substr(?, ? - lookup.len + 1) = lookup.normalized_number))";

	private static final int RADIX_DECIMAL = 10;

	public PhoneNumberQuery(Context context) {
		super(context);
	}

	/**
	 * Accepts ASCII letters only.
	 */
	private boolean isE161Letter(char ch) {
		if (((ch >= 'a') && (ch <= 'z')) || ((ch >= 'A') && (ch <= 'Z'))) {
			return true;
		}
		return false;
	}

	/**
	 * Keeps '+' only at index 0, turns every decimal digit (including non-ASCII Unicode digits)
	 * into ASCII, and drops all other characters. At the first letter, when allowed, the whole
	 * input has its keypad letters mapped to digits and is normalized again with conversion off,
	 * which stops further recursion. Example: "090-1234-5678" gives "09012345678", and
	 * "1-800-FLOWERS" gives "18003569377".
	 */
	private String normalizeNumber(String number, boolean allowConvertKeypadLetters) {
		if (TextUtils.isEmpty(number)) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		int length = number.length();
		for (int i = 0; i < length; i++) {
			char ch = number.charAt(i);
			if ((i ==0 && ch == '+')) {
				builder.append(ch);
			} else {
				int digit = Character.digit(ch, RADIX_DECIMAL);
				if (digit != -1) {
					//0-9 or unicode digit.
					builder.append(digit);
				} else if (allowConvertKeypadLetters && isE161Letter(ch)) {
					return normalizeNumber(PhoneNumberUtils.convertKeypadLettersToDigits(number), false);
				}
			}
		}
		return builder.toString();
	}
	
	private String normalizeNumber(String number) {
		return normalizeNumber(number, true);
	}
	
	@Override
	public boolean queryContact(IContactModel contact) {
		if (contact == null) {
			throw new IllegalArgumentException("null contact");
		}
		
		String number = contact.getNumber();
		String normalizedNumber = normalizeNumber(number);
		String minMatch = PhoneNumberUtils.toCallerIDMinMatch(normalizedNumber);
		// The length goes in as a string because every selection argument is a string.
		String length = String.valueOf(normalizedNumber.length());
		String[] selectionArgs = new String[] {
				minMatch, 
				length, 
				normalizedNumber, 
				length,
				};

		// An empty normalized number or min-match key skips all lookups and returns false.
		if (TextUtils.isEmpty(normalizedNumber)) {
			Log.e(TAG, "normalized number is empty");
		} else if (TextUtils.isEmpty(minMatch)) {
			Log.e(TAG, "mMinMatch is empty");
		} else { 
			boolean found = queryContactToProfile(contact, normalizedNumber);
			if (!found) {
				Uri uri = Uri.withAppendedPath(android.provider.ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(normalizedNumber));
				found = queryContactInfoToContactProvider(uri, contact, selectionArgs);
			}
			if (!found) {
				//ローカルで見つからない場合のみ、拡張発信者情報サービスで検索する
				if (FeatureConfig.support(Feature.ENHANCED_CALLER_ID)) {
					String name = EnhancedCallerIdLookup.getEnhancedCallerIdName(mContext.getContentResolver(), normalizedNumber);
					// The service's name is stored with contact id 0 and no lookup key, but found
					// stays false, so the caller still sees a miss.
					contact.setContactInfo(name, 0, null, null);
				}
			}
			return found;
		}
		return false;
	}
	
	protected boolean queryContactToProfile(IContactModel contact, String normalizedNumber) {
		if (contact == null) {
			throw new IllegalArgumentException("null contact");
		}
		// Matches profile phone rows whose phone_lookup normalized number equals the argument
		// exactly, with no suffix matching.
		String selection = "mimetype = " + "?" + "  AND " +
				"data._id IN (SELECT data_id FROM phone_lookup WHERE normalized_number" 
				+ " = ?)";
		String[] selectionArgs = new String[] {ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, normalizedNumber};
		return queryContactToProfile(contact, selection, selectionArgs);
	}


	private boolean queryContactInfoToContactProvider(Uri baseUri, IContactModel contact, 
			String[] selectionArgs) {
		boolean found = false;
		// The filter URI already carries the number; the selection narrows the rows further.
		Cursor cursor = queryContactInfoToContactProvider(baseUri, contact, PHONE_NUMBER_PROJECTION, 
				CALLER_ID_SELECTION_WITHOUT_E164, selectionArgs);
		 
		
		if (null == cursor) {
			Log.e(TAG, "[queryContactInfoToContactProvider]cursor is null");
		} else {
			try {
				if (cursor.moveToFirst()) {
					String name = cursor.getString(COLUMN_INDEX_NAME);
					long contactId = cursor.getLong(COLUMN_INDEX_CONTACT_ID);
					String lookupKey = cursor.getString(COLUMN_INDEX_LOOKUP_KEY);
					String status = cursor.getString(COLUMN_INDEX_USER_STATUS);
					Log.d(TAG, "[queryContactInfoToContactProvider]exist in DB: " + Long.toHexString(contactId));
					found = contact.setContactInfo(name, contactId, lookupKey, status);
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
