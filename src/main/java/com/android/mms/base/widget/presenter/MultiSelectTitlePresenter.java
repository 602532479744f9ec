package com.android.mms.base.widget.presenter;

import android.content.Context;

import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.widget.ICheckableListStatusModel;
import com.android.mms.base.widget.IDeletableListPresenter;
import com.android.mms.base.widget.ISelectAllActionBarPresenter;
import com.android.mms.base.widget.ISelectAllActionBarView;

/**
 * the basic class to connect multi select title view
 * with multi select title model
 *
 */
public class MultiSelectTitlePresenter implements IModelChangedObserver, ISelectAllActionBarPresenter {

    /**
     * the view to be interacted
     */
    private ISelectAllActionBarView mMultiSelectTitleView;

    /**
     * the delete list presenter
     */
    private IDeletableListPresenter mDeletePresenter;

    /**
     * standard constructor of multi select title presenter
     *
     * @param context the context
     * @param view    the view to be interacted
     */
    public MultiSelectTitlePresenter(Context context, ISelectAllActionBarView view) {
        mMultiSelectTitleView = view;
        view.setPresenter(this);
    }

    /**
     * another constructor which allows setting delete list presenter
     *
     * @param context         the context
     * @param view            the view to be interacted
     * @param deletePresenter the delete list presenter
     */
    public MultiSelectTitlePresenter(Context context, ISelectAllActionBarView view, IDeletableListPresenter deletePresenter) {
        mMultiSelectTitleView = view;
        view.setPresenter(this);
        mDeletePresenter = deletePresenter;
    }

    @Override
    public void selectAllChecked(boolean selectAll) {
        // Without a delete presenter (first constructor), toggling select all changes nothing.
        if (mDeletePresenter != null) {
            mDeletePresenter.setCheckAll(selectAll);
        }
    }

    @Override
    public void onModelChanged(IModelChangedObservable observable) {
        if (observable instanceof ICheckableListStatusModel) {
            ICheckableListStatusModel model = (ICheckableListStatusModel) observable;
            // The counter and the select all state come from the same model notification, so they
            // stay in step. Other observables are ignored.
            int count = model.getCheckedListItemCount();
            mMultiSelectTitleView.updateCounter(count);
            mMultiSelectTitleView.setSelectAllChecked(model.isAllChecked());
        }
    }

}
