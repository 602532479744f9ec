package com.android.mms.base.containereditor;

/**
 * DraftMessageEditorPresenter interface must have nothing, only tag interface.
 */
public interface IContainerEditorViewPresenter {
}
