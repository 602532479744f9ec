/*
 * Starts app-wide services when the process is created: preferences first, then configuration with
 * its country detector, SIM-state receiver and VoLTE observer, then the recipient cache load, and
 * last the hidden menu disabling. onTerminate undoes the three listeners that
 * initializeConfiguration starts, using the receiver kept in a field.
 */
package com.android.mms;

import android.app.Application;
import android.content.IntentFilter;

import com.android.mms.base.contact.model.RecipientInfoCacheModel;
import com.android.mms.config.ConfigFactory;
import com.android.mms.config.SimStateChangedReceiver;
import com.android.mms.config.util.CountryDetectionManager;
import com.android.mms.config.util.SharedPreferenceUtils;
import com.android.mms.config.util.VoLteStatusManager;
import com.android.mms.hiddenmenu.util.HiddenMenuUtils;

public class MmsApp extends Application{

    /**
     * Kept so the same instance registered at startup can be passed to unregisterReceiver.
     */
    private SimStateChangedReceiver mSimStateChangedReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    private void initialize() {
        iniitalizePreferneceUtils();
        initializeConfiguration();
        initializeRecipientInfoCache();
        HiddenMenuUtils.disableHiddenMenu(this);
    }

    private void initializeRecipientInfoCache() {
        RecipientInfoCacheModel.getInstance(this).load();
    }

    private void iniitalizePreferneceUtils() {
        SharedPreferenceUtils.intiailize(this);
    }

    private void registerSimStateChangeReceiver() {
        mSimStateChangedReceiver = new SimStateChangedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered at runtime for the SIM state broadcast action and stays
        // registered until unregisterReceiver is called.
        intentFilter.addAction("android.intent.action.SIM_STATE_CHANGED");
        registerReceiver(mSimStateChangedReceiver, intentFilter);
    }

    private void unregisterSimStateChangeReceiver() {
        unregisterReceiver(mSimStateChangedReceiver);
    }

    private void initializeConfiguration() {
        ConfigFactory.setContext(this);
        ConfigFactory configFactory = ConfigFactory.getInstance();
        configFactory.initialize();
        CountryDetectionManager.addCountryDetector(this);
        registerSimStateChangeReceiver();
        VoLteStatusManager.registerVoiceOverLteDatabaseChangeObserver(this);

    }

    /**
     * The platform calls onTerminate only in emulated processes, so on devices these listeners go
     * away only when the process dies.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterSimStateChangeReceiver();
        VoLteStatusManager.unregisterVoiceOverLteDatabaseChangeObserver(this);
        CountryDetectionManager.removeCountryDetector(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }
}
