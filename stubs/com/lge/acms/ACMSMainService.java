/*
 * Stand-in for the phone's ACMS service (package com.lge.acms), which no registry serves: a bound
 * service that answers IAcmsService from a small settings record, kept in its own preferences, and
 * tells the watchers of content://com.lge.acms/setting whenever that record changes.
 */
package com.lge.acms;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;

import com.android.mms.acms.IAcmsService;

public class ACMSMainService extends Service {
    public static final Uri SETTING_URI = Uri.parse("content://com.lge.acms/setting");

    private static SharedPreferences record(Context context) {
        return context.getSharedPreferences("com.lge.acms.setting", Context.MODE_PRIVATE);
    }

    /** Changes the settings record, as the ACMS app does when its setting is used. */
    public static void setSetting(Context context, String title, String summary, boolean enabled) {
        record(context).edit().putString("title", title).putString("summary", summary)
                .putBoolean("enabled", enabled).commit();
        context.getContentResolver().notifyChange(SETTING_URI, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        final SharedPreferences record = record(this);
        return new IAcmsService.Stub() {
            @Override
            public String getSettingTitle() {
                return record.getString("title", "Message sync");
            }

            @Override
            public String getSettingSummary() {
                return record.getString("summary", "Off");
            }

            @Override
            public boolean getSettingEnabled() {
                return record.getBoolean("enabled", true);
            }
        };
    }
}
