package com.android.mms.base.http;

import org.apache.http.HttpClientConnection;

/**
 * HTTP通信タイマークラス
 */
public interface IMmsHttpTimerModel {
	/**
	 * タイマーを開始します
	 * @param connection HTTPコネクション
	 */
	public void start(HttpClientConnection connection);
	/**
	 * タイマーをキャンセルします
	 */
	public void cancel();
	/**
	 * タイムアウトの有無を確認します
	 * @return true:タイムアウトしている, false:タイムアウトしていない
	 */
	public boolean isExpired();
}
