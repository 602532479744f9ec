/*
 * Keeps a settings entry in step with an external service package. If that package is installed,
 * start registers a content observer on its setting table and binds to its service; each connect,
 * disconnect or table change then pushes a show-or-hide update to the presenter, with title,
 * summary and enabled state read from the bound IAcmsService. Before a connection those values are
 * null, null and false. Selecting the entry sends a command broadcast for the package to handle.
 * start tears down first, so it may be called again; destroyAcmsPreferenceModel unbinds and
 * unregisters.
 */
package com.android.mms.settings.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.preference.Preference;
import android.util.Log;

import com.android.mms.acms.IAcmsService;
import com.android.mms.settings.IAcmsPreferenceModel;
import com.android.mms.settings.IAcmsPreferencePresenter;

public class AcmsPreferenceModel implements IAcmsPreferenceModel {

	private static final String TAG = AcmsPreferenceModel.class
			.getSimpleName();

	private static final boolean DEBUG = true;

	private static final String ACMS_PACKAGE_NAME = "com.lge.acms";

	private static final String ACMS_SERVICE_NAME = "com.lge.acms.ACMSMainService";

	private static final String ACMS_CONTENT_URI = "content://com.lge.acms";
	private static final String ACMS_SETTING_TABLE = "setting";

	private static final String ACMS_APP_CMD = "com.lge.acms.app_command";
	private static final String ACMS_APP_CMD_NAME_ACTION = "action";
	private static final String ACMS_APP_CMD_VALUE_SETTING = "select_setting";

	private Context mContext = null;
	private IAcmsService mAcmsService = null;
	/**
	 * One connection object serves every bind and unbind, so unbindService receives the same
	 * instance that bindService was given.
	 */
	private ServiceConnection mServiceConnection = new AcmsServiceConnection();
	private ContentObserver mAcmsSettingObserver = null;

	private IAcmsPreferencePresenter mPreferencePresenter = null;

	public AcmsPreferenceModel(Context context,
			IAcmsPreferencePresenter presenter) {

		mPreferencePresenter = presenter;
		mContext = context;
		// new Handler() takes the constructing thread's Looper, so the constructor needs a thread
		// with a Looper, and change callbacks are delivered on that thread.
		mAcmsSettingObserver = new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				// Any change under the setting table re-reads title, summary and enabled, and
				// shows the entry.
				notifyAcmsPreferenceUpdate(true);
			}
		};
	}

	public void startAcmsPreferenceModel() {

		if (isAcmsSupported(mContext)) {
			try {
				// Teardown comes first so that repeated starts do not stack observer
				// registrations.
				destroyAcmsPreferenceModel();

				registerAcmsSettingObserver(mContext);

				Intent serviceIntent = new Intent();
				serviceIntent.setClassName(ACMS_PACKAGE_NAME,
						ACMS_SERVICE_NAME);
				// Binding is asynchronous; the entry appears only once onServiceConnected runs.
				mContext.bindService(serviceIntent, mServiceConnection,
						Context.BIND_AUTO_CREATE);
			} catch (Exception e) {
				// If registering or binding throws, the entry is hidden.
				notifyAcmsPreferenceUpdate(false);
			}
		} else {
			// The package is not installed, so the entry is hidden.
			notifyAcmsPreferenceUpdate(false);
		}
	}

	/**
	 * The select_setting command goes out as a broadcast; no reply is awaited.
	 */
	public void selectAcmsPreference() {

		// Ask ACMS to handle the selection of its setting
		Intent intent = new Intent(ACMS_APP_CMD);
		intent.putExtra(ACMS_APP_CMD_NAME_ACTION, ACMS_APP_CMD_VALUE_SETTING);
		// FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the receiving package even while
		// it is in the stopped state.
		intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		mContext.sendBroadcast(intent);
	}

	public void destroyAcmsPreferenceModel() {
		unregisterAcmsSettingObserver(mContext);

		// Unbinding happens only after a service has connected; mAcmsService itself is not cleared
		// here.
		if (mAcmsService != null && mServiceConnection != null) {
			try {
				mContext.unbindService(mServiceConnection);
			} catch (Exception e) {
				Log.i(TAG, "Unable to unbind ACMS service");
			}
		}
	}

	/**
	 * Sends the same broadcast as selectAcmsPreference and always reports the click as handled.
	 */
	public boolean onPreferenceSelect(Preference preference) {

		// Ask ACMS to handle the selection of its setting
		Intent intent = new Intent(ACMS_APP_CMD);
		intent.putExtra(ACMS_APP_CMD_NAME_ACTION, ACMS_APP_CMD_VALUE_SETTING);
		intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		mContext.sendBroadcast(intent);
		return true;
	}

	private class AcmsServiceConnection implements ServiceConnection {
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The proxy is stored before notifying, so that the getters read real values from the
			// service.
			mAcmsService = IAcmsService.Stub.asInterface(service);
			notifyAcmsPreferenceUpdate(true);
		}

		public void onServiceDisconnected(ComponentName className) {
			mAcmsService = null;
			// With the proxy cleared, the getters return null and false, and the entry is hidden.
			notifyAcmsPreferenceUpdate(false);
		}
	}

	/**
	 * If a remote getter throws, the stack trace is printed and the presenter is not called, so
	 * the entry keeps its previous state.
	 */
	private void notifyAcmsPreferenceUpdate(boolean enable) {
		if (mPreferencePresenter != null) {
			try {
				mPreferencePresenter
						.notifyUpdateAcmsPreference(enable,
								getPreferenceTitle(),
								getPreferenceSummary(),
								getPreferenceEnabled());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void registerAcmsSettingObserver(Context context) {
		if (context != null && mAcmsSettingObserver != null) {
			// Unregistering first keeps this observer registered only once.
			unregisterAcmsSettingObserver(context);
			// notifyForDescendants is true, so changes to any URI under the setting table also
			// reach onChange.
			context.getContentResolver().registerContentObserver(
					Uri.withAppendedPath(Uri.parse(ACMS_CONTENT_URI),
							ACMS_SETTING_TABLE), true, mAcmsSettingObserver);
		}
	}

	private void unregisterAcmsSettingObserver(Context context) {
		if (context != null && mAcmsSettingObserver != null) {
			context.getContentResolver().unregisterContentObserver(
					mAcmsSettingObserver);
		}
	}

	/**
	 * This is a remote call that may throw; notifyAcmsPreferenceUpdate catches the exception.
	 */
	private String getPreferenceTitle() throws Exception {
		if (mAcmsService != null) {
			String title = mAcmsService.getSettingTitle();
			return title;
		} else {
			return null;
		}
	}

	private String getPreferenceSummary() throws Exception {
		if (mAcmsService != null) {
			String summary = mAcmsService.getSettingSummary();
			return summary;
		} else {
			return null;
		}
	}

	private boolean getPreferenceEnabled() throws Exception {
		if (mAcmsService != null) {
			boolean enabled = mAcmsService.getSettingEnabled();
			return enabled;
		} else {
			return false;
		}
	}

	/**
	 * The package counts as installed only when getPackageInfo returns it; a null result or any
	 * exception counts as not installed.
	 */
	private boolean isAcmsSupported(Context context) {
		boolean isAcmsInstalled = true;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(ACMS_PACKAGE_NAME,
							PackageManager.GET_ACTIVITIES);
			if (packageInfo == null) {
				isAcmsInstalled = false;
			}
		} catch (Exception e) {
			Log.i(TAG, "isACMSSupported/ACMS not installed");
			isAcmsInstalled = false;
		}
		return isAcmsInstalled;
	}
}
