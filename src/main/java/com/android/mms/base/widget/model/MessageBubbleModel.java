package com.android.mms.base.widget.model;

import android.content.Context;
import android.database.Cursor;

import com.android.mms.base.util.DateFormatUtils;
import com.android.mms.base.widget.IMessageBubbleModel;

/**
 * message bubble을 위한 model.<br>
 * {@link MessageBubbleCacheModel}의 cache 처리를 위해 {@link android.database.Cursor}를 이용해 생성한다.<br>
 * timestamp는 long 형 데이터인 동시에 문자열 형태로 따로 추출하기 위해 String 형식의 {@link #getTimestampString()}
 * 메소드도 제공하고 있다.
 */
public class MessageBubbleModel implements IMessageBubbleModel {
    
    private long mId;
    private Context mContext;
    private int mSmsType;
    private String mBody;
    private long mTimestamp;
    private String mTimestampString;
    
    
    /**
     * Copies the cursor's current row once. Moving or closing the cursor later leaves this model
     * unchanged.
     */
    public MessageBubbleModel (Context context, Cursor cursor) {
        mContext = context;
        fillFromCursor (cursor);
    }
    
    /**
     * {@link Cursor}에서 {@link MessageBubbleModel}을 생성하기 위해 필요한 데이터를 추출한다.<br>
     * {@link MessageBubbleCacheModel#getCachedMessage(Cursor)}
     * @param cursor cache 객체를 생성하기 위해 필요한 데이터를 포함한 cursor.
     */
    private void fillFromCursor (Cursor cursor) {
    	// The indices come from MessageBubbleColumns, so the cursor must have been queried with
    	// its PROJECTION.
    	mId = cursor.getLong (MessageBubbleColumns.COLUMN_ID);
        mSmsType = cursor.getInt (MessageBubbleColumns.COLUMN_SMS_TYPE);
        mBody = cursor.getString (MessageBubbleColumns.COLUMN_SMS_BODY);
        mTimestamp = cursor.getLong (MessageBubbleColumns.COLUMN_SMS_DATE);
        // Formatted once and kept. mContext must be set before fillFromCursor runs, which the
        // constructor ensures.
        mTimestampString = DateFormatUtils.formatTimeStamp (mContext, mTimestamp);
    }

    /**
     * Returns the raw _id, not the signed cache key, so an SMS and an MMS can return the same
     * value.
     */
    public long getId () {
    	return mId;
    }
    
    /* (non-Javadoc)
     * @see com.android.mms.base.widget.IMessageBubbleModel#getSmsType()
     */
    @Override
    public int getSmsType () {
        return mSmsType;
    }
    
    /* (non-Javadoc)
     * @see com.android.mms.base.widget.IMessageBubbleModel#getBody()
     */
    @Override
    public String getBody () {
        return mBody;
    }
    
    /* (non-Javadoc)
     * @see com.android.mms.base.widget.IMessageBubbleModel#getTimestamp()
     */
    @Override
    public long getTimestamp () {
        return mTimestamp;
    }
    
    /* (non-Javadoc)
     * @see com.android.mms.base.widget.IMessageBubbleModel#getTimestampString()
     */
    @Override
    public String getTimestampString () {
        return mTimestampString;
    }
}
