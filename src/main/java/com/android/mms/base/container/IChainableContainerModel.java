/*
 * Defines a container that holds an ordered list of child containers, reachable by position or by
 * instance. Adding a child may throw ContentRestrictionException when the container's restrictions
 * reject it, while removing and clearing declare no exception.
 */
package com.android.mms.base.container;

import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;

import java.util.ArrayList;

/**
 * container들을 여러 개 포함할 수 있는 container interface 정의
 */
public interface IChainableContainerModel extends IContainerModel {
    void addContainer(IContainerModel container) throws ContentRestrictionException;
    void addContainer(int position, IContainerModel container) throws ContentRestrictionException;
    IContainerModel getContainer(int position);
    int getContainerIndex(IContainerModel container);
    void removeContainer(IContainerModel container);
    void removeContainer(int position);
    void clearContainer();

    int getCount();
    ArrayList<IContainerModel> getContainerList();
}
