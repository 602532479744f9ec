/*
 * Presenter for an image multimedia container, linking the model and its editor view in both
 * directions. Once setContentToView has stored both and registered itself, each model change
 * pushes the latest thumbnail to the view. A remove request from the view is passed straight to
 * the model. Both callbacks depend on setContentToView having run first.
 */
package com.android.mms.base.containereditor.presenter;

import android.content.Context;

import com.android.mms.base.container.IContainerModelPresenter;
import com.android.mms.base.container.IMultimediaContainerModel;
import com.android.mms.base.containereditor.IMultiMediaContainerEditorBinder;
import com.android.mms.base.containereditor.IMultiMediaContainerEditorPresenter;
import com.android.mms.base.containereditor.IMultimediaContainerEditor;

public class ImageContainerEditorPresenter implements IMultiMediaContainerEditorPresenter,
        IContainerModelPresenter, IMultiMediaContainerEditorBinder {
    
    private Context mContext;
    private IMultimediaContainerEditor mView;
    private IMultimediaContainerModel mModel;
    
    public ImageContainerEditorPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void setContentToView(IMultimediaContainerEditor view,
            IMultimediaContainerModel model) {
        mView = view;
        mModel = model;
        model.setPresenter(this);
        view.setPresenter(this);

        view.setThumbnail(model.getThumbnail());
    }

    @Override
    public void onContainerChanged() {
        // Always takes the model's current thumbnail, so the view tracks whatever the model now
        // holds.
        mView.setThumbnail(mModel.getThumbnail());
    }

    @Override
    public void onItemSelected() {

    }

    @Override
    public void onCreateContextMenu() {
    }

    @Override
    public void onRemoveRequested() {
        mModel.requestRemove();
    }
}
