/*
 * Base contract of every container node: it reports playability, duration, size and type, collects
 * restrictions, notifies one presenter of changes, and keeps a parent link so it can ask to be
 * removed.
 */
package com.android.mms.base.container;

/**
 * container 기본 인터페이스 정의
 * */
public interface IContainerModel {
    boolean isPlayable();
    long getDuration();
    long getSize();

    void addContentRestriction(IContentRestriction contentRestriction);
    ContainerType getContainerType();
    void setPresenter(IContainerModelPresenter view);

    void notifyModelChanged();
    void setParent(IContainerModel parentContainer);
    void requestRemove();
}
