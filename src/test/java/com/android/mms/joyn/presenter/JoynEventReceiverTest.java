package com.android.mms.joyn.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.mms.config.ConfigInfo;
import com.android.mms.config.ConfigMap;
import com.android.mms.config.Feature;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JoynEventReceiverTest {
    private ConfigInfo mStoreConfig;

    /** The store is on for an SKT build; elsewhere the feature's default decides, here set on. */
    @Before
    public void enableTheStore() {
        mStoreConfig = ConfigMap.getFeatureMap().put(Feature.UPDATE_JOYN_DATABASE,
                new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, true));
    }

    @After
    public void restoreTheConfiguration() {
        ConfigMap.getFeatureMap().put(Feature.UPDATE_JOYN_DATABASE, mStoreConfig);
    }

    @Test
    public void storeBroadcastSeedsTheTableWritesThePreferenceAndReports() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> reports = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reports.add(intent);
            }
        }, new IntentFilter("com.skt.rcs.oem.STORE_PREFERENCES_REPORT"), Context.RECEIVER_EXPORTED);

        app.sendBroadcast(new Intent("com.skt.rcs.oem.STORE_PREFERENCES")
                .putExtra("key", "spam_message_value").putExtra("value", false));
        for (int i = 0; i < 100 && reports.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(1, reports.size());
        assertEquals("spam_message_value", reports.get(0).getStringExtra("key"));
        assertFalse(reports.get(0).getBooleanExtra("value", true));
        assertEquals(1, reports.get(0).getIntExtra("result", 0));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("spam_message_value", true));
        try (Cursor cursor = app.getContentResolver().query(
                Uri.parse("content://com.android.mms.rcs/preference"), null, null, null, null)) {
            assertEquals(7, cursor.getCount());
        }
        try (Cursor cursor = app.getContentResolver().query(
                Uri.parse("content://com.android.mms.rcs/preference?key=spam_message_value"),
                new String[] {"value"}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("false", cursor.getString(0));
        }
    }
}
