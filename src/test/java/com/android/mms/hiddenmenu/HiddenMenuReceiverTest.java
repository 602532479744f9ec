/*
 * Drives the configuration broadcast under Robolectric and checks what the receiver leaves behind.
 * Each request goes out with the set-configuration action, and the main looper is drained so the
 * receiver runs. The test then reads the toast, the shared preferences and ValueConfig. Debug mode
 * gates every request: with it off, both the environment extras and a typed value are refused.
 * With it on in the same intent, the rest of that intent is applied.
 */
package com.android.mms.hiddenmenu;

import static com.android.mms.hiddenmenu.HiddenMenuTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.mms.R;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;
import com.android.mms.config.util.SharedPreferenceUtils;
import com.android.mms.host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HiddenMenuReceiverTest {
    private final HostApp mApp = (HostApp) RuntimeEnvironment.getApplication();

    private void setConfiguration(Intent intent) {
        mApp.sendBroadcast(intent.setAction(HiddenMenuConstant.ACTION_SET_CONFIGURATION));
        // Broadcast delivery is queued on the main looper; without draining it the assertions
        // would read state the receiver has not written yet.
        idle();
    }

    /**
     * Builds the three extras the receiver reads for one typed value: its name, the type its text
     * is parsed as, and the text.
     */
    private static Intent value(String name, String type, String value) {
        return new Intent().putExtra("value_name", name).putExtra("value_type", type)
                .putExtra("value", value);
    }

    @Test
    public void configurationIsRefusedWhileDebugModeIsOff() {
        setConfiguration(new Intent().putExtra("mcc", "450"));
        assertEquals(mApp.getString(R.string.debug_turn_debug_mode_on), ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferenceUtils.getValue("debug_mode_mcc_value", ""));
        setConfiguration(value("SMS_LIMIT", "STRING", "123"));
        // The value stays at "200", so the refusal covers typed values as well as the environment
        // extras.
        assertEquals("200", ValueConfig.getString(Value.SMS_LIMIT));
    }

    @Test
    public void configurationIsStoredWithDebugModeAndValuesParsedByType() {
        // Debug mode set in the same request applies before the rest.
        setConfiguration(new Intent().putExtra("debug_mode", true).putExtra("mcc", "450")
                .putExtra("operator", "SKT"));
        assertTrue(ValueConfig.getBoolean(Value.DEBUG_MODE));
        assertEquals("450", SharedPreferenceUtils.getValue("debug_mode_mcc_value", ""));
        assertEquals("SKT", SharedPreferenceUtils.getValue("debug_mode_operator_value", ""));

        setConfiguration(value("SPAM_MESSAGE", "BOOLEAN", "false"));
        assertFalse(ValueConfig.getBoolean(Value.SPAM_MESSAGE));
        setConfiguration(value("SORT_TYPE", "INTEGER", "1"));
        assertEquals(1, ValueConfig.getInt(Value.SORT_TYPE));
        setConfiguration(value("SMS_LIMIT", "STRING", "123"));
        assertEquals("123", ValueConfig.getString(Value.SMS_LIMIT));
        // A stored value is echoed as a toast of the form name, colon, value.
        assertEquals("SMS_LIMIT : 123", ShadowToast.getTextOfLatestToast());

        setConfiguration(new Intent().putExtra("debug_mode", false));
        assertFalse(ValueConfig.getBoolean(Value.DEBUG_MODE));
    }
}
