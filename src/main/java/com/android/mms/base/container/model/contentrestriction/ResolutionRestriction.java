/*
 * Checks that a container's width and height each fall within inclusive bounds. The bounds and the
 * container come from the constructor or the setters, with 0 for any bound left out and null for
 * an omitted container. validate reads getWidth and getHeight again on each call.
 */
package com.android.mms.base.container.model.contentrestriction;

import com.android.mms.base.container.IContentRestriction;
import com.android.mms.base.container.IResolutionRestrictedContainer;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.android.mms.base.container.contentrestrictionexception.ExceedResolutionContentRestrictionException;

public class ResolutionRestriction implements IContentRestriction {
    private IResolutionRestrictedContainer mResolutionRestrictedContainer;

    private int mMinWidth;
    private int mMinHeight;

    private int mMaxWidth;
    private int mMaxHeight;

    private static final int INITIAL_VALUE = 0;

    /**
     * With all four bounds at 0, only a 0 by 0 resolution passes, which is what
     * VideoContainerModel reports.
     */
    public ResolutionRestriction() {
        this(null, INITIAL_VALUE, INITIAL_VALUE, INITIAL_VALUE, INITIAL_VALUE);
    }

    public ResolutionRestriction(IResolutionRestrictedContainer restrictedContainer) {
        this(restrictedContainer, INITIAL_VALUE, INITIAL_VALUE, INITIAL_VALUE, INITIAL_VALUE);
    }

    public ResolutionRestriction(int minWidth, int minHeight, int maxWidth, int maxHeight) {
        this(null, minWidth, minHeight, maxWidth, maxHeight);
    }

    public ResolutionRestriction(IResolutionRestrictedContainer restrictedContainer, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        setResolutionRestrictedContainer(restrictedContainer);
        setValidResolution(minWidth, minHeight, maxWidth, maxHeight);
    }

    public void setResolutionRestrictedContainer(IResolutionRestrictedContainer containerModel) {
        mResolutionRestrictedContainer = containerModel;
    }

    /**
     * Argument order is min width, min height, max width, max height, which differs from a
     * width-then-height pairing.
     */
    public void setValidResolution(int minWidth, int minHeight, int maxWidth, int maxHeight) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;

        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    @Override
    public void validate() throws ContentRestrictionException {
        int width = mResolutionRestrictedContainer.getWidth();
        int height = mResolutionRestrictedContainer.getHeight();

        // Either dimension out of range throws. With width bounds 100 to 640 and height bounds 100
        // to 480, 640 by 480 passes, while 641 by 480 or 640 by 99 throws.
        if (!(width >= mMinWidth && width <= mMaxWidth) || !(height >= mMinHeight && height <= mMaxHeight)) {
            throw new ExceedResolutionContentRestrictionException();
        }
    }
}
