package com.android.mms.base.widget;

import android.database.Cursor;

/**
 * Message list에 의해 쓰이는 message bubble에 대한 cache 모델.<br>
 * Message list에서는 사용할 message bubble에 대한 cache가 필요할 때,
 * cursor 객체를 넘겨 {@link #getCachedMessage(Cursor)} 함수로 cache된 message bubble을 얻는다.
 */
public interface IMessageBubbleCacheModel {

	/**
	 * cache를 모두 비운다.
	 */
	public void clear();
	
	/**
	 * cache에서 cursor가 가리키는 message bubble을 받는다.
	 * @param cursor 대상이 되는 message bubble의 message cursor.
	 * @return cache된 message bubble 또는 새로 생성된 message bubble을 반환한다.
	 */
	public IMessageBubbleModel getCachedMessage(Cursor cursor);
}
