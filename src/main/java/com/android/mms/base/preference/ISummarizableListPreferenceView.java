/*
 * Contract for a list preference with summary setup, an enable toggle and access to its dialog.
 */
package com.android.mms.base.preference;

import android.app.Dialog;

public interface ISummarizableListPreferenceView {
    public void initializeSummary();

    public void enablePreference(boolean enable);

    public Dialog getPreferenceDialog();
}
