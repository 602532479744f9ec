/*
 * Helpers for an optional companion package. isAcmsAuthzSMS and ignoreDeletionOfRecycler first
 * call isAcmsSupported and do nothing when that package is missing. They recognize a one-part
 * authorization SMS and flag messages in the package's mirror provider, while
 * notifyMessageAppWakeup broadcasts a wakeup with an int parameter.
 */
package com.android.mms.acms.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SqliteWrapper;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

public class AcmsUtil {

	private static final String TAG = AcmsUtil.class.getSimpleName();
	private static final boolean DEBUG = true;
	public static final String ACMS_MESSAGE_MIRROR = "mirror";

	private static final String SMS_KEYWORD_ATT_FREE = "AT&T FREE MESSAGE";
	private static final String SMS_KEYWORD_ATT_IGNORE = "please ignore";

	private static final String ACMS_AUTHORITY = "com.lge.acms";
	private static final Uri CONTENT_URI = Uri.parse("content://"
			+ ACMS_AUTHORITY);

	private static final String MESSAGE_APP_WAKEUP = "com.lge.acms.MESSAGE_APP_WAKEUP";

	/**
	 * Returns true only for a single-part message whose body contains both keyword constants,
	 * case-sensitively; multi-part, empty or null input, and any exception, give false.
	 */
	public static boolean isAcmsAuthzSMS(Context context, SmsMessage[] msgs) {
		
		if (!isAcmsSupported(context)) {
			return false;
		}

		try {
			if (msgs != null && msgs.length == 1) {
				String body = msgs[0].getMessageBody();

				if (TextUtils.isEmpty(body))
					return false;

				if (body.contains(SMS_KEYWORD_ATT_FREE)
						&& body.contains(SMS_KEYWORD_ATT_IGNORE)) {
					
					LOG(TAG, "isAcmsAuthzSMS/Ignore ACMS authentication SMS");
					return true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a missing package, which the catch turns
	 * into false.
	 */
	public static boolean isAcmsSupported(Context context) {

		try{
			PackageInfo info = context.getPackageManager().getPackageInfo("com.lge.acms",PackageManager.GET_ACTIVITIES);
			if(info == null){
				return false;
			}
			
			LOG(TAG, "isAcmsSupported/ACMS Supported condition");
			return true;
		} catch(Exception e){
			LOG(TAG, "isAcmsSupported/ACMS not installed");
			return false;
		}
	}

	private static void LOG(String tag, String msg) {

		if (DEBUG) {
			Log.w(tag, msg);
		}
	}

	public static void ignoreDeletionOfRecycler(Context context, Uri uri, String deleteCondition){
		
		if (!isAcmsSupported(context)) {
			return;
		}

		Uri acmsMirrorUri = Uri.withAppendedPath(CONTENT_URI, ACMS_MESSAGE_MIRROR);
		
		Cursor c = null;
		String selectionBase = null;
		String selection = null;

		ContentValues values = new ContentValues();
		values.put("msg_acms_flag", 1);
		// Only an exact match with the MMS content URI selects the mms type; any other URI is
		// treated as SMS. For example, row id 42 read from the MMS URI gives the selection
		// msg_type = "mms" AND msg_id = 42.
		if (uri.equals(Telephony.Mms.CONTENT_URI)) {
			selectionBase = "msg_type = \"mms\" AND msg_id = ";
		} else {
			selectionBase = "msg_type = \"sms\" AND msg_id = ";
		}

		try{
			// Collects ids matching the caller's delete condition on the source URI, then sets
			// msg_acms_flag to 1 on the matching mirror rows, one update per id.
			c = SqliteWrapper.query(context, context.getContentResolver(), uri,null, deleteCondition, null, null);
			if(c != null && c.getCount() > 0){
				if(c.moveToFirst()){
					do{
						long id = c.getLong(c.getColumnIndexOrThrow(BaseColumns._ID));
						selection = selectionBase + id;
						SqliteWrapper.update(context, context.getContentResolver(), acmsMirrorUri, values, selection, null);
					}while(c.moveToNext());				
				}
			}
		} catch ( Exception e ){
			e.printStackTrace();
		} finally {
			// The cursor is closed even when the query or an update throws.
			if( c != null && !c.isClosed() )
				c.close();
		}
	}	

	public static void notifyMessageAppWakeup(Context context, int param) {

		if(context == null) return;
		try {
			Intent intent = new Intent(MESSAGE_APP_WAKEUP);
			intent.putExtra("param", param);
			context.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
