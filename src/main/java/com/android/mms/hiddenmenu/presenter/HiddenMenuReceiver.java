/*
 * Handles four broadcasts for reading and changing debug configuration. For the debug mode, value
 * config and config environment actions, a request mode of "request_mode_configuration" makes it
 * broadcast the current state back under the same action with request mode
 * "request_mode_activity". Any other request mode reopens the received intent as an activity that
 * hosts a named fragment. The configuration action applies values from the extras directly,
 * storing overrides in shared preferences or ValueConfig, and does so only while DEBUG_MODE is on.
 */
package com.android.mms.hiddenmenu.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.mms.R;
import com.android.mms.config.ConfigInfo;
import com.android.mms.config.ConfigMap;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;
import com.android.mms.config.util.ConfigEnvironmentUtils;
import com.android.mms.config.util.MultiSimUtils;
import com.android.mms.config.util.SharedPreferenceUtils;
import com.android.mms.hiddenmenu.presenter.developer.DeveloperHiddenMenuActivity;
import com.android.mms.hiddenmenu.presenter.developer.SetValueConfigActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class HiddenMenuReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		// Actions are matched exactly, and unknown actions are ignored.
		if ("com.android.mms.action.SET_DEBUG_MODE".equals(intent.getAction())) {
			setDebugMode(context, intent);
		}
		else if ("com.android.mms.action.SET_VALUE_CONFIG".equals(intent.getAction())) {
			setValueConfig(context, intent);
		}
		else if ("com.android.mms.action.SET_CONFIG_ENVIRONMENT".equals(intent.getAction())) {
			setConfigEnvironment(context, intent);
		}
		else if("com.android.mms.action.SET_CONFIGURATION".equals(intent.getAction())) {
			// getExtras may return null, which setConfiguration treats as nothing to do.
			setConfiguration(context, intent.getExtras());
		}
	}
	
	private void setConfigEnvironment(Context context, Intent intent) {
		if ("request_mode_configuration".equals(intent.getStringExtra("request_mode"))) {
			sendConfigEnvironment(context);
		}
		else {
			startConfigEnvironmentActivity(context, intent);
		}
	}
	
	private void sendConfigEnvironment(Context context) {
		Intent intent = new Intent("com.android.mms.action.SET_CONFIG_ENVIRONMENT");
		intent.putExtra("request_mode", "request_mode_activity");
		
		// Each field prefers a stored debug override and otherwise falls back to the runtime SIM
		// MCC/MNC or the ConfigEnvironmentUtils constants, so a field never set through
		// setConfiguration reports its default.
		intent.putExtra("mcc", SharedPreferenceUtils.getValue("debug_mode_mcc_value", MultiSimUtils.getRuntimeMcc(context)));
		intent.putExtra("mnc", SharedPreferenceUtils.getValue("debug_mode_mnc_value", MultiSimUtils.getRuntimeMnc(context)));
		intent.putExtra("country_code", 
				SharedPreferenceUtils.getValue("debug_mode_country_code_value", ConfigEnvironmentUtils.COUNTRY_CODE));
		intent.putExtra("operator", 
				SharedPreferenceUtils.getValue("debug_mode_operator_value", ConfigEnvironmentUtils.OPERATOR));
		intent.putExtra("sub_operator", 
				SharedPreferenceUtils.getValue("debug_mode_sub_operator_value", ConfigEnvironmentUtils.SUB_OPERATOR));
		intent.putExtra("debug_mode", ValueConfig.getBoolean(Value.DEBUG_MODE));
		
		context.sendBroadcast(intent);
	}
	
	private void setDebugMode(Context context, Intent intent) {
		if ("request_mode_configuration".equals(intent.getStringExtra("request_mode"))) {
			sendDebugMode(context);
		}
		else {
			startDebugModeActivity(context, intent);
		}
	}
	
	private void setValueConfig(Context context, Intent intent) {
		if ("request_mode_configuration".equals(intent.getStringExtra("request_mode"))) {
			sendValueInfo(context);
		}
		else {
			startValueConfigActivity(context, intent);
		}
	}
	
	private void sendDebugMode(Context context) {
		Intent intent = new Intent("com.android.mms.action.SET_DEBUG_MODE");
		intent.putExtra("request_mode", "request_mode_activity");
		intent.putExtra("debug_mode", ValueConfig.getBoolean(Value.DEBUG_MODE));
		
		context.sendBroadcast(intent);
	}
	
	private void sendValueInfo(Context context) {
		Intent intent = new Intent("com.android.mms.action.SET_VALUE_CONFIG");
		intent.putExtra("request_mode", "request_mode_activity");
		intent.putExtra("debug_mode", ValueConfig.getBoolean(Value.DEBUG_MODE));
		
		// The three lists are parallel: index i of each holds one value's enum name, its type name
		// and its current value as text.
		HashMap<Value, ConfigInfo> valueConfigMap = ConfigMap.getValueMap();
		Set<Value> valueSet = valueConfigMap.keySet();
		
		int valueCount = valueSet.size();
		
		ArrayList<String> valueNameList = new ArrayList<String>(valueCount);
		ArrayList<String> valueTypeList = new ArrayList<String>(valueCount);
		ArrayList<String> valueList = new ArrayList<String>(valueCount);
		
		for (Value value : valueSet) {
			// DEBUG_MODE is left out because it already travels in its own debug_mode extra.
			if (Value.DEBUG_MODE == value) {
				continue;
			}
			
			String valueStr = null;
			ConfigInfo.ValueType valueType = valueConfigMap.get(value).getValueType();
			
			if (ConfigInfo.ValueType.BOOLEAN == valueType) {
				valueStr = String.valueOf(ValueConfig.getBoolean(value));
			}
			else if (ConfigInfo.ValueType.FLOAT == valueType) {
				valueStr = String.valueOf(ValueConfig.getFloat(value));
			}
			else if (ConfigInfo.ValueType.INTEGER == valueType) {
				valueStr = String.valueOf(ValueConfig.getInt(value));
			}
			else {
				// Any type other than the three handled above is read as a string, and
				// String.valueOf turns a null into the text "null".
				valueStr = String.valueOf(ValueConfig.getString(value));
			}
			
			valueNameList.add(value.name());
			valueTypeList.add(valueType.name());
			valueList.add(valueStr);
		}
		
		intent.putStringArrayListExtra("value_name_list", valueNameList);
		intent.putStringArrayListExtra("value_type_list", valueTypeList);
		intent.putStringArrayListExtra("value_list", valueList);
		
		context.sendBroadcast(intent);
	}
	
	private void setConfiguration(Context context, Bundle bundle) {
		if (bundle == null) {
			return;
		}
		
		// Applied first, so one broadcast can switch debug mode on and set values in the same
		// call. For example, debug_mode=true with mcc="450" stores the MCC, while mcc alone with
		// debug mode off only shows the reminder toast.
		if (bundle.containsKey("debug_mode")) {
			setDebugMode(context, bundle.getBoolean("debug_mode"));
		}
		
		if (ValueConfig.getBoolean(Value.DEBUG_MODE)) {
			// Missing keys give null from getString, and each setter skips null, so only the
			// fields present in the bundle change.
			setMcc(context, bundle.getString("mcc"));
			setMnc(context, bundle.getString("mnc"));
			setCountryCode(context, bundle.getString("country_code"));
			setOperator(context, bundle.getString("operator"));
			setSubOperator(context, bundle.getString("sub_operator"));
			setConfigValue(context, bundle.getString("value_name"), 
						   bundle.getString("value_type"), 
						   bundle.getString("value"));
		}
		else if (bundle.containsKey("mcc") || bundle.containsKey("mnc") || 
				bundle.containsKey("country_code") || bundle.containsKey("operator") || 
				bundle.containsKey("sub_operator") || (bundle.containsKey("value_name") && 
				bundle.containsKey("value_type") && bundle.containsKey("value"))) {
			// Reached when debug mode is off but the bundle tried to change something. A value
			// change counts only when its name, type and value keys are all present.
			Toast.makeText(context, R.string.debug_turn_debug_mode_on, Toast.LENGTH_SHORT).show();
		}
	}
	
	private void setDebugMode(Context context, boolean isDebugModeOn) {
		ValueConfig.setValue(Value.DEBUG_MODE, isDebugModeOn);
		Toast.makeText(context, (isDebugModeOn ? R.string.debug_debug_mode_on : R.string.debug_debug_mode_off), Toast.LENGTH_SHORT).show();
	}
	
	private void setCountryCode(Context context, String countryCode) {
		// Null means the key was absent, and an empty string is still stored and shown.
		if (countryCode != null) {
			SharedPreferenceUtils.setValue("debug_mode_country_code_value", countryCode);
			Toast.makeText(context, countryCode, Toast.LENGTH_SHORT).show();
		}
	}
	
	private void setSubOperator(Context context, String subOperator) {
		if (subOperator != null) {
			SharedPreferenceUtils.setValue("debug_mode_sub_operator_value", subOperator);
			Toast.makeText(context, subOperator, Toast.LENGTH_SHORT).show();
		}
	}
	
	private void setMcc(Context context, String mcc) {
		if (mcc != null) {
			SharedPreferenceUtils.setValue("debug_mode_mcc_value", mcc);
			Toast.makeText(context, mcc, Toast.LENGTH_SHORT).show();
		}
	}
	
	private void setMnc(Context context, String mnc) {
		if (mnc != null) {
			SharedPreferenceUtils.setValue("debug_mode_mnc_value", mnc);
			Toast.makeText(context, mnc, Toast.LENGTH_SHORT).show();
		}
	}
	
	private void setOperator(Context context, String operator) {
		if (operator != null) {
			SharedPreferenceUtils.setValue("debug_mode_operator_value", operator);
			Toast.makeText(context, operator, Toast.LENGTH_SHORT).show();
		}
	}
	
	private void setConfigValue(Context context, String valueName, String valueType, String valueStr) {
		if (valueName != null && valueType != null && valueStr != null) {
			try {
			// The enum valueOf calls throw IllegalArgumentException for unknown names, and the
			// number parsers throw NumberFormatException, a subclass of it. Bad input is therefore
			// dropped silently with no toast.
			ConfigInfo.ValueType type = ConfigInfo.ValueType.valueOf(valueType);
			// The branch follows the supplied type string, not the type registered for the value
			// in ConfigMap.
			if (ConfigInfo.ValueType.BOOLEAN == type) {
				// Boolean.valueOf never throws: "TRUE" gives true, and any other text, such as
				// "1", gives false.
				ValueConfig.setValue(Value.valueOf(valueName), Boolean.valueOf(valueStr).booleanValue());
			}
			else if (ConfigInfo.ValueType.FLOAT == type) {
				ValueConfig.setValue(Value.valueOf(valueName), Float.valueOf(valueStr).floatValue());
			}
			else if (ConfigInfo.ValueType.INTEGER == type) {
				ValueConfig.setValue(Value.valueOf(valueName), Integer.valueOf(valueStr).intValue());
			}
			else {
				ValueConfig.setValue(Value.valueOf(valueName), valueStr);
			}
			Toast.makeText(context, new StringBuilder(valueName).append(" : ").append(valueStr).toString(), Toast.LENGTH_SHORT).show();
			} catch (IllegalArgumentException e) {
				return;
			}
		}
	}
	
	private void startValueConfigActivity(Context context, Intent intent) {
		startActivity(context, intent, SetValueConfigActivity.class, 
				"com.android.mms.hiddenmenu.presenter.developer.SetValueConfigFragment");
	}

	private void startDebugModeActivity(Context context, Intent intent) {
		startActivity(context, intent, DeveloperHiddenMenuActivity.class,
				"com.android.mms.hiddenmenu.presenter.developer.SetDebugModeFragment");
	}
	
	private void startConfigEnvironmentActivity(Context context, Intent intent) {
		startActivity(context, intent, DeveloperHiddenMenuActivity.class,
				"com.android.mms.hiddenmenu.presenter.developer.SetConfigEnvironmentFragment");
	}
	
	private void startActivity(Context context, Intent intent, Class<?> activityCls, String passedFragment) {
		// The received intent is reused, so its extras reach the activity along with
		// attached_fragment naming the fragment to show.
		intent.setClass(context, activityCls);
		intent.putExtra("attached_fragment", passedFragment);
		// NEW_TASK is needed because a receiver's context is not an activity, and setFlags
		// replaces any flags the broadcast intent carried.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
}
