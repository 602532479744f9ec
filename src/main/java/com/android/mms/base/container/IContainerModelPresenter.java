/*
 * Callback a container invokes when its content or children change.
 */
package com.android.mms.base.container;

public interface IContainerModelPresenter {
    void onContainerChanged();
}
