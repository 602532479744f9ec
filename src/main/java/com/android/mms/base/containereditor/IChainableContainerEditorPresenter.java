/*
 * Callback a chainable container editor uses to ask for its container's removal.
 */
package com.android.mms.base.containereditor;

public interface IChainableContainerEditorPresenter {
    public void onRemoveRequested();
}
