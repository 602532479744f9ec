/*
 * Contract to check a typed SMSC address and to read or write the current one.
 */
package com.android.mms.settings;

public interface ISmscValidatePresenter {
	
	public boolean verifySmscAddress(String input_smsc);

	public String getSmsc();
	
	public boolean setSmsc(String smsc);
	

}
