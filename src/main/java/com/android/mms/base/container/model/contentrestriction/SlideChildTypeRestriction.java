/*
 * Rejects a slide whose first child type is UNKNOWN; no other position is examined.
 */
package com.android.mms.base.container.model.contentrestriction;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.android.mms.base.container.contentrestrictionexception.InvalidChildTypeContentRestrictionException;

import java.util.ArrayList;

public class SlideChildTypeRestriction extends ChildTypeRestriction {
    @Override
    public void validate() throws ContentRestrictionException {
        ArrayList<ContainerType> childTypeList = getChildTypeList();
        // On an empty child list, get(0) throws IndexOutOfBoundsException instead of the
        // restriction exception.
        if (childTypeList.get(0) == ContainerType.UNKNOWN) {
            throw new InvalidChildTypeContentRestrictionException();
        }
    }
}
