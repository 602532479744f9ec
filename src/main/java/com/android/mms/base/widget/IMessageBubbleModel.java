package com.android.mms.base.widget;

/**
 * message bubble의 model 객체에 대한 interface.
 */
public interface IMessageBubbleModel {
	/**
	 * @return message의 type.
	 */
	public int getSmsType();
	
	/**
	 * @return message의 body text.
	 */
	public String getBody();
	
	/**
	 * @return message의 timestamp 값.
	 */
	public long getTimestamp();
	
	/**
	 * @return message의 timestamp string.
	 */
	public String getTimestampString();
}
