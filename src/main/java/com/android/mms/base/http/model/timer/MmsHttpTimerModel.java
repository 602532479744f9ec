/*
 * Watches an HTTP client connection and shuts it down if it is still open when the per-type delay
 * runs out, recording that the timeout fired. A caller passes the connection to start, runs the
 * request, then reads isExpired. The scheduled task runs on this Timer's own thread and shares
 * mConnection and mIsExpired with the caller. cancel is inherited from java.util.Timer, which
 * stops the timer for good, so a cancelled instance cannot schedule again.
 */
package com.android.mms.base.http.model.timer;

import com.android.mms.base.http.IMmsHttpTimerModel;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpClientConnection;

/**
 * MMS拡張HTTP通信タイマークラス
 */
public class MmsHttpTimerModel extends Timer implements IMmsHttpTimerModel {
	private static final String  TAG            = MmsHttpTimerModel.class.getSimpleName();
	private static final boolean DEBUG          = false;


	private HttpClientConnection mConnection;
	private MmsHttpTimerType     mTimerType;
	/**
	 * Becomes true only when the timeout finds the connection still open; start resets it.
	 */
	private boolean              mIsExpired     = false;

	/**
	 * コンストラクタ
	 * @param timerType MMS拡張タイマー種別
	 */
	public MmsHttpTimerModel(MmsHttpTimerType timerType) {
		mTimerType = timerType;
	}

	/**
	 * タイマーを開始します
	 * @param connection HTTPコネクション
	 */
	@Override
	public void start(HttpClientConnection connection) {
		mConnection = connection;

		// A null or already closed connection schedules nothing and leaves the previous expiry
		// flag unchanged.
		if (!isConnectionOpen()) {
			return;
		}

		mIsExpired = false;

		// Fires once after the type's delay in milliseconds; a RESPONSE setting of 30 gives 30000.
		super.schedule(new TimerTask() {
			@Override
			public void run() {
				processTimeout();
			}
		}, mTimerType.getTimeoutValue());
	}

	/**
	 * タイムアウト処理
	 */
	private void processTimeout() {
		// If the connection closed before the delay ran out, the timeout is ignored and not
		// reported as expired.
		if (isConnectionOpen()) {
			mIsExpired = true;
			shutdownConnection();
		}
	}

	/**
	 * HTTPコネクションをシャットダウンします
	 */
	private void shutdownConnection() {
		// Shutdown errors are only printed; the expired flag has already been set.
		try {
			if (mConnection != null) {
				mConnection.shutdown();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * HTTPコネクションがオープンしているかチェックします
	 * @return true:オープン, false:クローズ
	 */
	private boolean isConnectionOpen() {
		if (mConnection != null && mConnection.isOpen()) {
			return true;
		}
		return false;
	}

	/**
	 * タイムアウトの有無を確認します
	 * @return true:タイムアウトしている, false:タイムアウトしていない
	 */
	@Override
	public boolean isExpired() {
		return mIsExpired;
	}
}
