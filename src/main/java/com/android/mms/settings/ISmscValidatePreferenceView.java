/*
 * Lets an SMSC preference view receive the presenter that validates and stores addresses.
 */
package com.android.mms.settings;

public interface ISmscValidatePreferenceView {
	
	public void setSmscValidatePresenter(ISmscValidatePresenter smscValidatePresenter);

}
