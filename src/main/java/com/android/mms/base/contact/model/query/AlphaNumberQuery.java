/*
 * Looks up addresses that are not plain phone numbers, trying the email lookup inherited from
 * EmailQuery first and the phone-number lookup second.
 */
package com.android.mms.base.contact.model.query;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.android.mms.base.contact.IContactModel;
import com.android.mms.base.contact.util.ContactUtils;

public class AlphaNumberQuery extends EmailQuery {
	private PhoneNumberQuery mPhoneNumberQuery;

	public AlphaNumberQuery(Context context) {
		super(context);
		mPhoneNumberQuery = new PhoneNumberQuery(context);
	}

	/**
	 * True when the address is not a well-formed SMS address, is an alias per ContactUtils, or has
	 * a network portion that is empty or under three characters. For example, "12" counts as
	 * alphanumeric because its length is 2.
	 */
	public static boolean isAlphaNumber(String number) {
		if (!PhoneNumberUtils.isWellFormedSmsAddress(number)) {
			return true;
		}
		
		if (ContactUtils.isAlias(number)) {
			return true;
		}
		
		number = PhoneNumberUtils.extractNetworkPortion(number);
		if (TextUtils.isEmpty(number)) {
			return true;
		}
		if (number.length() < 3) {
			return true;
		}
		return false;
	}

	@Override
	public boolean queryContact(IContactModel contact) {
		boolean found;
		found = super.queryContact(contact);
		if (!found) { //メールアドレスで見つからない場合は、電話番号で検索する
			found = mPhoneNumberQuery.queryContact(contact);
		}
		return found;
	}

}
