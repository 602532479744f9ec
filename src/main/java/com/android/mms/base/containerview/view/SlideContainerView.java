/*
 * A LinearLayout-based chainable container view for a slide, keeping the presenter given through
 * setPresenter.
 */
package com.android.mms.base.containerview.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.mms.base.containerview.IChainableContainerView;
import com.android.mms.base.containerview.IChainableContainerViewPresenter;

/**
 * Displays slide information based on LinearLayout
 */
public class SlideContainerView extends LinearLayout implements IChainableContainerView {
	public SlideContainerView(Context context) {
		super(context);
	}
	/**
	 * Holds the chainable presenter; null until setPresenter is called.
	 */
	IChainableContainerViewPresenter mPresenter;
	
	@Override
	public void setPresenter(final IChainableContainerViewPresenter presenter) {
		mPresenter = presenter;
	}
}
