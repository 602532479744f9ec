/*
 * Checks that a container's size does not exceed a maximum held as a long. There is only an upper
 * bound, and the container is read through getSize on each validate call.
 */
package com.android.mms.base.container.model.contentrestriction;

import com.android.mms.base.container.IContentRestriction;
import com.android.mms.base.container.ISizeRestrictedContainer;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.android.mms.base.container.contentrestrictionexception.ExceedSizeContentRestrictionException;

public class SizeRestriction implements IContentRestriction {
    private ISizeRestrictedContainer mSizeRestrictedContainer;

    private long mMaxSize;

    private static final long INITIAL_VALUE = 0;

    public SizeRestriction() {
        this(null, INITIAL_VALUE);
    }

    public SizeRestriction(ISizeRestrictedContainer restrictedContainer) {
        this(restrictedContainer, INITIAL_VALUE);
    }

    public SizeRestriction(long maxSize) {
        this(null, maxSize);
    }

    public SizeRestriction(ISizeRestrictedContainer restrictedContainer, long maxSize) {
        setSizeRestrictedContainer(restrictedContainer);
        setMaxSize(maxSize);
    }

    public void setSizeRestrictedContainer(ISizeRestrictedContainer containerModel) {
        mSizeRestrictedContainer = containerModel;
    }

    public void setMaxSize(long maxSize) {
        mMaxSize = maxSize;
    }

    @Override
    public void validate() throws ContentRestrictionException {
        // Only a size strictly greater than the maximum throws: with a maximum of 307200, a size
        // of 307200 passes and 307201 throws. With the default maximum of 0, any positive size
        // throws.
        if (mSizeRestrictedContainer.getSize() > mMaxSize) {
            throw new ExceedSizeContentRestrictionException();
        }
    }
}
