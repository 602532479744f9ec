/*
 * Contract that supplies the input filter an edit-text preference applies to typed text.
 */
package com.android.mms.base.preference;

import android.content.Context;
import android.text.InputFilter;

public interface IFilteredEditTextPreferencePresenter {
    public InputFilter getFilter(Context context);
}
