/*
 * Broadcast receiver that, for the action in SKT_STORE_ACTION and only when the
 * UPDATE_JOYN_DATABASE feature is supported, reads a key and a boolean from the intent and stores
 * them through JoynPreferenceModel on a new background thread; any other action is ignored.
 */
package com.android.mms.joyn.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.joyn.IJoynPreferenceModel;
import com.android.mms.joyn.model.JoynPreferenceModel;

public class JoynEventReceiver extends BroadcastReceiver {

	private static final String TAG = JoynEventReceiver.class
			.getSimpleName();
	private static final boolean DEBUG = false;
	
	private static final String SKT_STORE_ACTION = "com.skt.rcs.oem.STORE_PREFERENCES";
	
    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
          
    	if(SKT_STORE_ACTION.equals(action)&& FeatureConfig.support(Feature.UPDATE_JOYN_DATABASE)) {
    		// The write runs on its own thread, so onReceive returns at once; nothing waits for
    		// the thread or reports its result.
    		new Thread(
            		new Runnable() {
            			public void run() {
            				String key = intent.getStringExtra("key");
            				// A missing "value" extra is stored as false, and a missing "key"
            				// extra passes null on to updateJoynPreference.
            				boolean bValue = intent.getBooleanExtra("value", false);
            				
            				IJoynPreferenceModel joynPrefModel = new JoynPreferenceModel();
            				joynPrefModel.updateJoynPreference(context, key, bValue);
            			}
            		}).start();
        }
    }
	
}
