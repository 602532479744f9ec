/*
 * Switches the action bar layout when the layout mode changes. In delete-select mode it shows a
 * select-all view, driven by its own presenter that observes the checked list model. In
 * forward-select mode it shows a plain forward title with an up arrow. Other modes, and changes
 * from other models, leave the action bar untouched.
 */
package com.android.mms.composemessage.presenter;

import android.app.ActionBar;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.android.mms.R;
import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.widget.ICheckableListStatusModel;
import com.android.mms.base.widget.IDeletableListPresenter;
import com.android.mms.base.widget.ISelectAllActionBarView;
import com.android.mms.base.widget.presenter.MultiSelectTitlePresenter;
import com.android.mms.base.widget.view.SelectAllActionBarView;
import com.android.mms.composemessage.ILayoutModeModel;

public class ComposeTitleBarPresenter implements IModelChangedObserver {
	
	private ActionBar mActionBar;
    private View mMultiSelectTitleView;

	private Context mContext;
    private MultiSelectTitlePresenter mMultiSelectTitlePresenter;

	public ComposeTitleBarPresenter(Context ctx, ActionBar actionbar, ICheckableListStatusModel checkListModel,
			IDeletableListPresenter deletePresenter) {
		mContext = ctx;
		mActionBar = actionbar;
		// The select-all view and its presenter are built once here and reused each time delete
		// mode is entered.
		mMultiSelectTitleView = new SelectAllActionBarView(mContext);
		mMultiSelectTitlePresenter = new MultiSelectTitlePresenter(mContext, (ISelectAllActionBarView) mMultiSelectTitleView, deletePresenter);
		checkListModel.addModelChangedObserver(mMultiSelectTitlePresenter);
	}

	@Override
	public void onModelChanged(IModelChangedObservable changedObservable) {
		if (changedObservable instanceof ILayoutModeModel) {
			ILayoutModeModel modeModel = (ILayoutModeModel) changedObservable;
			final int layoutMode = modeModel.getLayoutMode();
			bindViewToTitleBar(layoutMode);
		}
	}
	
	private void bindViewToTitleBar(int mode) {
		if (mode == ILayoutModeModel.MODE_DELETE_SELECT) {
		    // The mask limits the change to the custom-view flag, so the other display options
		    // keep their values.
		    mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
		    // The custom view fills the bar and is aligned to the end and to the vertical centre.
		    mActionBar.setCustomView(mMultiSelectTitleView,
		            new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
		                    ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.END));
		}else if (mode == ILayoutModeModel.MODE_FORWARD_SELECT) {
			setForwardTitle();
		}
	}
	
    private void setForwardTitle() {
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE, ActionBar.DISPLAY_SHOW_TITLE);
        // Turns the custom view off in case delete mode showed it earlier.
        mActionBar.setDisplayShowCustomEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setTitle(mContext.getString(R.string.menu_forward));
    }
}
