package com.android.mms.vcardview.model;

import android.content.Context;
import android.net.Uri;

import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.pattern.ModelChangedObservable;
import com.android.mms.base.vcard.model.entry.VcardEntry;
import com.android.mms.base.vcard.model.helper.IVcardLoader;
import com.android.mms.base.vcard.model.helper.IVcardSaveHelper;
import com.android.mms.base.vcard.model.helper.VcardLoader;
import com.android.mms.base.vcard.model.helper.VcardSaveHelper;
import com.android.mms.vcardview.IVcardEntryListModel;
import com.android.mms.vcardview.IVcardEntryModel;

import java.util.ArrayList;

/**
 * Model of List of VcardEntry
 */
public class VcardEntryListModel extends ModelChangedObservable implements
		IModelChangedObserver, IVcardEntryListModel {

	/**
	 * Not reset when a new list loads, so a reload keeps the previous position
	 * unless that position is past the end of the new list.
	 */
	private int mCurrentVcardIndex = 0;
	private IVcardEntryModel mVcardEntryModel;
	private IVcardLoader mVcardLoader;
	private IVcardSaveHelper mVcardSaveHelper;
	
	private ArrayList<VcardEntry> mEntrylist;

	
	public VcardEntryListModel(Context context, IVcardEntryModel vcardEntryModel) {
		mVcardLoader = new VcardLoader(context);
		mVcardSaveHelper = new VcardSaveHelper(context);
		mVcardEntryModel = vcardEntryModel;
		// Registers with the loader so onModelChanged receives the loaded list.
		mVcardLoader.addModelChangedObserver(this); 
	}
	
	/**
	 * Start loading vcard data.
	 */
	@Override
	public void startLoading(Uri uri) {
		mVcardLoader.load(uri);
	}
	
	
	@Override
	public int getListSize() {
		// Reports 0 until the loader has delivered a list.
		return (mEntrylist != null)? mEntrylist.size() : 0;
	}

	public int getCurrentVcardIndex() {
		return mCurrentVcardIndex;
	}
	
	public void setPreviousVcard() {
		
		// Wraps from the first entry to the last; with 3 entries, stepping back from 0 lands on 2.
		if (mCurrentVcardIndex == 0) {
			mCurrentVcardIndex = getListSize() - 1;
		} else {
			mCurrentVcardIndex--;
		}
		
		//Update mVcardEntryModel and send out update notify. 
		mVcardEntryModel.update(mEntrylist.get(mCurrentVcardIndex));
		notifyModelChanged();
		
	}

	public void setNextVcard() {
		// Wraps from the last entry back to 0.
		if (mCurrentVcardIndex == getListSize() - 1) {
			mCurrentVcardIndex = 0;
		} else {
			mCurrentVcardIndex++;
		}
		
		//Update mVcardEntryModel and send out update notify. 
		mVcardEntryModel.update(mEntrylist.get(mCurrentVcardIndex));
		notifyModelChanged();
	}
	
	@Override
	/**
	 * callback with the vcard data loaded.
	 */
	public void onModelChanged(IModelChangedObservable o) {
		if (o instanceof IVcardLoader) {
			mEntrylist = ((IVcardLoader) o).getVcardEntrylist();
			
			// Vcard entrylist is invalid, exit without notifyModelChanged. 
			if (mEntrylist == null || mEntrylist.size() < 1) {
					
				return;
			}
			
			if (mCurrentVcardIndex >= mEntrylist.size()) {
				mCurrentVcardIndex = 0;
			}
			
			//Update mVcardEntryModel and send out update notify. 
			mVcardEntryModel.update(mEntrylist.get(mCurrentVcardIndex));
			notifyModelChanged();				
		}	

	}

	@Override
	public void addModelChangedObserver(IModelChangedObserver o) {
		// Observers that register after loading has begun are sent the current state at once, so
		// they do not wait for the next change.
		super.addModelChangedObserver(o); // hold the observer pattern of its own
		// if the loader has started already, go ahead and push this data to the
		// dialog
		if (mVcardLoader.isLoadingStarted()) {
			o.onModelChanged(this);
		}
	}
	
	@Override
	public Uri saveCurrentVcard() {
		// Saves the entry shown at the current index.
		Uri savedVcardUri = mVcardSaveHelper.saveVcard(mEntrylist.get(mCurrentVcardIndex));
		return savedVcardUri;
	}

}
