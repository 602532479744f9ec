/*
 * Lets a binder fill a multimedia container editor view from a multimedia container model.
 */
package com.android.mms.base.containereditor;

import com.android.mms.base.container.IMultimediaContainerModel;

public interface IMultiMediaContainerEditorBinder {
    public void setContentToView(IMultimediaContainerEditor view, IMultimediaContainerModel model);
}
