/*
 * Wraps a single container model in a container view: it registers itself on the view, has a
 * ContainerViewBinder build the model's own view, and adds that as a child.
 */
package com.android.mms.base.containerview.presenter;

import android.content.Context;
import android.view.View;

import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.containerview.IContainerView;
import com.android.mms.base.containerview.IContainerViewPresenter;

public class ContainerViewPresenter implements IContainerViewPresenter {

    private Context mContext;

    private IContainerView mView;
    private IContainerModel mModel;

    public ContainerViewPresenter(Context context) {
        mContext = context;
    }

    /**
     * Only the view is told about this presenter; the model's presenter is set by whichever
     * presenter the binder creates.
     */
    public void setContentToView(IContainerView view, IContainerModel container) {
        mView = view;
        mModel = container;
        view.setPresenter(this);
        ContainerViewBinder binder = new ContainerViewBinder(mContext);
        View containerView = binder.bind(container);
        mView.addView(containerView);
    }
}
