/*
 * Base for classes that build an option invoker for a screen, optionally tied to an operation
 * presenter. Subclasses supply the invoker through buildOptionInvoker, which is called on first
 * request and kept for later calls.
 */
package com.android.mms.base.options.presenter;

import android.content.Context;

import com.android.mms.base.activity.IOperationPresenter;
import com.android.mms.base.options.IOptionInvoker;

public abstract class OptionHelper {
	protected Context mContext;

	private IOptionInvoker mOptionInvoker = null;
	private IOperationPresenter mPresenter = null;

	public OptionHelper(Context context) {
		mContext = context;
	}

	public OptionHelper(Context context, IOperationPresenter presenter) {
		this(context);
		mPresenter = presenter;
	}

	protected abstract IOptionInvoker buildOptionInvoker();

	/**
	 * Built once; if buildOptionInvoker returns null, it is called again on the next request.
	 */
	public final IOptionInvoker getOptionInvoker() {
		if (mOptionInvoker == null) {
			mOptionInvoker = buildOptionInvoker();
		}
		return mOptionInvoker;
	}

	/**
	 * Null when the one-argument constructor was used.
	 */
	final protected IOperationPresenter getOperationPresenter() {
		return mPresenter;
	}
}
