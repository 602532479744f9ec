/*
 * Holds the display rows for one vCard entry. update builds a fresh row list by having a
 * VcardEntryAdapter append rows section by section, then swaps that list in. getItem and getCount
 * read whichever list was last swapped in. Before the first update the list is empty, so a list
 * adapter reading it sees no rows.
 */
package com.android.mms.vcardview.model;

import android.content.Context;

import com.android.mms.base.vcard.model.entry.VcardEntry;
import com.android.mms.vcardview.IVcardEntryAdapter;
import com.android.mms.vcardview.IVcardEntryItemModel;
import com.android.mms.vcardview.IVcardEntryModel;

import java.util.ArrayList;

public class VcardEntryModel implements IVcardEntryModel{
    private IVcardEntryAdapter mVcardEntryAdapter;
    private Context mContext;
    ArrayList<IVcardEntryItemModel> mItemList;
    public VcardEntryModel(Context context){
        mContext = context;
        mItemList = new ArrayList<IVcardEntryItemModel>();
    }
    /**
     * Rows are collected in a local list and assigned only at the end, so getItem and getCount
     * keep returning the previous entry's rows until every section is appended. The order of the
     * calls sets the order on screen: name and photo first, notes last. The result is always true.
     */
    public boolean update(VcardEntry entry) {
        boolean returnValue = false;
        ArrayList<IVcardEntryItemModel> itemList = new ArrayList<IVcardEntryItemModel>();
        mVcardEntryAdapter = new VcardEntryAdapter(mContext, entry);
        mVcardEntryAdapter.addNameAndPhoto(itemList);
        mVcardEntryAdapter.addPhone(itemList);
        mVcardEntryAdapter.addEmail(itemList);
        mVcardEntryAdapter.addIm(itemList);
        mVcardEntryAdapter.addAddress(itemList);
        mVcardEntryAdapter.addOrganization(itemList);
        mVcardEntryAdapter.addNickName(itemList);
        mVcardEntryAdapter.addWebsite(itemList);
        mVcardEntryAdapter.addEvent(itemList);
        mVcardEntryAdapter.addNote(itemList);
        mItemList = itemList;
        returnValue = true;
        return returnValue;
    }
    /**
     * No bounds check: pos must be below getCount, or the list throws.
     */
    public IVcardEntryItemModel getItem(int pos){
        return mItemList.get(pos);
    }
    public int getCount(){
        return mItemList.size();
    }

}
