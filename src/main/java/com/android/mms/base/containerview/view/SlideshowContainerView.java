/*
 * A LinearLayout-based chainable container view for a slideshow, using the same presenter type as
 * the slide view.
 */
package com.android.mms.base.containerview.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.mms.base.containerview.IChainableContainerView;
import com.android.mms.base.containerview.IChainableContainerViewPresenter;

/**
 * Displays slideshow information based on LinearLayout
 */
public class SlideshowContainerView extends LinearLayout implements IChainableContainerView {
	public SlideshowContainerView(Context context) {
		super(context);
	}
	/**
	 * Null until setPresenter runs; each call overwrites the previous presenter.
	 */
	IChainableContainerViewPresenter mPresenter;
	
	@Override
	public void setPresenter(final IChainableContainerViewPresenter presenter) {
		mPresenter = presenter;
	}
}
