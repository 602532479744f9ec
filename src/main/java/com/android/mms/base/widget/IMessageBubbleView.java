package com.android.mms.base.widget;

import android.graphics.drawable.Drawable;

/**
 * message bubble의 view를 위한 interface.
 */
public interface IMessageBubbleView {
	/**
	 * presenter를 설정하는 method.
	 * @param presenter message bubble layout을 구성하기 위해 사용되는 MessageBubblePresenter.
	 */
	public void setPresenter(IMessageBubblePresenter presenter);
	
	/**
	 * message bubble view 를 초기화시키는 method.
	 */
	public void clearView();
	
	/**
	 * message의 시각을 문자열 형태로 설정하는 method.
	 * @param timestamp 표시할 시각 문자열.
	 */
	public void setTimestampString(String timestamp);
	
	/**
	 * message의 body text를 설정하는 method.
	 * @param body message의 내용에 해당하는 body text.
	 */
	public void setBody(String body);
	
	/**
	 * message bubble layout의 background drawable를 설정하는 method.
	 * @param drawable message bubble layout에 사용할 background drawable.
	 */
	public void setBubbleDrawable(Drawable drawable);
	
	/**
	 * message bubble의 위치를 수신/발신 여부에 따라 설정하는 method.
	 * @param inbound 수신 message이면 true, 그렇지 않으면 false.
	 */
	public void setBubblePosition(boolean inbound);
}
