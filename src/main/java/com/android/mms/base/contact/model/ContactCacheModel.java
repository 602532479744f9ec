/*
 * Process-wide cache that hands out one shared ContactModel per phone number. getInstance lazily
 * creates the single instance, bound to the application context. getCachedItem creates and stores
 * a model on first request, so every caller asking for the same number gets the same object and
 * its query state.
 */
package com.android.mms.base.contact.model;

import android.content.Context;

import com.android.mms.base.contact.IContactCacheModel;
import com.android.mms.base.contact.IContactModel;

import java.util.HashMap;

public class ContactCacheModel implements IContactCacheModel {

    private Context mContext;
    private HashMap<String /* key */, ContactModel> mMap;

    private static ContactCacheModel sCacheModel = null;

    private ContactCacheModel(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }

        mContext = context;
        mMap = new HashMap<String /* key */, ContactModel>();
    }

    public static ContactCacheModel getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }

        if (sCacheModel == null) {
            // Keeps the application context so the singleton does not hold a shorter-lived one.
            sCacheModel = new ContactCacheModel(context.getApplicationContext());
        }

        return sCacheModel;
    }

    @Override
    public IContactModel getCachedItem(String number) {
        String key = generateKey(number);

        ContactModel model = mMap.get(key);
        if (model == null) {
            // An empty or null number makes this constructor throw, so nothing is stored.
            model = new ContactModel(mContext, number);

            mMap.put(key, model);
        }

        return model;
    }

    /**
     * The key is the number exactly as given, so differently formatted forms of one number get
     * separate entries.
     */
    private String generateKey(String number) {
        return number;
    }

    @Override
    public void remove(String number) {
        String key = generateKey(number);
        mMap.remove(key);
    }

    @Override
    public void clear() {
        mMap.clear();
    }
}
