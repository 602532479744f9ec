package com.android.mms.base.containereditor;

import android.view.View;

/**
 * Implement this interface to create editor view.
 */
public interface IContainerEditor {
    /**
     * set View Presenter to this view
     * @param presenter Presenter to handle ui event
     */
    public void setPresenter(IContainerEditorViewPresenter presenter);
    /**
     * Add view to the editor. The position of the view is determined by this method.
     * @param view View to add
     */
    public void addView(View view);
    /**
     * Removes every view added with addView. Callers use getCurrentFocusIndex as a slide index, so
     * it must stay within the slide count.
     */
    public void removeAll();
    /**
     * Get the index of the view which has focus currently.
     * @return The index of container which has focus.
     */
    public int getCurrentFocusIndex();
}
