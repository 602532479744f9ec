/*
 * Reports the option as displayable only when the NEXT_GENERATION_MESSAGING feature is supported
 * and the held contact list has at least two entries.
 */
package com.android.mms.base.contact.presenter.options;

import com.android.mms.base.contact.IContactListModel;
import com.android.mms.base.options.IOptionDisplayCondition;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;

public class AddToGroupOptionDisplayCondition implements IOptionDisplayCondition {
	private IContactListModel mContactList;
	
	public AddToGroupOptionDisplayCondition(IContactListModel contactList){
		mContactList = contactList;
	}
	
	@Override
	public boolean isDisplayable() {
		if(FeatureConfig.support(Feature.NEXT_GENERATION_MESSAGING)){
			// A list with a single contact, or an empty one, yields false.
			if(mContactList.size() > 1){
				return true;
			}
		}
		return false;
	}

}
