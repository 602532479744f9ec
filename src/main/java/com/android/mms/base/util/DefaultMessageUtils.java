/*
 * Checks whether the app holds the default SMS role, asks the user to change it, and decides
 * whether the app may write to the message database. Write access requires this app to be the
 * system's default SMS package, compared by name with the configured package name, unless a
 * feature switch allows writes without that role. setDefaultMessageApp asks the system to make
 * this app the default, or opens wireless settings when it already is.
 */
package com.android.mms.base.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.provider.Telephony;
import android.widget.Toast;

import com.android.mms.R;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

public class DefaultMessageUtils {
    public static boolean isWritableDatabaseWithoutAuthorityOnDefaultMessageApp() {
        return FeatureConfig.support(Feature.ENABLE_WRITE_DB_WITHOUT_DEFAULT_APP);
    }

    public static boolean hasAuthorityOnDefaultMessageApp(Context context) {
        String defaultMessageApp = Telephony.Sms.getDefaultSmsPackage(context);
        // A null default package, meaning no default is set, counts as no authority.
        if (defaultMessageApp != null && defaultMessageApp.equals(ValueConfig.getString(Value.PACKAGE_NAME))) {
            return true;
        }
        return false;
    }

    public static void showComposeMessageDisabledToastPopup(Context context) {
        Toast.makeText(context,
                R.string.default_sms_app_noti_toast_new, Toast.LENGTH_SHORT).show();
    }

    public static void setDefaultMessageApp(Context context) {
        if (!DefaultMessageUtils.hasAuthorityOnDefaultMessageApp(context)) {
            Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
            intent.putExtra("package", ValueConfig.getString(Value.PACKAGE_NAME));
            // FLAG_ACTIVITY_NEW_TASK lets the activity start when the context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static boolean hasWritePermission(Context context) {
        boolean hasPermission = false;

        hasPermission = hasAuthorityOnDefaultMessageApp(context);

        // The feature switch is consulted only when the app is not the default SMS app.
        if (!hasPermission) {
            hasPermission = isWritableDatabaseWithoutAuthorityOnDefaultMessageApp();
        }
        return hasPermission;
    }
}
