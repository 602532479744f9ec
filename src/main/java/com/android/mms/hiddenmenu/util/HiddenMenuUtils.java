/*
 * Turns off the hidden-menu activities in the package manager when the HIDDEN_MENU feature is not
 * supported, so those screens can no longer be launched. disableHiddenMenu builds the list of
 * activity classes and disables each one without killing the running app.
 */
package com.android.mms.hiddenmenu.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.hiddenmenu.presenter.HiddenMenuActivity;
import com.android.mms.hiddenmenu.presenter.developer.DeveloperHiddenMenuActivity;
import com.android.mms.hiddenmenu.presenter.developer.MmsPduListActivity;
import com.android.mms.hiddenmenu.presenter.developer.SetValueConfigActivity;
import com.android.mms.hiddenmenu.presenter.operator.OperatorServiceMenuActivity;

public class HiddenMenuUtils {
    public static void disableHiddenMenu(Context context) {
        // When the feature is supported, every listed activity keeps its current state; only the
        // unsupported case disables them.
        if (FeatureConfig.support(Feature.HIDDEN_MENU)) {
            return;
        }
        try {
            Class[] hiddenMenuActivities = {
                    DeveloperHiddenMenuActivity.class,
                    MmsPduListActivity.class,
                    OperatorServiceMenuActivity.class,
                    HiddenMenuActivity.class,
                    SetValueConfigActivity.class,
            };

            final PackageManager pm = context.getPackageManager();

            for (Class hiddenMenuActivity : hiddenMenuActivities) {
                ComponentName component = new ComponentName(context, hiddenMenuActivity);

                // DONT_KILL_APP keeps the app process alive while the setting changes. The catch
                // sits outside the loop, so an exception here skips the activities left in the
                // array.
                pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
