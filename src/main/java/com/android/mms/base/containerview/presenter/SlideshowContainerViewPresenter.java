/*
 * Fills a chainable container view with one child view per model in a slideshow's container list,
 * in list order. Each child goes through a fresh ContainerViewBinder, so chainable children are
 * laid out by their own presenters.
 */
package com.android.mms.base.containerview.presenter;

import android.content.Context;
import android.view.View;

import com.android.mms.base.container.IChainableContainerModel;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.IContainerModelPresenter;
import com.android.mms.base.container.ISlideshowContainerModel;
import com.android.mms.base.containerview.IChainableContainerView;
import com.android.mms.base.containerview.IChainableContainerViewBinder;
import com.android.mms.base.containerview.IChainableContainerViewPresenter;

import java.util.ArrayList;

public class SlideshowContainerViewPresenter implements IChainableContainerViewPresenter, IContainerModelPresenter, IChainableContainerViewBinder {

    private Context mContext;
    private IChainableContainerView mView;
    private ISlideshowContainerModel mModel;

    public SlideshowContainerViewPresenter(Context context) {
        mContext = context;
    }


    @Override
    public void setContentToView(IChainableContainerView view, IChainableContainerModel container) {
        mView = view;
        // The cast relies on ContainerViewBinder sending only SLIDESHOW models to this presenter.
        mModel = (ISlideshowContainerModel) container;
        container.setPresenter(this);
        view.setPresenter(this);
        ContainerViewBinder binder = new ContainerViewBinder(mContext);
        ArrayList<IContainerModel> containerList = mModel.getContainerList();
        // Unlike the slide presenter, no child is reordered; an empty list leaves the view with no
        // children.
        for (IContainerModel model : containerList) {
            View containerView = binder.bind(model);
            mView.addView(containerView);
        }
    }

    /**
     * Has no body; children are bound once, in setContentToView.
     */
    @Override
    public void onContainerChanged() {

    }
}
