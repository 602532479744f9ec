/*
 * Unchecked exception for reporting an MMS HTTP timeout, with or without a message.
 */
package com.android.mms.base.http.model.timer;

/**
 * MMS拡張HTTP通信タイムアウトExceptionクラス
 */
public class MmsHttpTimoutException extends RuntimeException {
	public MmsHttpTimoutException() {
	}
	public MmsHttpTimoutException(String message) {
		super(message);
	}
}
