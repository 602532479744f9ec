/*
 * Base for containers that own an ordered child list. Adding sets the child's parent, inserts it,
 * checks this container's own restrictions and then notifies the presenter, while removing and
 * clearing notify without checking. A child's requestRemove calls back into removeContainer
 * through the parent link set here. getChildCount and getChildTypeList are read from the same
 * list, so restrictions see the current children.
 */
package com.android.mms.base.container.model;

import android.content.Context;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.IChainableContainerModel;
import com.android.mms.base.container.IChildCountRestrictedContainer;
import com.android.mms.base.container.IChildTypeRestrictedContainer;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;

import java.util.ArrayList;

/**
 * container를 두 개 이상 포함할 수 있는 container class
 * */
public abstract class ChainableContainerModel extends ContainerModel implements IChainableContainerModel,
        IChildCountRestrictedContainer, IChildTypeRestrictedContainer {
    /**
     * Live child list: getContainerList returns this same instance, so callers that change it
     * bypass validation and notification.
     */
    protected ArrayList<IContainerModel> mContainerList;

    public ChainableContainerModel(Context context) {
        super(context);
        mContainerList = new ArrayList<IContainerModel>();
    }

    /**
     * Appends and then validates; on failure the child stays in the list and no notification is
     * sent. As below, the parent is set so that the child's requestRemove can find this list.
     */
    @Override
    public void addContainer(IContainerModel container) throws ContentRestrictionException {
        container.setParent(this);
        mContainerList.add(container);

        validate();
        notifyModelChanged();
    }

    @Override
    public void addContainer(int position, IContainerModel container) throws ContentRestrictionException {
        container.setParent(this);
        // The position must lie in 0..size or ArrayList throws IndexOutOfBoundsException, and by
        // then the child's parent has already been set to this container.
        mContainerList.add(position, container);

        validate();
        notifyModelChanged();
    }

    @Override
    public IContainerModel getContainer(int position) {
        return mContainerList.get(position);
    }

    @Override
    public int getContainerIndex(IContainerModel container) {
        return mContainerList.indexOf(container);
    }

    @Override
    public void removeContainer(IContainerModel container) {
        // Matching uses equals. If the child is absent the list is unchanged but the presenter is
        // still notified, and the child's parent link is never reset here.
        mContainerList.remove(container);
        notifyModelChanged();
    }

    @Override
    public void removeContainer(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1.
        mContainerList.remove(position);
        notifyModelChanged();
    }

    @Override
    public void clearContainer() {
        mContainerList.clear();
        notifyModelChanged();
    }

    @Override
    public ArrayList<IContainerModel> getContainerList() {
        return mContainerList;
    }

    @Override
    public int getCount() {
        return mContainerList.size();
    }

    @Override
    public int getChildCount() {
        return getCount();
    }

    @Override
    public ArrayList<ContainerType> getChildTypeList() {
        // One entry per child in list order, with duplicates kept: children [text, image, text]
        // give [TEXT, IMAGE, TEXT].
        ArrayList<ContainerType> containerChildTypeList = new ArrayList<ContainerType>();

        for (IContainerModel container : mContainerList) {
            containerChildTypeList.add(container.getContainerType());
        }

        return containerChildTypeList;
    }
}
