package com.android.mms.base.containereditor;

import android.net.Uri;

import com.android.mms.base.container.IContainerModel;

/**
 * DraftMessagePresenter interface must have onDraftMessageLoaded
 * and onDraftMessageSaved callback method.
 */
public interface IContainerEditorModelPresenter {
    /**
     * Should be called when draft message is loaded
     * @param container the container which has the contents of the draft message
     */
    public void onDraftMessageLoaded(IContainerModel container);
    /**
     * Should be called when draft message is saved
     * @param messageUri uri of the saved draft message
     */
    public void onDraftMessageSaved(Uri messageUri);
}
