/*
 * Decides whether calls should be treated as VoLTE or HD voice, and caches that answer in a static
 * flag that getVoLteCall returns. isVoLteSupported acts as the gate. It needs an auto-VoLTE
 * country or a domestic multi-PDN setup, a system feature, and a voip_enabled value of "1" in the
 * IMS state provider. refreshVoLteRegistered then recomputes the flag by operator category,
 * combining IMS registration, call-setting rows and the radio state. One shared content observer
 * reruns that refresh when either watched provider changes, so the flag follows live data only
 * after registerVoiceOverLteDatabaseChangeObserver has run.
 */
package com.android.mms.config.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.android.internal.telephony.ITelephony;
import com.android.mms.R;

public class VoLteStatusManager {

	private static final String TAG = VoLteStatusManager.class.getSimpleName();

	/**
	 * Only the first row of this table is read, both for the voip_enabled and the uc_reg_state
	 * columns; it is also one of the two URIs the observer watches.
	 */
	public static final Uri IMS_PROVIDER_UC_STATE_URI = Uri.parse("content://com.lge.ims.provider.uc/ucstate");
	private static final String UC_REG_STATE_COLUMN = "uc_reg_state";
	private static final String VOIP_ENABLED_STATE_COLUMN = "voip_enabled";
	/**
	 * Only these two uc_reg_state values count as registered; any other value, including null,
	 * counts as unregistered.
	 */
	private static final String REGISTER_STATE_DATA_VALID_1 = "1";
	private static final String REGISTER_STATE_DATA_VALID_3 = "3";
	private static final String VOIP_STATE_DATA_VALID = "1";
	private static final String CALL_ORDER_PRIORITY_COLUMN = "call_order_priority";
	private static final String PROPERTY_RO_SUPPORT_MPDN = "ro.support_mpdn";
	private static final String PROPERTY_RIL_CARD_OPERATOR = "ril.card_operator";
	private static final String PACKAGE_NAME_IMS_VOLTE = "com.lge.ims.volte";


	/**
	 * Holds name/value rows; isVoLteCall and is3gHdCall scan every row for a matching name and
	 * read its value_int.
	 */
	public static final Uri CALL_SETTING_URI = Uri.parse("content://com.android.phone.CallSettingsProvider/callsettings");
	public static final String KEY_ID = "_id";
	public static final String KEY_NAME = "name";
	public static final String KEY_VALUE_STR = "value_str";
	public static final String KEY_VALUE_INT = "value_int";
	public static final String[] CALL_SETTING_PROJECTION = {KEY_ID, KEY_NAME, KEY_VALUE_STR, KEY_VALUE_INT};
	/**
	 * These indexes are positions in CALL_SETTING_PROJECTION and must change together with it.
	 */
	public static final int KEY_ID_INDEX = 0;
	public static final int KEY_NAME_INDEX  = 1;
	public static final int KEY_VALUE_STR_INDEX = 2;
	public static final int KEY_VALUE_INT_INDEX = 3;
	private static final int CALL_3G_HD_VOICE_PRIORITY_TO_VOLTE = 1;
	public static final String CALL_3G_HD_VOICE_COLUMN = "KT_hd_voice_setting";
	private static final int CALL_3G_HD_VOICE_ENABLED = 1;

	/**
	 * Stays false until a refresh runs, and keeps its previous value whenever isVoLteSupported is
	 * false, because refreshVoLteRegistered returns before resetting it.
	 */
	private static boolean sIsSupportVoLte = false;
	/**
	 * Null means not yet checked; the first isSystemSupportVoLteFeature call fills it for the life
	 * of the process.
	 */
	private static Boolean sPackageManagerHasVoLteFeature = null;

	/**
	 * A single instance serves both URIs; it is created lazily and kept after unregistering, so a
	 * later register reuses it.
	 */
	private static VoLteDatabaseChangeObserver sVoLteDatabaseChangeObserver = null;

	/**
	 * Recomputes the cached flag on any change notification, whichever URI fired; selfChange is
	 * ignored.
	 */
	static class VoLteDatabaseChangeObserver extends ContentObserver {

		private Context mContext;

		public VoLteDatabaseChangeObserver(Handler handler, Context context) {
			super(handler);
			mContext = context;
		}

