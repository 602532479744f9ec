package com.android.mms.base.containereditor;

/**
 * Implement this interface to create editable text container view.
 */
public interface ITextContainerEditor {

    /**
     * The presenter set here receives text changes and remove requests from this editor.
     */
    public void setPresenter(ITextContainerEditorPresenter presenter);
    public void setContainerText(String text);
    public String getContainerText();
    public void setMaxTextLength(int maxLength);
}
