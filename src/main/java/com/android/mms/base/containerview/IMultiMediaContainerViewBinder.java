/*
 * Fills a multimedia container view from the matching multimedia container model.
 */
package com.android.mms.base.containerview;

import com.android.mms.base.container.IMultimediaContainerModel;

public interface IMultiMediaContainerViewBinder {
    void setContentToView(IMultimediaContainerView view, IMultimediaContainerModel container);
}
