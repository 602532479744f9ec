/*
 * Callbacks a multimedia container editor sends for selection, context menu and removal.
 */
package com.android.mms.base.containereditor;

public interface IMultiMediaContainerEditorPresenter {
    public void onItemSelected();
    public void onCreateContextMenu();
    public void onRemoveRequested();
}
