/*
 * Holds the text of one TEXT container. setText stores the string before validate() runs, so a
 * restriction that reads getTextCount sees the new text. A failed check leaves the new text in
 * place but skips the notification. The one-argument setText always notifies.
 */
package com.android.mms.base.container.model;

import android.content.Context;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.ITextContainerModel;
import com.android.mms.base.container.ITextLengthRestrictedContainer;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;

public class TextContainerModel extends MediaContainerModel implements ITextContainerModel, ITextLengthRestrictedContainer {
    private String mText;

    public TextContainerModel(Context context) {
        super(context);
        mContainerType = ContainerType.TEXT;
    }

    @Override
    public void setText(String text) throws ContentRestrictionException {
        setText(text, true);
    }

    // Override ITextContainerModel
    @Override
    public void setText(String text, boolean notify)
            throws ContentRestrictionException {
        mText = text;

        validate();

        if (notify) {
            notifyModelChanged();
        }
    }

    @Override
    public String getText() {
        return mText;
    }

    @Override
    public int getTextCount() {
        // This count is what TextLengthRestriction compares against its cap. Before any setText,
        // mText is null and this call throws NullPointerException.
        return mText.length();
    }

    @Override
    public boolean isPlayable() {
        return true;
    }
}
