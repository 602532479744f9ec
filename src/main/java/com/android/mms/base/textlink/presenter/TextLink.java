package com.android.mms.base.textlink.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mms.R;
import com.android.mms.base.util.CommonUtils;

/**
 * Static helpers that hand message text to the external smart-text package. Every entry point
 * requires that package to be installed and the user setting to be on.
 */
public class TextLink {

    private static final String TAG = TextLink.class.getSimpleName();
    private static final boolean DEBUG = true;

    public static final String TEXTLINK = "textlink";
    private static final String TEXTLINK_APP_NAME = "com.lge.smarttext";
    private static final String MESSAGE_APP_NAME = "com.android.mms";
    private static final String TYPE_REFERENCE_INFO = TEXTLINK + "_referenceInfo";
    private static final String TYPE_SENDER_ADDRESS_INFO = TEXTLINK + "_senderNumber";
    private static final String TYPE_DATE_INFO = TEXTLINK + "_timeline";
    private static final String VALUE_SENT_MESSAGE = "message_sent";
    private static final String VALUE_RCVD_MESSAGE = "message_received";

    private static final String TEXTLINK_REQUEST_CUE = "com.lge.smarttext.action.MESSAGE_BRIEF";
    private static final String TEXTLINK_REQUEST_URI = TEXTLINK + "_msgUri";

    /**
     * Check if Text Link Service is Available
     *
     * @param Context for getting application context
     * @return boolean value for Text Link Service Available or not
     */
    private static boolean isTextLinkAvailable(Context context) {
    	// The install check runs first, so preferences are read only when the package exists.
    	boolean isTextLinkAvailable = isTextLinkAppInstalled(context) && isTextLinkSettingAvailable(context);
        return isTextLinkAvailable;
    }

    /**
     * Check if the TextView is visible and has text
     *
     * @param TextView for calling TextView.getText(), TextView.getVisibility()
     * @return boolean value for TextView visible with text or not
     */
    public static boolean isTextViewAvailable(TextView body_text_view) {
        // A null view, a hidden view and empty text all count as unavailable. The null test must
        // stay first because the later checks dereference the view.
        if (null == body_text_view
                || body_text_view.getVisibility() != View.VISIBLE
                || body_text_view.getText().toString().length() <= 0) {
            return false;
        }

        return true;
    }

    /**
     * Check if TextLink App is Installed
     *
     * @param Context for getting application context
     * @return boolean value for Text Link App Installed or not
     */
    public static boolean isTextLinkAppInstalled(Context context) {
        boolean isTextLinkAppInstalled = true;
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks only for basic package info. A null result is routed into the same
            // catch as a missing package, so both mean not installed.
            pi = pm.getPackageInfo(TEXTLINK_APP_NAME, 0);
            if (null == pi)
                throw new NameNotFoundException();
        } catch (NameNotFoundException e) {
        	isTextLinkAppInstalled = false;
        }

        return isTextLinkAppInstalled;
    }

    /**
     * Check if Text Link Service Setting is enabled
     *
     * @param Context for getting application context
     * @return boolean value for Text Link Service Setting is enabled or not
     */
    private static boolean isTextLinkSettingAvailable(Context context) {
        boolean isTextLinkSettingAvailable = false;

        // Read the setting from the default SharedPreferences
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // An absent key counts as enabled, so the feature stays on until the user explicitly turns
        // it off.
        if (pref.contains("text_link_value")) {
        	isTextLinkSettingAvailable = pref.getBoolean("text_link_value", true);
        } else {
        	if (DEBUG) Log.d(TAG, "[TextLink] preference is not contained. However,  we assume that text link display is available");
        	isTextLinkSettingAvailable = true;
        }

        return isTextLinkSettingAvailable;
    }

    /**
     * send a request for getting Text Link cues to smart text. The Uri is for 'a
     * message brief'.
     *
     */
    public static void requestTextLinkCue(Context context, Uri uri) {
        // Returns silently when unavailable, unlike executeTextLink, which shows a toast.
        if (!isTextLinkAvailable(context))
            return;

        Intent intent = new Intent(TEXTLINK_REQUEST_CUE);

        // Also deliver to stopped packages
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        
        // calling_package names this app as the requester; the message uri travels as a Parcelable
        // extra.
        intent.putExtra("calling_package", MESSAGE_APP_NAME);
        intent.putExtra(TEXTLINK_REQUEST_URI, uri);
        if (DEBUG) Log.d(TAG, "[TextLink] request uri: "
                + uri);
        context.sendBroadcast(intent);
    }

    public static void executeTextLink(Context context, boolean isRcvd, String address, String message, long date){

        // A null context or empty message returns before the availability check, so no toast
        // appears in that case.
        if (null == context || TextUtils.isEmpty(message)) {
            return;
        }

        if(!isTextLinkAvailable(context)){
            Toast.makeText(context, R.string.sp_no_applications_can_perform_this_action_NORMAL, Toast.LENGTH_SHORT).show();
            return;
        }

        // Get Data to activate Smart Text
        Intent mSTCallIntent = new Intent();
        mSTCallIntent.setAction("com.lge.smarttext.action.SEND");
        mSTCallIntent.setType("text/plain");
        mSTCallIntent.putExtra("calling_package", MESSAGE_APP_NAME);
        mSTCallIntent.putExtra(Intent.EXTRA_TEXT, message);
        // The reference extra is message_received or message_sent, chosen by isRcvd.
        mSTCallIntent.putExtra(TYPE_REFERENCE_INFO, isRcvd ? VALUE_RCVD_MESSAGE : VALUE_SENT_MESSAGE);
        Bundle bundle = new Bundle();
        bundle.putLong(TYPE_DATE_INFO, date);
        // The sender address is attached only for received messages with a non-empty address. The
        // date is always attached, even when zero.
        if(isRcvd && !TextUtils.isEmpty(address)){
            bundle.putString(TYPE_SENDER_ADDRESS_INFO, address);
        }
        // The bundle entries are merged into the extras already set above.
        mSTCallIntent.putExtras(bundle);
        CommonUtils.startAnyActivity(context, mSTCallIntent);

    }

}
