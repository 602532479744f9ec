/*
 * Base for menu options: it stores an id, a context and fixed text, lets a generator override the
 * text and a condition hide the option, and leaves the action to subclasses. As a click listener
 * it forwards menu clicks to execute, so OptionInvoker can attach it directly to the MenuItem it
 * creates.
 */
package com.android.mms.base.options.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.android.mms.base.options.IOptionDisplayCondition;
import com.android.mms.base.options.IOptionItem;
import com.android.mms.base.options.IOptionTextGenerator;

public abstract class OptionItem implements IOptionItem, MenuItem.OnMenuItemClickListener {
	/**
	 * Id given to items built without one, so all such items share it.
	 */
	private static final int ID_NONE = 0;
	private int mId;
	private String mText;
	private IOptionTextGenerator mTextGenerator = null;
	private IOptionDisplayCondition mDisplayCondition = null;

	protected Context mContext;

	protected Context getContext() {
		return mContext;
	}

	public OptionItem(Context context, int id, String text) {
		mContext = context;
		mId = id;
		mText = text;
	}

	public OptionItem(Context context, String text) {
		this(context, ID_NONE, text);
	}

	public OptionItem(Context context, int id, int textResourceId) {
		// Resource text is resolved once, at construction.
		this(context, id, context.getString(textResourceId));
	}

	public OptionItem(Context context, int textResourceId) {
		this(context, ID_NONE, textResourceId);
	}

	@Override
	public int getId() {
		return mId;
	}

	@Override
	public String getOptionText() {
		// A generator, once set, supplies the text on every call; setting it back to null restores
		// the fixed text.
		return  (mTextGenerator == null) ? mText : mTextGenerator.generate();
	}

	@Override
	public boolean isDisplayable() {
		// Without a condition the option is always shown.
		return (mDisplayCondition == null) ? true : mDisplayCondition.isDisplayable();
	}

	@Override
	public abstract boolean execute();

	@Override
    public boolean postExecute(int requestCode, int resultCode, Intent data) {
        return false;
    }

	@Override
	public void setOptionDisplayCondition(IOptionDisplayCondition displayCondition) {
		mDisplayCondition = displayCondition;
	}

	@Override
	public void setOptionTextGenerator(IOptionTextGenerator optionTextGenerator) {
		mTextGenerator = optionTextGenerator;
	}

	/**
	 * The result of execute becomes the menu click's handled flag.
	 */
	public boolean onMenuItemClick(MenuItem item) {
		return execute();
	}
}
