/*
 * Connects a slideshow model to a chainable editor view and fills that view with one child editor
 * per contained model. setContentToView stores the view and model, registers itself as presenter
 * on both, then asks a ContainerEditorBinder to build a view for each entry of the model's
 * container list and appends it. onContainerChanged clears the view and repeats the whole build
 * from the stored model, so setContentToView must run first or the stored fields are null. Remove
 * requests go straight to the model.
 */
package com.android.mms.base.containereditor.presenter;

import android.content.Context;
import android.view.View;

import com.android.mms.base.container.IChainableContainerModel;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.IContainerModelPresenter;
import com.android.mms.base.container.ISlideshowContainerModel;
import com.android.mms.base.containereditor.IChainableContainerEditor;
import com.android.mms.base.containereditor.IChainableContainerEditorBinder;
import com.android.mms.base.containereditor.IChainableContainerEditorPresenter;

import java.util.ArrayList;

/*
 * 이 Presenetr는 SlideShow전용의 Editor이며 Editor내부Editor의 Presenter를
 * Binding한다
 * 
 */
public class SlideshowContainerEditorPresenter implements
IChainableContainerEditorPresenter, IContainerModelPresenter,
IChainableContainerEditorBinder {

    private Context mContext;
    /* SlideShow Editor */
    private IChainableContainerEditor mView;
    private ISlideshowContainerModel mModel;

    public SlideshowContainerEditorPresenter(Context context) {
        mContext = context;
    }
    @Override
    public void setContentToView(IChainableContainerEditor view,IChainableContainerModel model) {
        mView = view;
        // The model is cast to the slideshow type; any other model throws ClassCastException here,
        // after mView has already been replaced.
        mModel = (ISlideshowContainerModel)model;
        model.setPresenter(this);
        view.setPresenter(this);
        View v;
        // A new binder is built on every call, including each rebuild from onContainerChanged,
        // using the context given to the constructor.
        ContainerEditorBinder binder= new ContainerEditorBinder(mContext);

        ArrayList<IContainerModel> containerList
        = mModel.getContainerList();
        // Children are added in list order; an empty list leaves the view with no children.
        for(IContainerModel m : containerList)
        {
            v = binder.
            bind(m);
            mView.addView(v);
        }
    }
    @Override
    public void onContainerChanged() {
        // Clearing first keeps the rebuild from stacking a second copy of every child view.
        mView.removeAll();
        setContentToView(mView, mModel);
    }
    @Override
    public void onRemoveRequested() {
        mModel.requestRemove();
    }

}
