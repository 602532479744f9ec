/*
 * Rebuilds the app configuration each time a SIM-state broadcast reports the SIM as loaded. The
 * work runs on a new background thread rather than the receiver's thread.
 */
package com.android.mms.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

public class SimStateChangedReceiver extends BroadcastReceiver {
    private final static String TAG = SimStateChangedReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String simState = intent.getStringExtra("ss");

        if ("LOADED".equals(simState)) {
            new Thread(new Runnable(){
                public void run() {
                    Log.d(TAG, "[onReceive]INTENT_VALUE_ICC_LOADED" );
                    // Gives this thread a message queue before initialization. loop() then keeps
                    // the thread alive processing messages, so the thread does not end when
                    // initialize returns.
                    Looper.prepare();
                    initializeConfiguration();
                    Looper.loop();
                }
            }).start();
        }
    }

    private void initializeConfiguration() {
        ConfigFactory configFactory = ConfigFactory.getInstance();
        configFactory.initialize();
    }
}
