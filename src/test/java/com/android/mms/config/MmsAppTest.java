/*
 * Checks what the app does at start and on SIM state broadcasts. At start it loads the profile for
 * the current SIM along with the code's value definitions, keeps the SIM's MCC in the default
 * preferences, and leaves the hidden menu enabled. After that, only a LOADED state reloads the
 * configuration.
 */
package com.android.mms.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.mms.hiddenmenu.presenter.HiddenMenuActivity;
import com.android.mms.host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MmsAppTest {
    @Test
    public void startLoadsTheSimProfileAndCodeDefinitions() {
        HostApp app = (HostApp) RuntimeEnvironment.getApplication();
        // The start values are the same 200 limit and spam setting that the first 310260 profile
        // gives in ConfigRulesTest.
        assertEquals("200", ValueConfig.getString(Value.SMS_LIMIT));
        assertTrue(FeatureConfig.support(Feature.SPAM_MESSAGE));
        assertEquals("No recipient", ValueConfig.getString(Value.EMPTY_RECIPIENT));
        // The preferences hold the SIM that the profile was loaded for.
        assertEquals("310", PreferenceManager.getDefaultSharedPreferences(app).getString("mcc0", null));
        // A developer build keeps its hidden menu.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, HiddenMenuActivity.class)));
    }

    @Test
    public void simLoadedBroadcastReloadsTheConfiguration() throws InterruptedException {
        HostApp app = (HostApp) RuntimeEnvironment.getApplication();
        app.insertSim("45005", "450050000000001", null);
        // READY alone leaves the old values, even though a new SIM is in place.
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "READY"));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper delivers the broadcast, and the sleep leaves time for any
        // background reload to land before the check.
        Thread.sleep(200);
        assertEquals("200", ValueConfig.getString(Value.SMS_LIMIT));

        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "LOADED"));
        shadowOf(Looper.getMainLooper()).idle();
        // Polls at most 100 times at 50 ms each, about five seconds, for the reload to finish.
        for (int i = 0; i < 100 && !"500".equals(ValueConfig.getString(Value.SMS_LIMIT)); i++) {
            Thread.sleep(50);
        }
        assertEquals("500", ValueConfig.getString(Value.SMS_LIMIT));
    }
}
