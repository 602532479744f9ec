/*
 * Contract for an edit-text preference whose editor takes a presenter, an input type, summary,
 * hint and content text, and rules for auto-updating the summary and allowing empty input.
 */
package com.android.mms.base.preference;

public interface IFilteredEditTextPreferenceView {
    public enum EditorInputType {
        NUMBER_ONLY, TEXT_NUMBER
    }

    public void setFilteredEditTextPresenter(IFilteredEditTextPreferencePresenter presenter);

    public void setAutoUpdateSummary(boolean autoUpdate);

    public void setInputType(EditorInputType type);

    public void setSummaryText(String summary);

    public void setHintText(String hint);

    public void setContentText(String content);

    public void setAllowInputEmptyText(boolean allow);
}