		@Override
		public void onChange(boolean selfChange) {
			refreshVoLteRegistered(mContext);
		}

	}

	/**
	 * Computes the flag once right away, so getVoLteCall is current before any change arrives,
	 * then listens on both URIs including descendants. When VoLTE isn't supported at call time,
	 * nothing is registered and the flag is left untouched.
	 */
	public static void registerVoiceOverLteDatabaseChangeObserver(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("null conntext");
		}
		if (!isVoLteSupported(context)) {
			return;
		}
		refreshVoLteRegistered(context);
		if (sVoLteDatabaseChangeObserver == null) {
			// new Handler() binds to the calling thread's Looper, so onChange is delivered on that
			// thread, and the calling thread must have a Looper.
			sVoLteDatabaseChangeObserver = new VoLteDatabaseChangeObserver(new Handler(), context);
		}
		if (sVoLteDatabaseChangeObserver != null) {
			context.getContentResolver().registerContentObserver(IMS_PROVIDER_UC_STATE_URI, true, sVoLteDatabaseChangeObserver);
			context.getContentResolver().registerContentObserver(CALL_SETTING_URI, true, sVoLteDatabaseChangeObserver);
		}
	}

	/**
	 * One unregister call detaches the shared observer from both URIs.
	 */
	public static void unregisterVoiceOverLteDatabaseChangeObserver(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("null conntext");
		}
		if (sVoLteDatabaseChangeObserver != null) {
			context.getContentResolver().unregisterContentObserver(sVoLteDatabaseChangeObserver);
		}
	}

	private static void refreshVoLteRegistered(Context context) {
		if (!isVoLteSupported(context)) {
			return;
		}

		// Reset first so an operator that matches no category ends with false.
		sIsSupportVoLte = false;

		// Categories are tested in order and the first match wins. For example, a user-set
		// operator that is registered with call_order_priority 1 yields true, while the same state
		// with priority 0 yields false.
		if (isUserSetVoLteOperator()) {
			sIsSupportVoLte = isVoLteRegistered(context) && isVoLteCall(context);
		} else if (isAutoVoLteOperator()) {
			sIsSupportVoLte = isVoLteRegistered(context);
		} else if (is3gHdCallOperator()) {
			sIsSupportVoLte = is3gHdSupport() && is3gHdCall(context);
		}
	}

	/**
	 * Returns true only when voip_enabled is "1" and uc_reg_state is "1" or "3"; voip "1" with
	 * state "2" gives false. A missing system feature, a null cursor or an empty table also give
	 * false.
	 */
	public static boolean isVoLteRegistered(Context context) {
		boolean isRegistered = false;
		if (!isAutoVoLteOperator() && !isMultiplePacketDistributionNetworkSupported(context) && !is3gHdCallOperator()) {
			return false;
		}
		if (isSystemSupportVoLteFeature(context)) {
			Cursor cursor = context.getContentResolver().query(IMS_PROVIDER_UC_STATE_URI, null, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						int voipStateColumnIndex = cursor.getColumnIndex(VOIP_ENABLED_STATE_COLUMN);
						final String voipStateData = cursor.getString(voipStateColumnIndex);

						int registerStateColumnIndex = cursor.getColumnIndex(UC_REG_STATE_COLUMN);
						final String registerStateData = cursor.getString(registerStateColumnIndex);

						if (TextUtils.equals(voipStateData, VOIP_STATE_DATA_VALID)
								&& (TextUtils.equals(registerStateData, REGISTER_STATE_DATA_VALID_1)
										|| TextUtils.equals(registerStateData, REGISTER_STATE_DATA_VALID_3))) {
							isRegistered = true;
						}
					}
				} finally {
					cursor.close();
				}
			}
		}
		return isRegistered;
	}

	/**
	 * Answers from the cached value after the first call, so PackageManager is queried once per
	 * process.
	 */
	private static boolean isSystemSupportVoLteFeature(Context context) {
		if (sPackageManagerHasVoLteFeature == null) {
			final PackageManager pm = context.getPackageManager();
			sPackageManagerHasVoLteFeature = pm.hasSystemFeature(PACKAGE_NAME_IMS_VOLTE);

			Log.i(TAG, "systemFeature VoLTE result " + sPackageManagerHasVoLteFeature);
		}
		// Logs on every call, not only when the value is first computed.
		Log.i(TAG, "sSupportVoLte " + sPackageManagerHasVoLteFeature);
		return sPackageManagerHasVoLteFeature;
	}

	/**
	 * Scans every row, so if several rows carry call_order_priority, the last one decides. A null
	 * or empty cursor, or an SQLiteException (which is logged), gives false.
	 */
	private static boolean isVoLteCall(Context context) {
		Cursor cursor = null;
		boolean isVoLteCall = false;
		try {
			cursor = context.getContentResolver().query(CALL_SETTING_URI, CALL_SETTING_PROJECTION, null, null, null);
			if (cursor == null || cursor.getCount() <= 0) {
				return isVoLteCall;
			}
			while(cursor.moveToNext()) {
				final String name = cursor.getString(KEY_NAME_INDEX);
				if(name != null && name.equals(CALL_ORDER_PRIORITY_COLUMN) ) {
					isVoLteCall = cursor.getInt(KEY_VALUE_INT_INDEX) == CALL_3G_HD_VOICE_PRIORITY_TO_VOLTE;
				}
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			// The isClosed check guards against closing a cursor that was already closed.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return isVoLteCall;
	}

	/**
	 * Returns false for other operators, when the telephony service isn't found, or on a
	 * RemoteException. Otherwise it returns the radio state reported for the current package.
	 */
	private static boolean is3gHdSupport() {
		boolean isNetworkActive = false;

		if (is3gHdCallOperator()) {
			try {
				ITelephony telephony = ITelephony.Stub.asInterface(
						ServiceManager.checkService(Context.TELEPHONY_SERVICE));

				if (telephony == null) {
					return isNetworkActive;
				}

				isNetworkActive = telephony.isRadioOn(android.app.ActivityThread.currentPackageName());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return isNetworkActive;
	}

	/**
	 * Uses the same row scan as isVoLteCall, looking for the HD voice row with value_int 1. It has
	 * no SQLiteException catch, so such errors reach the caller.
	 */
	private static boolean is3gHdCall(Context context) {
		Cursor cursor = null;
		boolean is3gHd3gCall = false;

		try {
			cursor = context.getContentResolver().query(CALL_SETTING_URI, CALL_SETTING_PROJECTION, null, null, null);
			if (cursor == null || cursor.getCount() <= 0) {
				return is3gHd3gCall;
			}

			while(cursor.moveToNext()) {
				final String name = cursor.getString(KEY_NAME_INDEX);
				if(CALL_3G_HD_VOICE_COLUMN.equals(name)) {
					is3gHd3gCall = (cursor.getInt(KEY_VALUE_INT_INDEX) == CALL_3G_HD_VOICE_ENABLED);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return is3gHd3gCall;
	}


	/**
	 * Unlike isVoLteRegistered, it doesn't admit the 3G HD operator on its own, and it checks only
	 * voip_enabled, not the registration state.
	 */
	public static boolean isVoLteSupported(Context context) {
		if (!isAutoVoLteOperator() && !isMultiplePacketDistributionNetworkSupported(context)) {
			return false;
		}

		boolean isVoIpEnabled = false;
		if (isSystemSupportVoLteFeature(context)) {
			Cursor cursor = context.getContentResolver().query(IMS_PROVIDER_UC_STATE_URI, null, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						int voipStateColumnIndex = cursor.getColumnIndex(VOIP_ENABLED_STATE_COLUMN);
						final String voipStateData = cursor.getString(voipStateColumnIndex);
						if (TextUtils.equals(voipStateData, VOIP_STATE_DATA_VALID)) {
							isVoIpEnabled = true;
						}
					}
				} finally {
					cursor.close();
				}
			}
		}
		return isVoIpEnabled;
	}

	/**
	 * Every check must pass: country KR, ro.support_mpdn "true", not roaming, a network operator
	 * among three listed codes, a card operator equal to the build's target operator, and a
	 * runtime code other than the excluded one.
	 */
	public static boolean isMultiplePacketDistributionNetworkSupported(Context context) {
		final String networkOperator = SystemProperties.get("gsm.operator.numeric");
		final boolean isKorean = TextUtils.equals(ConfigEnvironmentUtils.COUNTRY_CODE, "KR");
		final boolean isMPDN = TextUtils.equals(SystemProperties.get(PROPERTY_RO_SUPPORT_MPDN), "true");
		final boolean isRoaming = TextUtils.equals(SystemProperties.get("gsm.operator.isroaming"), "true");
		final String operatorName = SystemProperties.get(PROPERTY_RIL_CARD_OPERATOR);
		final String targetOperator = ConfigEnvironmentUtils.getTargetOperator();
		final boolean isSk = TextUtils.equals("SKT", operatorName);
		final boolean isSkTarget = TextUtils.equals("SKT", targetOperator);
		final boolean isSkOper = TextUtils.equals(networkOperator, "45005");

		final boolean isLgu = TextUtils.equals("LGU", operatorName);
		final boolean isLguTarget = TextUtils.equals("LGU", targetOperator);
		final boolean isLguOper = TextUtils.equals(networkOperator, "45006");

		final boolean isKt = TextUtils.equals("KT", operatorName);
		final boolean isKtTarget = TextUtils.equals("KT", targetOperator);
		final boolean isKtOper = TextUtils.equals(networkOperator, "45008");

		Log.v(TAG, "isKorean:" + isKorean + "isMPDN:" + isMPDN + "isRoaming:" + isRoaming + "network operator:" + networkOperator );

		if (!isKorean) {
			return false;
		}
		if (!isMPDN) {
			return false;
		}
		if (isRoaming) {
			return false;
		}
		// The SIM operator must match the target operator
		if ((!isKtOper && !isLguOper && !isSkOper)
				|| !((isSk && isSkTarget)
						|| (isLgu && isLguTarget)
						|| (isKt && isKtTarget))) {
			return false;
		}

		// Concatenates the runtime MCC and MNC into one string, which is compared
		// case-insensitively against the excluded code.
		final String networkMccMnc = new StringBuilder()
										.append(MultiSimUtils.getRuntimeMcc(context))
										.append(MultiSimUtils.getRuntimeMnc(context))
										.toString();
		if ("45011".equalsIgnoreCase(networkMccMnc)) {
			return false;
		}

		return true;
	}

	/**
	 * Picks the drawable by the build operator; an unknown or null operator keeps the default
	 * assigned first.
	 */
	public static int getHdCallSmallIcon() {
		int hdCallIcon = R.drawable.btn_volte_call_lgt_normal;
		String operator = ConfigEnvironmentUtils.OPERATOR;
		if (TextUtils.equals(operator, "KT")) {
			hdCallIcon = R.drawable.btn_volte_call_kt_normal;
		} else if (TextUtils.equals(operator, "LGU")) {
			hdCallIcon = R.drawable.btn_volte_call_lgt_normal;
		} else if (TextUtils.equals(operator, "SKT")) {
			hdCallIcon = R.drawable.ic_call_volte_call_skt;
		}
		return hdCallIcon;
	}

	/**
	 * Returns only the cached value; registration and observer callbacks update it, and this call
	 * never does.
	 */
	public static boolean getVoLteCall() {
		return sIsSupportVoLte;
	}

	/**
	 * True for three build operator codes; these need the user's call-priority setting as well as
	 * IMS registration.
	 */
	private static boolean isUserSetVoLteOperator() {
		String operator = ConfigEnvironmentUtils.OPERATOR;
		if (TextUtils.equals(operator, "KT")) {
			return true;
		}
		if (TextUtils.equals(operator, "LGU")) {
			return true;
		}
		if (TextUtils.equals(operator, "SKT")) {
			return true;
		}
		return false;
	}

	/**
	 * True for two country codes; these count as VoLTE once IMS registration alone succeeds.
	 */
	private static boolean isAutoVoLteOperator() {
		String cuntryCode = ConfigEnvironmentUtils.COUNTRY_CODE;
		if (TextUtils.equals(cuntryCode, "HK")) {
			return true;
		}
		if (TextUtils.equals(cuntryCode, "SG")) {
			return true;
		}
		return false;
	}

	/**
	 * Only one operator code qualifies. isUserSetVoLteOperator also matches that code, and
	 * refreshVoLteRegistered checks it earlier.
	 */
	private static boolean is3gHdCallOperator() {
		String operator = ConfigEnvironmentUtils.OPERATOR;
		if (TextUtils.equals(operator, "KT")) {
			return true;
		}
		return false;
	}
}
