/*
 * Base presenter that hands itself to an edit-text preference view and supplies one
 * length-limiting input filter, its limit taken from the subclass's getMaxLength. Edits that would
 * pass the limit are shortened or dropped, and a short toast is shown.
 */
package com.android.mms.base.preference.presenter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.mms.R;
import com.android.mms.base.preference.IFilteredEditTextPreferencePresenter;
import com.android.mms.base.preference.IFilteredEditTextPreferenceView;

public abstract class FilteredEditTextPreferencePresenter implements
        IFilteredEditTextPreferencePresenter {
    protected static final int MAX_LENGTH = 100;

    private CustomizedInputFilter mFilter = null;

    public FilteredEditTextPreferencePresenter(IFilteredEditTextPreferenceView preference) {
        preference.setFilteredEditTextPresenter(this);
    }

    protected abstract int getMaxLength();

    @Override
    public InputFilter getFilter(Context context) {
        // Built once and cached, so the first context and limit stay in use for later calls.
        if (mFilter == null) {
            mFilter = new CustomizedInputFilter(context, getMaxLength());
        }
        return mFilter;
    }

    private class CustomizedInputFilter extends InputFilter.LengthFilter {
        private Toast mFullPopup = null;
        private Context mContext = null;

        public CustomizedInputFilter(Context context, int max) {
            super(max);
            mContext = context;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {
            // LengthFilter returns null when the edit fits, otherwise the part it keeps; e.g. with
            // a limit of 100, 98 chars held and 5 typed, 2 are kept.
            CharSequence cs = super.filter(source, start, end, dest, dstart, dend);
            // So the toast appears whenever the edit was cut or refused.
            if (TextUtils.equals(cs, "") || cs != null) {
                if (mFullPopup == null) {
                    mFullPopup = Toast.makeText(mContext, R.string.cannot_enter_more_letters,
                            Toast.LENGTH_SHORT);
                }
                mFullPopup.show();
            }
            return cs;
        }
    }
}
