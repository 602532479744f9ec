/*
 * Picks the lookup strategy for a contact from the form of its address.
 */
package com.android.mms.base.contact.model.query;

import android.content.Context;

import com.android.mms.base.contact.IContactModel;
import com.android.mms.base.contact.util.ContactUtils;

public class ContactQueryFactory {
	public static ContactQuery getContactQuery(Context context, IContactModel contact) {
		if (context == null) {
			throw new IllegalArgumentException("null context");
		}
		
		if (contact == null) {
			throw new IllegalArgumentException("null contact");
		}
		
		String number = contact.getNumber();
		// The email test runs first, so an address that passes it gets EmailQuery even if
		// isAlphaNumber would also accept it. Anything neither email nor alphanumeric goes to
		// PhoneNumberQuery.
		if (ContactUtils.isEmailAddress(number)) {
			return new EmailQuery(context);
		} else if (AlphaNumberQuery.isAlphaNumber(number)) {
			return new AlphaNumberQuery(context);
		} else {
			return new PhoneNumberQuery(context);
		}
	}

}
