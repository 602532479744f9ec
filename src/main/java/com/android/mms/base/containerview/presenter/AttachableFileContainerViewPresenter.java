/*
 * Binds an attachable-file model to a multimedia container view and keeps the view's thumbnail in
 * step with the model. setContentToView records both ends, registers this object as presenter on
 * each, and pushes the current thumbnail. onContainerChanged later re-reads the thumbnail from the
 * stored model.
 */
package com.android.mms.base.containerview.presenter;

import android.content.Context;

import com.android.mms.base.container.IContainerModelPresenter;
import com.android.mms.base.container.IMultimediaContainerModel;
import com.android.mms.base.containerview.IMultiMediaContainerViewBinder;
import com.android.mms.base.containerview.IMultiMediaContainerViewPresenter;
import com.android.mms.base.containerview.IMultimediaContainerView;

public class AttachableFileContainerViewPresenter implements IMultiMediaContainerViewPresenter,
        IContainerModelPresenter, IMultiMediaContainerViewBinder {

    private Context mContext;
    private IMultimediaContainerView mView;
    private IMultimediaContainerModel mModel;

    public AttachableFileContainerViewPresenter(Context context) {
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
     * Requires an earlier setContentToView, since it reads the mView and mModel stored there and
     * nowhere else.
     */
    @Override
    public void onContainerChanged() {
        mView.setThumbnail(mModel.getThumbnail());
    }
}
