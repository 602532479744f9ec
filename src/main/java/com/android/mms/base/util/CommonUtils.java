/*
 * Starts whatever activity the given intent resolves to, using the caller's context.
 */
package com.android.mms.base.util;

import android.content.Context;
import android.content.Intent;

public class CommonUtils {


    public static void startAnyActivity(Context context, Intent actionIntent) {
        context.startActivity(actionIntent);
    }
}
