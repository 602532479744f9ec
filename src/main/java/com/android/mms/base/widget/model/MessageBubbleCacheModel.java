package com.android.mms.base.widget.model;

import android.content.Context;
import android.database.Cursor;
import android.util.LruCache;

import com.android.mms.base.widget.IMessageBubbleCacheModel;
import com.android.mms.base.widget.IMessageBubbleModel;

/**
 * {@link IMessageBubbleCacheModel}의 구현체. cache 대상 객체로 {@link MessageBubbleModel}을 사용한다.<br>
 * cache를 비우려면 {@link #clear()}를 호출한다.
 */
public class MessageBubbleCacheModel extends LruCache<Long, MessageBubbleModel>
					implements IMessageBubbleCacheModel {
	
	
	private Context mContext;
	
	private static final String TRANSPORT_TYPE_MMS = "mms";
	
	/**
	 * 전달된 context와 최대 cache 항목 수를 지정해 MessageBubbleCacheModel을 생성한다.
	 * @param context
	 * @param maxSize cache할 message bubble의 최대 개수.
	 */
	public MessageBubbleCacheModel (Context context, int maxSize) {
		// maxSize counts entries, since sizeOf is not overridden. For example, 100 keeps at most
		// 100 bubbles.
		super (maxSize);
		
		mContext = context;
	}
	
	/* (non-Javadoc)
	 * @see android.util.LruCache#entryRemoved(boolean, java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	@Override
	protected void entryRemoved (boolean evicted, Long key,
			MessageBubbleModel oldValue, MessageBubbleModel newValue) {
	}
	
	/* (non-Javadoc)
	 * @see com.android.mms.base.widget.IMessageBubbleCacheModel#getCachedMessage(android.database.Cursor)
	 */
	@Override
	public IMessageBubbleModel getCachedMessage (Cursor cursor) {
		// The row is read before isCursorValid runs, so the cursor must already be non-null and
		// positioned on a row.
		long msgId = cursor.getLong(MessageBubbleColumns.COLUMN_ID);
		String transportType = cursor.getString(MessageBubbleColumns.COLUMN_TRANSPORT_TYPE);
		
		// MMS id는 음수 key로 저장해 SMS id와 겹치지 않게 한다.
		msgId = TRANSPORT_TYPE_MMS.equals(transportType) ? -msgId : msgId;
		// Key examples: SMS _id 42 uses key 42, and MMS _id 42 uses key -42.
		MessageBubbleModel msgBubbleModel = get(msgId);
		if (msgBubbleModel == null) {
			// On a miss with an unusable cursor, null is returned and nothing is cached.
			if (isCursorValid(cursor)) {
				msgBubbleModel = new MessageBubbleModel(mContext, cursor);
				put(msgId, msgBubbleModel);
			}
		}
		
		return msgBubbleModel;
	}
	
	/**
	 * Cache를 모두 비운다.
	 */
	@Override
	public void clear () {
		// evictAll calls entryRemoved for every entry, which does nothing in this class.
		evictAll();
	}
	
	/**
	 * cursor 데이터가 추출 가능한 상태인지 여부를 반환한다.
	 * @param cursor 유효성을 검사할 cursor.
	 * @return cursor가 null이 아니고 데이터를 추출할 수 있는 상태인 경우 true, 아니면 false.<br>
	 * 아래 세 조건 중 하나에 해당하는 경우 false이다.<br>
	 * <ol>
	 * <li>cursor가 null인 경우.
	 * <li>cursor가 close된 경우.
	 * <li>cursor가 첫 항목 앞이나 마지막 항목 뒤에 있는 경우.
	 * </ol>
	 */
	private boolean isCursorValid (Cursor cursor) {
		if (cursor == null) {
			return false;
		}
		
		if (cursor.isClosed () || cursor.isBeforeFirst() || cursor.isAfterLast()) {
			return false;
		}
		else {
			return true;
		}
	}
}
