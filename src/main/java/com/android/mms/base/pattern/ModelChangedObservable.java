/*
 * Keeps a locked list of observers and, on notifyModelChanged, calls each non-null one with a
 * source object. The source is this object by default, or an owner it acts for when given one.
 */
package com.android.mms.base.pattern;

import java.util.ArrayList;

public class ModelChangedObservable implements IModelChangedObservable {
    /**
     * Source passed to every observer; fixed by the constructor.
     */
    private IModelChangedObservable mObservable;
    protected ArrayList<IModelChangedObserver> mObserverSet = new ArrayList<IModelChangedObserver>();

    public ModelChangedObservable() {
        mObservable = this;
    }

    public ModelChangedObservable(IModelChangedObservable observable) {
        mObservable = observable;
    }

    @Override
    public void addModelChangedObserver(IModelChangedObserver o) {
        synchronized (mObserverSet) {
            mObserverSet.add(o);
        }
    }

    @Override
    public void removeModelChangedObserver(IModelChangedObserver o) {
        synchronized (mObserverSet) {
            mObserverSet.remove(o);
        }
    }

    @Override
    public void clearModelChangedObserver() {
        synchronized (mObserverSet) {
            mObserverSet.clear();
        }
    }

    @Override
    public void notifyModelChanged() {
        synchronized (mObserverSet) {
            // Callbacks run while the lock is held, so adding or removing observers from inside
            // one throws ConcurrentModificationException; an observer added twice is called twice.
            for (IModelChangedObserver o : mObserverSet) {
                if (o != null) {
                    o.onModelChanged(mObservable);
                }
            }
        }
    }
}
