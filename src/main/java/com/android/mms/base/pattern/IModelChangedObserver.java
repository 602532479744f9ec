/*
 * Callback that receives the observable whose model changed when that observable notifies its
 * observers.
 */
package com.android.mms.base.pattern;

public interface IModelChangedObserver {
    void onModelChanged(IModelChangedObservable observable);
}
