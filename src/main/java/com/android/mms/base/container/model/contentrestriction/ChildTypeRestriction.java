/*
 * Base for restrictions that inspect a container's ordered list of child types. Subclasses supply
 * validate and read the list through getChildTypeList, which asks the container on each call.
 */
package com.android.mms.base.container.model.contentrestriction;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.IChildTypeRestrictedContainer;
import com.android.mms.base.container.IContentRestriction;

import java.util.ArrayList;

public abstract class ChildTypeRestriction implements IContentRestriction {
    private IChildTypeRestrictedContainer mChildTypeRestrictedContainer;

    public ChildTypeRestriction() {
        this(null);
    }

    public ChildTypeRestriction(IChildTypeRestrictedContainer restrictedContainer) {
        setChildTypeRestrictedContainer(restrictedContainer);
    }

    public void setChildTypeRestrictedContainer(IChildTypeRestrictedContainer containerModel) {
        mChildTypeRestrictedContainer = containerModel;
    }

    /**
     * Needs a container set by the constructor or the setter; the no-argument constructor leaves
     * it null.
     */
    protected ArrayList<ContainerType> getChildTypeList() {
        return mChildTypeRestrictedContainer.getChildTypeList();
    }
}
