/*
 * Ordered list of option items that drives Android menus. prepareOptionsMenu and createContextMenu
 * rebuild the menu from the displayable items in insertion order, and each MenuItem they add calls
 * back into its item on click. execute runs the first item with a given id, and postExecute offers
 * an activity result to every item.
 */
package com.android.mms.base.options.presenter;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;

import com.android.mms.base.options.IOptionInvoker;
import com.android.mms.base.options.IOptionItem;

import java.util.ArrayList;

public class OptionInvoker implements IOptionInvoker {
	private ArrayList<IOptionItem> mOptionList = new ArrayList<IOptionItem>();
	private String mTitle;

	@Override
	public void add(IOptionItem optionItem) {
		mOptionList.add(optionItem);
	}

	@Override
	public void remove(IOptionItem optionItem) {
		mOptionList.remove(optionItem);
	}

	@Override
	public void clear() {
		mOptionList.clear();
	}

	@Override
	public boolean execute(int id) {
		IOptionItem optionItem = null;
		for (IOptionItem item : mOptionList) {
			if (item.getId() == id) {
				optionItem = item;
				break;
			}
		}
		return optionItem != null && optionItem.execute();
	}

	@Override
	public boolean postExecute(int requestCode, int resultCode, Intent data) {
		// Non-short-circuit OR lets every item see the result even after one has handled it; the
		// method returns true if any item did.
		boolean result = false;
		for (IOptionItem item : mOptionList) {
			result |= item.postExecute(requestCode, resultCode, data);
		}
		return result;
	}

	@Override
	public void prepareOptionsMenu(Menu menu) {
		// Clearing first makes repeated calls rebuild the menu rather than append to it.
		menu.clear();
		for (IOptionItem item : mOptionList) {
			if (!item.isDisplayable()) continue;
			MenuItem menuItem = menu.add(Menu.NONE, item.getId(), Menu.NONE, item.getOptionText());
			// The cast requires each displayable item to also be a
			// MenuItem.OnMenuItemClickListener, as OptionItem is; any other IOptionItem throws
			// ClassCastException here.
			menuItem.setOnMenuItemClickListener((MenuItem.OnMenuItemClickListener)item);
		}
	}

	@Override
	public void createContextMenu(ContextMenu menu) {
		menu.clear();
		// A null title leaves the context menu without a header.
		if( mTitle != null) {
			menu.setHeaderTitle(mTitle);
		}
		for (IOptionItem item : mOptionList) {
			if (!item.isDisplayable()) continue;
			MenuItem menuItem = menu.add(Menu.NONE, item.getId(), Menu.NONE, item.getOptionText());
			menuItem.setOnMenuItemClickListener((MenuItem.OnMenuItemClickListener)item);
		}
	}

	@Override
	public void setHeaderTitle(String title) {
		mTitle = title;
	}
}
