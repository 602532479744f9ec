package com.android.mms.base.widget;

import android.view.ContextMenu;

/**
 * 리스트의 항목 선택에 대한 behavior를 위임할 때 쓰이는 interface.
 */
public interface IListViewOnClickListener {
	/**
	 * 항목이 선택됐을 때 호출되어야 하는 callback 함수.
	 * @see android.widget.AdapterView.OnItemClickListener
	 */
	public void onItemClick(int position, long id);
	
	/**
	 * ListView의 context menu를 생성할 때 호출되어야 하는 callback 함수.
	 */
	public void onItemCreateContextMenu(ContextMenu menu);
}
