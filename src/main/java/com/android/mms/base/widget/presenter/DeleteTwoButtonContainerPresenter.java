/*
 * Drives a two-button container for deleting checked list items: the right button asks the
 * deletable list presenter to delete its checked items. The right button's enabled state follows
 * the checks only while this presenter receives change notifications from a checkable list status
 * model.
 */
package com.android.mms.base.widget.presenter;

import android.content.Context;

import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.widget.ICheckableListStatusModel;
import com.android.mms.base.widget.IDeletableListPresenter;
import com.android.mms.base.widget.ITwoButtonContainerView;

public class DeleteTwoButtonContainerPresenter extends TwoButtonContainerPresenter implements IModelChangedObserver {
    protected IDeletableListPresenter mDeleteListPresenter;

    public DeleteTwoButtonContainerPresenter(Context context, ITwoButtonContainerView buttonContainerView,
        IDeletableListPresenter deleteListPresenter) {
        super(context, buttonContainerView);
        // Makes the view report its button events to this subclass, so the override of
        // onRightSelected below handles them.
        buttonContainerView.setPresenter(this);
        mDeleteListPresenter = deleteListPresenter;
    }

    @Override
    public void onRightSelected() {
        // With no delete presenter, the right button does nothing.
        if (mDeleteListPresenter != null) {
            mDeleteListPresenter.deleteCheckedItems();
        }
    }

    @Override
    public void onModelChanged(IModelChangedObservable observable) {
        if (observable instanceof ICheckableListStatusModel) {
            ICheckableListStatusModel model = (ICheckableListStatusModel)observable;

            int count = model.getCheckedListItemCount();
            // The right button is enabled only while at least one item is checked; for example, 0
            // checked disables it and 3 checked enables it.
            getView().setRightButtonEnabled(count > 0);
        }
    }
}
