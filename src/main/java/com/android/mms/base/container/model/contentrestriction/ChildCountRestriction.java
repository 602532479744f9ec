/*
 * Checks that a container's child count lies within an inclusive range. The container and the
 * bounds can be given at construction or later through the setters. validate reads getChildCount
 * on every call, so it reflects the current children. Constructors that omit a value use null for
 * the container and 0 for the bounds.
 */
package com.android.mms.base.container.model.contentrestriction;

import com.android.mms.base.container.IChildCountRestrictedContainer;
import com.android.mms.base.container.IContentRestriction;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.android.mms.base.container.contentrestrictionexception.ExceedChildCountContentRestrictionException;

public class ChildCountRestriction implements IContentRestriction {
    private IChildCountRestrictedContainer mChildCountRestrictedContainer;

    private int mMinChildCount;
    private int mMaxChildCount;

    /**
     * With both bounds left at 0, only a childless container passes.
     */
    private static final int INITIAL_VALUE = 0;

    public ChildCountRestriction() {
        this(null, INITIAL_VALUE, INITIAL_VALUE);
    }

    public ChildCountRestriction(IChildCountRestrictedContainer restrictedContainer) {
        this(restrictedContainer, INITIAL_VALUE, INITIAL_VALUE);
    }

    public ChildCountRestriction(int minChildCount, int maxChildCount) {
        this(null, minChildCount, maxChildCount);
    }

    public ChildCountRestriction(IChildCountRestrictedContainer restrictedContainer, int minChildCount, int maxChildCount) {
        setChildCountRestrictedContainer(restrictedContainer);
        setValidChildCount(minChildCount, maxChildCount);
    }

    public void setChildCountRestrictedContainer(IChildCountRestrictedContainer containerModel) {
        mChildCountRestrictedContainer = containerModel;
    }

    public void setValidChildCount(int minChildCount, int maxChildCount) {
        mMinChildCount = minChildCount;
        mMaxChildCount = maxChildCount;
    }

    @Override
    public void validate() throws ContentRestrictionException {
        // A container must be set before validate runs, or this call throws NullPointerException.
        int childCount = mChildCountRestrictedContainer.getChildCount();

        // Both bounds are inclusive: with 1 and 3, counts from 1 to 3 pass while 0 or 4 throw. If
        // the minimum exceeds the maximum, every count throws.
        if (childCount < mMinChildCount || childCount > mMaxChildCount) {
            throw new ExceedChildCountContentRestrictionException();
        }
    }
}
