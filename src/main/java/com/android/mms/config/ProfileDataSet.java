/*
 * Groups one SIM's identity fields with a list of tag/value profile items, so callers can fill,
 * read and reset them as a unit. The getters return the live SimInfoItem and list, so changes made
 * through them alter this set.
 */
package com.android.mms.config;

import java.util.ArrayList;

/**
 * Holds the SIM information and the list of profile data items.
 */
public class ProfileDataSet {
    private SimInfoItem mSimItem = new SimInfoItem();
    private ArrayList<ProfileDataItem> mDataItemList = new ArrayList<ProfileDataItem>();

    /**
     * A null tag or a null value is dropped without any error, so the list never holds a null
     * pair.
     */
    public void addProfileDataItem(String tag, Object value) {
        if ((tag != null) && (value != null)) {
            mDataItemList.add(new ProfileDataItem(tag, value));
        }
    }

    public void clearAll() {
        mSimItem.clear();
        mDataItemList.clear();
    }

    public void clearProfileDataItemList() {
        mDataItemList.clear();
    }

    public ArrayList<ProfileDataItem> getDataInfoItems() {
        return mDataItemList;
    }

    public SimInfoItem getSimInfoItem() {
        return mSimItem;
    }

    public int getDataItemsSize() {
        return mDataItemList.size();
    }
}
