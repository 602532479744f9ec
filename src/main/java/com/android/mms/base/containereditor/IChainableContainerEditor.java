package com.android.mms.base.containereditor;

import android.view.View;

/**
 * Implement this interface to create editable chainalbe container view.
 */
public interface IChainableContainerEditor {
    public void setPresenter(IChainableContainerEditorPresenter presenter);
    /**
     * add a view to container view
     */
    public void addView(View view);
    /**
     * Inserts at a given position. The slide presenter passes 0 for text-on-top layouts.
     */
    public void addView(View view, int index);
    public void removeAll();
}
