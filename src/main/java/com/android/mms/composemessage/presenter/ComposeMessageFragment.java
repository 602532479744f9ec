/*
 * Builds the compose screen from a message list presenter, a title bar presenter, a composer
 * presenter and a delete button presenter, and wires them to a shared layout mode model and a
 * checked list model. The thread to show comes from the intent's data URI, and a missing URI stops
 * setup with an IllegalArgumentException. Mode changes reach the composer, title bar and delete
 * button presenters. Check changes reach the delete button presenter and the title bar's
 * select-all presenter.
 */
package com.android.mms.composemessage.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.mms.R;
import com.android.mms.base.activity.presenter.MessageCommonFeatureAdaptationFragment;
import com.android.mms.base.widget.ICheckableListStatusModel;
import com.android.mms.base.widget.IMessageListView;
import com.android.mms.base.widget.ITwoButtonContainerView;
import com.android.mms.base.widget.model.CheckableListStatusModel;
import com.android.mms.base.widget.view.TwoButtonContainerView;
import com.android.mms.composemessage.ILayoutModeModel;
import com.android.mms.composemessage.model.LayoutModeModel;

public class ComposeMessageFragment extends MessageCommonFeatureAdaptationFragment {

	private static final String TAG = "ComposeMessageFragment";

	private Context mContext;

	// Presenters
	private ComposeMessageListPresenter mMessageListPresenter;
	private ComposeTitleBarPresenter mTitleBarPresenter;
	private ComposerPresenter mComposerPresenter;
	private ComposerTwoButtonContainerPresenter mDeleteButtonContainerPresenter;

	// Models
	private ILayoutModeModel mComposeModeModel;
	private ICheckableListStatusModel mCheckListModel;

	private View mDeleteButtonContainerView;

	/**
	 * The framework uses the no-argument constructor when it recreates the fragment; that leaves
	 * mContext null, and onCreateView fills it in.
	 */
	public ComposeMessageFragment() {
		mComposeModeModel = new LayoutModeModel();
		mCheckListModel = new CheckableListStatusModel();
	}

	public ComposeMessageFragment(Context context) {
		this();
		mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mContext == null) {
			mContext = inflater.getContext();
		}
		View view = inflater.inflate(R.layout.compose_message_view, container, false);
		// The two-button container is created here, outside the inflated layout, and is handed to
		// its presenter in initialize.
		mDeleteButtonContainerView = new TwoButtonContainerView(mContext);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Setup runs here rather than in onCreateView because the list view is looked up through
		// getView, which is set only after onCreateView returns.
		initialize();
	}

	private Uri getUri() {
		Intent intent = getIntent();
		if (intent == null) {
			Log.e(TAG, "Failed to getUri() due to null intent");
			return null;
		}
		return intent.getData();
	}

	private void initialize() {
		Uri uri = getUri();
		// The list presenter must exist before the title bar and delete button presenters are
		// built, since both receive it as the list to delete from.
		initializeComposeMessageList(uri);
		mComposerPresenter = new ComposerPresenter();
		mTitleBarPresenter = new ComposeTitleBarPresenter(mContext, getActionBar(), mCheckListModel, mMessageListPresenter);
		mDeleteButtonContainerPresenter = 
		    new ComposerTwoButtonContainerPresenter(mContext, (ITwoButtonContainerView) mDeleteButtonContainerView,
				mMessageListPresenter, mComposeModeModel);

		
		// Model observers
		mComposeModeModel.addModelChangedObserver(mComposerPresenter);
		mComposeModeModel.addModelChangedObserver(mTitleBarPresenter);
        mCheckListModel.addModelChangedObserver(mDeleteButtonContainerPresenter);
	}

	private void initializeComposeMessageList(Uri uri) {
		if (uri == null) {
			throw new IllegalArgumentException("Failed to initializeComposeMessageList() due to null uri");
		}
		mMessageListPresenter = new ComposeMessageListPresenter(mContext, this, uri, (IMessageListView) getView()
				.findViewById(R.id.compose_message_list_view));
		addFragmentLifeCyclePresenter(mMessageListPresenter);
	}
}
