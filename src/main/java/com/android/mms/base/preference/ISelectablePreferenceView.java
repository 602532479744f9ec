/*
 * Contract for a preference that can be marked selected or not.
 */
package com.android.mms.base.preference;

public interface ISelectablePreferenceView {
    public void setSelected(boolean selected);
}
