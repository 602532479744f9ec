/*
 * Edit-text preference for the SMS service centre address, which reads and writes the value
 * through an ISmscValidatePresenter. That presenter must be set through setSmscValidatePresenter
 * before the dialog opens. Binding the dialog loads the current address and keeps it as a backup.
 * Closing with OK validates the entry: a rejected entry restores and rewrites the backup, and an
 * accepted one is saved, with the summary updated only if saving succeeded.
 */
package com.android.mms.settings.view;

import android.content.Context;
import android.telephony.SmsManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.mms.R;
import com.android.mms.base.preference.view.FilteredEditTextPreferenceView;
import com.android.mms.settings.ISmscValidatePreferenceView;
import com.android.mms.settings.ISmscValidatePresenter;

public class EditSmscPreferenceView extends FilteredEditTextPreferenceView implements
    ISmscValidatePreferenceView {
	
	private ISmscValidatePresenter mPresenter;
	private String mBackupAddress;

    public EditSmscPreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SmsManager.getDefault();
    }

	@Override
	public void setSmscValidatePresenter(ISmscValidatePresenter presenter) {
		mPresenter = presenter;
	}
	
    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        EditText editText = getEditText();
        if (editText != null) {
            String address;
            address = mPresenter.getSmsc();
            editText.setText(address);
            editText.setHint(R.string.enter_prefix);
            // Snapshot of the value shown when the dialog opened, used to roll back a rejected
            // entry.
            mBackupAddress = (editText != null ? editText.getText().toString() : null);
        }
        return;
    }

	@Override
	public void onDialogClosed(boolean positiveResult) {
	    if (positiveResult) {
	        EditText editText = getEditText();
	        
	        if (editText != null) {
	            String address = editText.getText().toString();

	            Boolean wrongInput = mPresenter.verifySmscAddress(address);
	            // A true result from verifySmscAddress means the input is rejected, so the field
	            // and the stored value revert to the backup.
	            if (wrongInput) {
	                Toast.makeText(getContext(), R.string.invalid_format, Toast.LENGTH_SHORT).show();
                    editText.setText(mBackupAddress);
                    mPresenter.setSmsc(mBackupAddress);
	            } else {
	                // only call setSummary when it succeeds.
	                boolean result;
					result = mPresenter.setSmsc(editText.getText().toString());
	                if (!result) {
                    	    Toast.makeText(getContext(), R.string.sp_Invalid_input_NORMAL,
	                    	                Toast.LENGTH_SHORT).show();
	                } else {
                        setSummary(address);
                    }
	            }
	        }
	    }
	    // Runs after the value has been saved or rolled back, for both OK and cancel.
	    super.onDialogClosed(positiveResult);
	}

}
