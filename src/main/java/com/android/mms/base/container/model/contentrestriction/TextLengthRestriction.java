/*
 * Caps a container's text length, read through getTextCount, at a maximum. The container and the
 * cap come from the constructor or the setters; an omitted cap is 0 and an omitted container is
 * null.
 */
package com.android.mms.base.container.model.contentrestriction;

import com.android.mms.base.container.IContentRestriction;
import com.android.mms.base.container.ITextLengthRestrictedContainer;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.android.mms.base.container.contentrestrictionexception.ExceedTextLengthContentRestrictionException;

public class TextLengthRestriction implements IContentRestriction {
    private ITextLengthRestrictedContainer mTextLengthRestrictedContainer;

    private int mMaxTextLength;

    private static final int INITIAL_VALUE = 0;

    public TextLengthRestriction() {
        this(null, INITIAL_VALUE);
    }

    public TextLengthRestriction(ITextLengthRestrictedContainer restrictedContainer) {
        this(restrictedContainer, INITIAL_VALUE);
    }

    public TextLengthRestriction(int maxTextLength) {
        this(null, maxTextLength);
    }

    public TextLengthRestriction(ITextLengthRestrictedContainer restrictedContainer, int maxTextLength) {
        setTextLengthRestrictedContainer(restrictedContainer);
        setMaxTextLength(maxTextLength);
    }

    public void setTextLengthRestrictedContainer(ITextLengthRestrictedContainer containerModel) {
        mTextLengthRestrictedContainer = containerModel;
    }

    public void setMaxTextLength(int maxTextLength) {
        mMaxTextLength = maxTextLength;
    }

    @Override
    public void validate() throws ContentRestrictionException {
        // Only text strictly longer than the cap throws: with a cap of 160, 160 characters pass
        // and 161 throw. For TextContainerModel the count is String.length in UTF-16 code units,
        // so a character outside the Basic Multilingual Plane counts as two.
        if (mTextLengthRestrictedContainer.getTextCount() > mMaxTextLength) {
            throw new ExceedTextLengthContentRestrictionException();
        }
    }
}
