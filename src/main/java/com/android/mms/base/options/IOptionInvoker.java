/*
 * Keeps a set of option items and fills options and context menus with the displayable ones. It
 * routes a selected id, or an activity result, to the items.
 */
package com.android.mms.base.options;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.Menu;

public interface IOptionInvoker {
	void add(IOptionItem optionItem);
	void remove(IOptionItem optionItem);
	void clear();
	boolean execute(int id);
    boolean postExecute(int requestCode, int resultCode, Intent data);
	void prepareOptionsMenu(Menu menu);
	void createContextMenu(ContextMenu menu);
	void setHeaderTitle(String title);
}
