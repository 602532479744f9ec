/*
 * Applies the same first-child check to a slideshow, raising
 * InvalidChildTypeContentRestrictionException for UNKNOWN.
 */
package com.android.mms.base.container.model.contentrestriction;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.android.mms.base.container.contentrestrictionexception.InvalidChildTypeContentRestrictionException;

import java.util.ArrayList;

public class SlideshowChildTypeRestriction extends ChildTypeRestriction {
    @Override
    public void validate() throws ContentRestrictionException {
        ArrayList<ContainerType> childTypeList = getChildTypeList();
        // Children after index 0 are not inspected; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        if (childTypeList.get(0) == ContainerType.UNKNOWN) {
            throw new InvalidChildTypeContentRestrictionException();
        }
    }
}
