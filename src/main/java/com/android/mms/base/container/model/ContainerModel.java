/*
 * Shared state and behaviour for all containers: type, presenter, parent link, duration, size and
 * an ordered list of restrictions. Subclasses set mContainerType in their constructors, call
 * validate() after changing content, and call notifyModelChanged() once it passes. requestRemove
 * uses the parent link set by a chainable parent to detach this node.
 */
package com.android.mms.base.container.model;

import android.content.Context;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.IChainableContainerModel;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.IContainerModelPresenter;
import com.android.mms.base.container.IContentRestriction;
import com.android.mms.base.container.ISizeRestrictedContainer;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;

import java.util.ArrayList;

public abstract class ContainerModel implements IContainerModel, ISizeRestrictedContainer {
    protected Context mContext;

    protected ContainerType mContainerType;
    protected IContainerModelPresenter mPresenter;

    protected IContainerModel mParentContainer;

    /**
     * The default duration is 4 * 1000 = 4000, applied in the constructor.
     */
    private static final long DEFAULT_DURATION = 4 * 1000;

    private long mDuration;
    private long mSize;

    private ArrayList<IContentRestriction> mContentRestrictionList;

    public ContainerModel(Context context) {
        mContainerType = ContainerType.UNKNOWN;
        mParentContainer = null;

        mDuration = DEFAULT_DURATION;

        mContentRestrictionList = new ArrayList<IContentRestriction>();

        mContext = context;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public long getSize() {
        return mSize;
    }

    @Override
    public void addContentRestriction(IContentRestriction contentRestriction) {
        mContentRestrictionList.add(contentRestriction);
    }

    @Override
    public ContainerType getContainerType() {
        return mContainerType;
    }

    @Override
    public void setPresenter(IContainerModelPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void notifyModelChanged() {
        // With no presenter attached, or after requestRemove has cleared it, changes are not
        // reported to anyone.
        if (mPresenter != null) {
            mPresenter.onContainerChanged();
        }
    }

    @Override
    public void setParent(IContainerModel parentContainer) {
        mParentContainer = parentContainer;
    }

    @Override
    public void requestRemove() {
        // The parent's removeContainer notifies the parent's presenter. Afterwards this node drops
        // both its parent link and its own presenter, so its later changes reach no one. With no
        // parent, only the presenter is cleared.
        if (mParentContainer != null) {
            if (mParentContainer instanceof IChainableContainerModel) {
                IChainableContainerModel parent = (IChainableContainerModel) mParentContainer;
                parent.removeContainer(this);
            }

            mParentContainer = null;
        }

        mPresenter = null;
    }

    protected void validate() throws ContentRestrictionException {
        // Restrictions run in insertion order and the first failure throws, so later restrictions
        // go unchecked. An empty list always passes.
        for (IContentRestriction contentRestriction : mContentRestrictionList) {
            contentRestriction.validate();
        }
    }
}
