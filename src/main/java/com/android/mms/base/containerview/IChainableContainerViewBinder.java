/*
 * Fills a chainable container view from a chainable container model.
 */
package com.android.mms.base.containerview;

import com.android.mms.base.container.IChainableContainerModel;

public interface IChainableContainerViewBinder {
    void setContentToView(IChainableContainerView view, IChainableContainerModel container);
}
