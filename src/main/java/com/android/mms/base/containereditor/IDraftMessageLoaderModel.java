package com.android.mms.base.containereditor;

import com.android.mms.base.container.IContainerModel;

/**
 * Implement DraftMessageLoader to load & save draft Message.
 */
public interface IDraftMessageLoaderModel {
    /**
     * Must be set before loadDraft or saveDraft. Both report only through this presenter, possibly
     * from a background thread.
     */
    public void setPresenter(IContainerEditorModelPresenter amodelPresenter);
    /**
     * Load draft message.
     * When load draft message success, model should callback presenter.
     */
    public void loadDraft();
    /**
     * Save container to draft message.
     * @param container container which has all contents for draft message.
     */
    public void saveDraft(IContainerModel container);
}
