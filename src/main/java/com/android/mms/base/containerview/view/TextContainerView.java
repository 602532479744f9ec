/*
 * A TextView-based text container view that stores the text presenter passed to setPresenter and
 * implements setContainerText from ITextContainerView.
 */
package com.android.mms.base.containerview.view;

import android.content.Context;
import android.widget.TextView;

import com.android.mms.base.containerview.ITextContainerView;
import com.android.mms.base.containerview.ITextContainerViewPresenter;

/**
 * packages TextView specific tasks
 */
public class TextContainerView extends TextView implements ITextContainerView {
	public TextContainerView(final Context context) {
		super(context);
	}
	/**
	 * Package-private and null until setPresenter is called.
	 */
	ITextContainerViewPresenter mPresenter;
	
	@Override
	public void setPresenter(final ITextContainerViewPresenter presenter) {
		mPresenter = presenter;
	}
	
	@Override
	public void setContainerText(final String text) {
		
	}
}
