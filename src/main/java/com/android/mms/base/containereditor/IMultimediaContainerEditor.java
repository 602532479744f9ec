package com.android.mms.base.containereditor;

import android.graphics.Bitmap;

/**
 * Implement this interface to create editable multimedia container view.
 */
public interface IMultimediaContainerEditor {
    public void setPresenter(IMultiMediaContainerEditorPresenter presenter);
    /**
     * Presenters call this again each time the model reports a change.
     */
    public void setThumbnail(Bitmap thumbnail);
}
