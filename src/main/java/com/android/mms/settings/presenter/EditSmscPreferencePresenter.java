/*
 * Presenter for the SMSC address edit preference. It extends the filtered text presenter with a
 * 20-character input limit and registers itself with the SMSC view. verifySmscAddress returns true
 * when the input is rejected, and getSmsc and setSmsc go through SmsManager's default instance.
 */
package com.android.mms.settings.presenter;

import android.telephony.SmsManager;

import com.android.mms.base.preference.IFilteredEditTextPreferenceView;
import com.android.mms.base.preference.presenter.FilteredEditTextPreferencePresenter;
import com.android.mms.settings.ISmscValidatePreferenceView;
import com.android.mms.settings.ISmscValidatePresenter;

public class EditSmscPreferencePresenter extends FilteredEditTextPreferencePresenter implements ISmscValidatePresenter{

    private static final int MAX_LENGTH = 20;
	
    public EditSmscPreferencePresenter(ISmscValidatePreferenceView prefSmsc, IFilteredEditTextPreferenceView prefView) {
    	super(prefView);
    	// Registers this presenter with the SMSC view so that the view can verify, read and write
    	// addresses through it.
    	prefSmsc.setSmscValidatePresenter(this);
    }

	@Override
	public boolean verifySmscAddress(String input_smsc) {
		boolean verify = false;
		int indexplus = input_smsc.lastIndexOf("+");

        // A true result means the input is rejected: a "+" anywhere but the first position, or any
        // of the listed punctuation marks, a space or "N", rejects it.
        if (input_smsc.startsWith("++") || (input_smsc.lastIndexOf("+") > 0) || (input_smsc.lastIndexOf("*") > -1) ||
                (input_smsc.lastIndexOf("#") > -1) || (input_smsc.lastIndexOf("(") > -1) || (input_smsc.lastIndexOf(")") > -1) ||
                (input_smsc.lastIndexOf("/") > -1) || (input_smsc.lastIndexOf("-") > -1) || (input_smsc.lastIndexOf(",") > -1) ||
                (input_smsc.lastIndexOf(".") > -1) || (input_smsc.lastIndexOf(" ") > -1) || (input_smsc.lastIndexOf(";") > -1) ||
                (input_smsc.lastIndexOf("N") > -1)) {
            verify = true;
        } else if (input_smsc.length() == 0) {
            verify = true;
        } else if ((indexplus == 0 && input_smsc.length() > 21) || (indexplus != 0 && input_smsc.length() > 20)) {
            verify = true;
        } else if (input_smsc.length() == 1 && input_smsc.contains("+")) {
            verify = true;
        }

        return verify;
	}

	@Override
	public String getSmsc() {
	    return SmsManager.getDefault().getSmscAddress();
	}

	@Override
	public boolean setSmsc(String smsc) {
	    return SmsManager.getDefault().setSmscAddress(smsc);
	}

	@Override
	protected int getMaxLength() {
		return MAX_LENGTH;
	}
}
