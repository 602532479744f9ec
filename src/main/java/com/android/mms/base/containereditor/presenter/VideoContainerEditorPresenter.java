/*
 * Connects a Video multimedia model to a thumbnail editor view. setContentToView links the two
 * through this presenter and shows the model's thumbnail; each model change re-reads and re-sets
 * it, removal requests are passed to the model, and context-menu and item-selection callbacks are
 * empty.
 */
package com.android.mms.base.containereditor.presenter;

import android.content.Context;

import com.android.mms.base.container.IContainerModelPresenter;
import com.android.mms.base.container.IMultimediaContainerModel;
import com.android.mms.base.containereditor.IMultiMediaContainerEditorBinder;
import com.android.mms.base.containereditor.IMultiMediaContainerEditorPresenter;
import com.android.mms.base.containereditor.IMultimediaContainerEditor;

public class VideoContainerEditorPresenter implements
IMultiMediaContainerEditorPresenter, IContainerModelPresenter,
IMultiMediaContainerEditorBinder {

    private Context mContext;
    private IMultimediaContainerEditor mView;
    private IMultimediaContainerModel mModel;

    public VideoContainerEditorPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void setContentToView(IMultimediaContainerEditor view,
            IMultimediaContainerModel model) {
        mView = view;
        mModel = model;
        model.setPresenter(this);
        view.setPresenter(this);
        // Thumbnail pushed once at bind time; later refreshes come through onContainerChanged.
        view.setThumbnail(model.getThumbnail());
    }

    @Override
    public void onContainerChanged() {
        // Depends on mView and mModel from setContentToView.
        mView.setThumbnail(mModel.getThumbnail());
    }

    @Override
    public void onCreateContextMenu() {
    }

    @Override
    public void onItemSelected() {
    }

    @Override
    public void onRemoveRequested() {
        mModel.requestRemove();
    }

}
