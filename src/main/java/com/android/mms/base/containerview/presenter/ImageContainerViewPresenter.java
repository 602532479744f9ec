/*
 * Presents an image container model in a multimedia container view as a thumbnail. The binding
 * call saves the view and the model, makes this object the presenter of both, and sets the
 * thumbnail. Later change notices copy the model's thumbnail to the view again.
 */
package com.android.mms.base.containerview.presenter;

import android.content.Context;

import com.android.mms.base.container.IContainerModelPresenter;
import com.android.mms.base.container.IMultimediaContainerModel;
import com.android.mms.base.containerview.IMultiMediaContainerViewBinder;
import com.android.mms.base.containerview.IMultiMediaContainerViewPresenter;
import com.android.mms.base.containerview.IMultimediaContainerView;

public class ImageContainerViewPresenter implements IMultiMediaContainerViewPresenter, IContainerModelPresenter, IMultiMediaContainerViewBinder {
    private Context mContext;
    private IMultimediaContainerView mView;
    private IMultimediaContainerModel mModel;

    public ImageContainerViewPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void setContentToView(IMultimediaContainerView view, IMultimediaContainerModel container) {
        mView = view;
        mModel = container;
        container.setPresenter(this);
        view.setPresenter(this);
        view.setThumbnail(container.getThumbnail());
    }

    @Override
    public void onItemSelected() {

    }

    /**
     * Calling this before setContentToView would find mView and mModel unset, since only that
     * method assigns them.
     */
    @Override
    public void onContainerChanged() {
        mView.setThumbnail(mModel.getThumbnail());
    }
}
