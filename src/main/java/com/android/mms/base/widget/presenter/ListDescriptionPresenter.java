/*
 * Sets itself as the list description view's presenter and keeps the context and view for
 * subclasses; selecting the description does nothing here, which leaves subclasses to give it a
 * behavior.
 */
package com.android.mms.base.widget.presenter;

import android.content.Context;

import com.android.mms.base.widget.IListDescriptionPresenter;
import com.android.mms.base.widget.IListDescriptionView;

public class ListDescriptionPresenter implements IListDescriptionPresenter {

    protected Context mContext;
    private IListDescriptionView mView;

    public ListDescriptionPresenter(Context context, IListDescriptionView view) {
        mContext = context;
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void onListDescriptionSelected() {
        // Do nothing
    }

    protected IListDescriptionView getView() {
        return mView;
    }
}
