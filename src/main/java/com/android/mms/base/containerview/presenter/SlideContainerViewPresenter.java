/*
 * Lays out one slide: each child model of the slide is bound to its own view and added to the
 * chainable container view. Non-text children keep list order, while the text view is held back
 * until the loop ends. The slide's layout then places the text view first or last.
 */
package com.android.mms.base.containerview.presenter;

import android.content.Context;
import android.view.View;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.IChainableContainerModel;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.IContainerModelPresenter;
import com.android.mms.base.container.ISlideContainerModel;
import com.android.mms.base.container.SlideContainerLayout;
import com.android.mms.base.containerview.IChainableContainerView;
import com.android.mms.base.containerview.IChainableContainerViewBinder;
import com.android.mms.base.containerview.IChainableContainerViewPresenter;

import java.util.ArrayList;

public class SlideContainerViewPresenter implements IChainableContainerViewPresenter, IContainerModelPresenter, IChainableContainerViewBinder {


    private Context mContext;
    private IChainableContainerView mView;
    private ISlideContainerModel mModel;

    public SlideContainerViewPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void setContentToView(IChainableContainerView view, IChainableContainerModel container) {
        mView = view;
        // The cast relies on ContainerViewBinder routing only SLIDE models to this presenter.
        mModel = (ISlideContainerModel) container;
        container.setPresenter(this);
        view.setPresenter(this);
        ContainerViewBinder binder = new ContainerViewBinder(mContext);
        ArrayList<IContainerModel> containerList = mModel.getContainerList();
        View textView = null;
        // Each child goes through a fresh binder, so a chainable child gets its own presenter and
        // view tree.
        for (IContainerModel model : containerList) {
            View containerView = binder.bind(model);
            if (model.getContainerType() == ContainerType.TEXT) {
                textView = containerView;
            } else {
                mView.addView(containerView);
            }
        }

        // Example: children [TEXT, IMAGE, AUDIO] first add image then audio; with TEXT_ON_TOP the
        // text is inserted at index 0, giving text, image, audio, and otherwise it is appended,
        // giving image, audio, text.
        if(textView != null) {
            SlideContainerLayout layout = mModel.getSlideLayout();
            if (layout == SlideContainerLayout.TEXT_ON_TOP) {
                mView.addView(textView, 0);
            } else {
                mView.addView(textView);
            }
        }

    }


    /**
     * Has no body; the slide's views are built once in setContentToView.
     */
    @Override
    public void onContainerChanged() {

    }
}
