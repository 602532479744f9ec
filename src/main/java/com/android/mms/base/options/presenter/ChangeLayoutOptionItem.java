/*
 * Menu option that, when run, asks its listener for a tag and passes that tag back through
 * onChangeLayout. Its four constructors mirror OptionItem's, with or without an explicit id and
 * with literal or resource text.
 */
package com.android.mms.base.options.presenter;

import android.content.Context;

import com.android.mms.base.options.IChangeLayoutListener;

public class ChangeLayoutOptionItem extends OptionItem {
	private IChangeLayoutListener mListener;

	public ChangeLayoutOptionItem(Context context, int id, String text, IChangeLayoutListener listener) {
		super(context, id, text);
		mListener = listener;
	}

	public ChangeLayoutOptionItem(Context context, String text, IChangeLayoutListener listener) {
		super(context, text);
		mListener = listener;
	}

	public ChangeLayoutOptionItem(Context context, int id, int textResourceId, IChangeLayoutListener listener) {
		super(context, id, textResourceId);
		mListener = listener;
	}

	public ChangeLayoutOptionItem(Context context, int textResourceId, IChangeLayoutListener listener) {
		super(context, textResourceId);
		mListener = listener;
	}

	@Override
	public boolean execute() {
		// The listener is both the source and the receiver of the tag; the option always reports
		// itself as handled.
		mListener.onChangeLayout(mListener.getOptionTag());
		return true;
	}
}
