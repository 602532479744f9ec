/*
 * Looks up one contact by asking ContactQueryFactory for a query that suits the context and
 * contact, then passing the same model to that query.
 */
package com.android.mms.base.contact.model;

import android.content.Context;

import com.android.mms.base.contact.IContactModel;
import com.android.mms.base.contact.model.query.ContactQueryFactory;

public class ContactDatabaseModel {

    private Context mContext = null;

    public ContactDatabaseModel(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }

        mContext = context;
    }

    public void query(IContactModel contactModel) {
        if (contactModel == null) {
            throw new IllegalArgumentException("null contact");
        }

        ContactQueryFactory.getContactQuery(mContext, contactModel).query(contactModel);
    }
}
