/*
 * A multimedia container view that shows a thumbnail bitmap and holds a presenter.
 */
package com.android.mms.base.containerview;

import android.graphics.Bitmap;

public interface IMultimediaContainerView {
    void setThumbnail(Bitmap thumbnail);
    void setPresenter(IMultiMediaContainerViewPresenter presenter);
}
