/*
 * Lets a binder fill a chainable container editor view from a chainable container model.
 */
package com.android.mms.base.containereditor;

import com.android.mms.base.container.IChainableContainerModel;

public interface IChainableContainerEditorBinder {
    public void setContentToView(IChainableContainerEditor view, IChainableContainerModel model);
}
