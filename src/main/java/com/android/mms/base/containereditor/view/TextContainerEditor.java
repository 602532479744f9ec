/*
 * EditText implementing the text container editor interface. It stores its presenter, but
 * setContainerText and setMaxTextLength ignore their arguments and getContainerText always returns
 * null, so TextContainerEditorPresenter.onEditorTextChanged passes null to the model.
 */
package com.android.mms.base.containereditor.view;

import android.content.Context;
import android.widget.EditText;

import com.android.mms.base.containereditor.ITextContainerEditor;
import com.android.mms.base.containereditor.ITextContainerEditorPresenter;

public class TextContainerEditor extends EditText implements ITextContainerEditor {

    ITextContainerEditorPresenter mPresenter;
    public TextContainerEditor(Context context) {
        super(context);
    }
    @Override
    public void setContainerText(String text) {
    }
    @Override
    public void setPresenter(ITextContainerEditorPresenter presenter) {
        mPresenter = presenter;
    }
    @Override
    public String getContainerText() {
        return null;
    }
    @Override
    public void setMaxTextLength(int maxLength) {
    }
}
