package com.android.mms.base.widget;

import android.graphics.drawable.Drawable;
import android.widget.ListView;

/**
 * 메시지의 리스트를 보여주는 ListView의 interface.
 *
 */
public interface IMessageListView {
	
	/**
	 * ListView의 background drawable을 설정하는 메소드.
	 * @param d 설정할 drawable
	 */
	public void setBackgroundDrawable(Drawable d);
	
	/**
	 * 전체 ListView 객체를 받아오는 method.
	 * @return 전체 ListView 객체.
	 */
	public ListView getListView();

}
