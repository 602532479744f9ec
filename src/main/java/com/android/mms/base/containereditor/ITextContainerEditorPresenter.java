/*
 * Callbacks a text container editor sends when its text changes or removal is requested.
 */
package com.android.mms.base.containereditor;

public interface ITextContainerEditorPresenter {
    public void onEditorTextChanged(String text);
    public void onRemoveRequested();
}
