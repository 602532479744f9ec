/*
 * Holds the two HTTP timeout lengths, transfer and response, read from configuration as whole
 * seconds and stored in milliseconds for the timer.
 */
package com.android.mms.base.http.model.timer;

import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

/**
 * MMS拡張タイマー指定Enum
 */
public enum MmsHttpTimerType {
	/**
	 * Values are read once when the enum initializes, so a setting of "60" becomes 60000, while a
	 * non-numeric setting fails class initialization.
	 */
	TRANSFER(Integer.valueOf(ValueConfig.getString(Value.MMS_HTTP_TRANSFER_TIMEOUT)).intValue() * 1000), // 転送タイムアウト用
	RESPONSE(Integer.valueOf(ValueConfig.getString(Value.MMS_HTTP_RESPONSE_TIMEOUT)).intValue() * 1000);

	private long mTimeoutValue;

	/**
	 * コンストラクタ
	 * @param timeoutValue タイムアウト値
	 */
	private MmsHttpTimerType(long timeoutValue) {
		mTimeoutValue = timeoutValue;
	}

	/**
	 * タイムアウト値を返します
	 * @return タイムアウト値
	 */
	public long getTimeoutValue() {
		return mTimeoutValue;
	}
}
