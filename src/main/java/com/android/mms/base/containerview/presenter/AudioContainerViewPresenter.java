/*
 * Connects an audio container model to a multimedia container view through its thumbnail.
 * setContentToView keeps references to both, registers this object as presenter of each, and shows
 * the model's current thumbnail. onContainerChanged repeats that thumbnail push from the stored
 * model.
 */
package com.android.mms.base.containerview.presenter;

import android.content.Context;

import com.android.mms.base.container.IContainerModelPresenter;
import com.android.mms.base.container.IMultimediaContainerModel;
import com.android.mms.base.containerview.IMultiMediaContainerViewBinder;
import com.android.mms.base.containerview.IMultiMediaContainerViewPresenter;
import com.android.mms.base.containerview.IMultimediaContainerView;

public class AudioContainerViewPresenter implements IMultiMediaContainerViewPresenter, IContainerModelPresenter, IMultiMediaContainerViewBinder {

    private Context mContext;
    private IMultimediaContainerView mView;
    private IMultimediaContainerModel mModel;

    public AudioContainerViewPresenter(Context context) {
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
     * Depends on setContentToView having run first, because mView and mModel are only assigned
     * there.
     */
    @Override
    public void onContainerChanged() {
        mView.setThumbnail(mModel.getThumbnail());
    }
}
