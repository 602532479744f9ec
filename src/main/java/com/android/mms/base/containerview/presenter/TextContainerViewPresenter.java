/*
 * Shows a text model's string in a text container view and refreshes it on change.
 * setContentToView stores the view and the model, registers this presenter on both, and sets the
 * current text. onContainerChanged re-reads getText from the stored model.
 */
package com.android.mms.base.containerview.presenter;

import android.content.Context;

import com.android.mms.base.container.IContainerModelPresenter;
import com.android.mms.base.container.ITextContainerModel;
import com.android.mms.base.containerview.ITextContainerView;
import com.android.mms.base.containerview.ITextContainerViewPresenter;

public class TextContainerViewPresenter implements ITextContainerViewPresenter, IContainerModelPresenter {

    private Context mContext;

    private ITextContainerView mView;
    private ITextContainerModel mModel;

    public TextContainerViewPresenter(Context context) {
        mContext = context;
    }

    public void setContentToView(ITextContainerView view, ITextContainerModel container) {
        mView = view;
        mModel = container;
        container.setPresenter(this);
        view.setPresenter(this);
        view.setContainerText(container.getText());
    }

    /**
     * Valid only after setContentToView has stored mView and mModel.
     */
    @Override
    public void onContainerChanged() {
        mView.setContainerText(mModel.getText());
    }
}
