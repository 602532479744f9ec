/*
 * Checks how the configuration picks a profile for the inserted SIM, and how values are written
 * and read back by storage type. Each SIM change goes through insertSimAndLoad, and later loads
 * build on what earlier loads left in ValueConfig.
 */
package com.android.mms.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemProperties;

import com.android.mms.host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {
    /**
     * The SIM is inserted before initialize, so the load reads the new operator, IMSI and GID.
     */
    private void insertSimAndLoad(String operator, String imsi, String gid) {
        ((HostApp) RuntimeEnvironment.getApplication()).insertSim(operator, imsi, gid);
        ConfigFactory.getInstance().initialize();
    }

    @Test
    public void priLoaderPicksTheBestMatchingProfile() {
        // GID matches as a case-insensitive prefix, IMSI with 'x' as any digit: the MVNO profile.
        insertSimAndLoad("310260", "310260119000001", "6d01");
        // Here the MVNO profile sets an SMS limit of 300 and an MMS size of 600, and turns the
        // spam feature off.
        assertEquals("300", ValueConfig.getString(Value.SMS_LIMIT));
        assertEquals("600", ValueConfig.getString(Value.MAX_MMS_SIZE));
        assertFalse(FeatureConfig.support(Feature.SPAM_MESSAGE));

        // Neither GID nor IMSI matches: the first profile of that MCC/MNC.
        insertSimAndLoad("310260", "310260000000002", "AA");
        assertEquals("200", ValueConfig.getString(Value.SMS_LIMIT));
        assertTrue(FeatureConfig.support(Feature.SPAM_MESSAGE));

        // A different MCC/MNC with no GID gives that operator's own profile, with a limit of 500.
        insertSimAndLoad("45005", "450050000000001", null);
        assertEquals("500", ValueConfig.getString(Value.SMS_LIMIT));

        // No profile for this MCC/MNC: the values of the last SIM stay.
        insertSimAndLoad("20801", "208010000000001", null);
        // 20801 has no profile, so the 500 loaded for 45005 remains.
        assertEquals("500", ValueConfig.getString(Value.SMS_LIMIT));
    }

    @Test
    public void valuesAreSetAndReadBackPerStorageType() {
        // A plain value is read back exactly as it was written.
        ValueConfig.setValue(Value.MMS_LIMIT, "70");
        assertEquals("70", ValueConfig.getString(Value.MMS_LIMIT));

        ValueConfig.setValue(Value.SMS_GSM_ALPHABET_SYSTEM, "0");
        // This value is stored as the system property persist.gsm.sms.forcegsm7 and read back from
        // there.
        assertEquals("0", SystemProperties.get("persist.gsm.sms.forcegsm7"));
        assertEquals("0", ValueConfig.getString(Value.SMS_GSM_ALPHABET_SYSTEM));

        // Int and boolean values keep their types through setValue and the typed getters.
        ValueConfig.setValue(Value.SORT_TYPE, 1);
        assertEquals(1, ValueConfig.getInt(Value.SORT_TYPE));
        ValueConfig.setValue(Value.DEBUG_MODE, true);
        assertTrue(ValueConfig.getBoolean(Value.DEBUG_MODE));
    }

    @Test
    public void emptyAndAnonymousRecipientsKeepTheirOwnTexts() {
        // Each of the two recipient values keeps its own text.
        assertEquals("No recipient", ValueConfig.getString(Value.EMPTY_RECIPIENT));
        assertEquals("Unknown", ValueConfig.getString(Value.ANONYMOUS_RECIPIENT));
    }
}
