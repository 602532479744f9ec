/*
 * A ListView that acts as its own item-click and context-menu listener and hands each event to the
 * tapped row view when that row implements IListViewOnClickListener; other rows are ignored.
 * Setting either listener from outside replaces this one and ends the forwarding.
 */
package com.android.mms.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.mms.base.widget.IListViewOnClickListener;

public class ItemClickableListView extends ListView implements AdapterView.OnItemClickListener, View.OnCreateContextMenuListener
{
	public ItemClickableListView(Context context)
	{
		super(context);
		initialize();
	}

	public ItemClickableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize();
	}

	private void initialize()
	{
		setOnItemClickListener(this);
		setOnCreateContextMenuListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (view instanceof IListViewOnClickListener)
		{
			((IListViewOnClickListener)view).onItemClick(position, id);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// Only adapter-backed menu info carries the target row view; other info types add no items
		// from rows.
		if (menuInfo instanceof AdapterView.AdapterContextMenuInfo)
		{
			View itemView = ((AdapterView.AdapterContextMenuInfo)menuInfo).targetView;
			if (itemView instanceof IListViewOnClickListener)
			{
				((IListViewOnClickListener)itemView).onItemCreateContextMenu(menu);
			}
		}
	}

}
