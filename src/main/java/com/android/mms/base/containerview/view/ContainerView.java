/*
 * A FrameLayout-based container view, able to hold child views, that stores the presenter it is
 * given through setPresenter.
 */
package com.android.mms.base.containerview.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.android.mms.base.containerview.IContainerView;
import com.android.mms.base.containerview.IContainerViewPresenter;

public class ContainerView extends FrameLayout implements IContainerView {
	public ContainerView(Context context) {
		super(context);
	}
	/**
	 * Typed to IContainerViewPresenter, unlike the multimedia views, and null until setPresenter
	 * is called.
	 */
	IContainerViewPresenter mPresenter;

	/* (non-Javadoc)
	 * @see com.android.mms.base.containerview.IContainerView#setPresenter(com.android.mms.base.containerview.IContainerViewPresenter)
	 */
	@Override
	public void setPresenter(final IContainerViewPresenter presenter) {
		mPresenter = presenter;
	}
}
