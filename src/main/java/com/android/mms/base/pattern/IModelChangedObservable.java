/*
 * Contract for an object that keeps model-change observers and notifies them on request.
 */
package com.android.mms.base.pattern;

public interface IModelChangedObservable {
    void addModelChangedObserver(IModelChangedObserver observer);

    void removeModelChangedObserver(IModelChangedObserver observer);

    void clearModelChangedObserver();

    void notifyModelChanged();
}
