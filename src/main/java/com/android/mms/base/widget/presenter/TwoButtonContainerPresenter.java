/*
 * Base presenter for a view with two buttons: the constructor binds itself to the view through
 * setPresenter, and both selection handlers are empty for a subclass to override, using getView
 * and mContext.
 */
package com.android.mms.base.widget.presenter;

import android.content.Context;

import com.android.mms.base.widget.ITwoButtonContainerView;
import com.android.mms.base.widget.ITwoButtonContainerViewPresenter;

public class TwoButtonContainerPresenter implements ITwoButtonContainerViewPresenter {

    public TwoButtonContainerPresenter(Context context, ITwoButtonContainerView view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    protected ITwoButtonContainerView getView() {
        return mView;
    }

    public void onLeftSelected() {
    }

    public void onRightSelected() {
    }

    protected Context mContext;
    private ITwoButtonContainerView mView;
}
