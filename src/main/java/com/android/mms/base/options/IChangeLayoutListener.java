/*
 * Supplies a tag and receives it back when a layout-change option is chosen.
 */
package com.android.mms.base.options;

public interface IChangeLayoutListener {
	Object getOptionTag();

	void onChangeLayout(Object tag);
}
