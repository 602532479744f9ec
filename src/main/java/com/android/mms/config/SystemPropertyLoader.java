/*
 * Backs configuration values with Android system properties. Each getter looks up the key's
 * ConfigInfo, reads the property named by its tag string, and falls back to the ConfigInfo default
 * when the property is unset. Setters write the value as a string to the same property. Once
 * initialized, the loader also copies the SMS encoding preference into a system property.
 */
package com.android.mms.config;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.android.mms.config.util.SharedPreferenceUtils;

public class SystemPropertyLoader extends ConfigLoader{
    public SystemPropertyLoader(Context context) {
        super(context);
    }

    @Override
    public void initialize(Context context) {
    }

    @Override
    public void onInitialized() {
        setSmsGsm7();
    }

    /**
     * Inverts the preference. A stored "0", which is also the default when the preference is
     * unset, sets persist.gsm.sms.forcegsm7 to "1", and any other value sets it to "0".
     */
    private void setSmsGsm7() {
        String value = SharedPreferenceUtils.getValue("sms_character_encoding_value", "0");
        SystemProperties.set("persist.gsm.sms.forcegsm7", value.equals("0") ? "1" : "0");
    }

    @Override
    public boolean support(Feature key) {
        ConfigInfo configInfo = getConfigInfo(key);
        return SystemProperties.getBoolean(configInfo.getTagString(), configInfo.getDefaultBoolean());
    }

    @Override
    public boolean getBoolean(Value key) {
        ConfigInfo configInfo = getConfigInfo(key);
        return SystemProperties.getBoolean(configInfo.getTagString(), configInfo.getDefaultBoolean());
    }

    @Override
    public int getInt(Value key) {
        ConfigInfo configInfo = getConfigInfo(key);
        return SystemProperties.getInt(configInfo.getTagString(), configInfo.getDefaultInt());
    }

    @Override
    public float getFloat(Value key) {
        ConfigInfo configInfo = getConfigInfo(key);
        // An unset or empty property yields the default float. A non-numeric value makes
        // Float.valueOf throw NumberFormatException.
        String stringValue = SystemProperties.get(configInfo.getTagString());
        float floatValue = !TextUtils.isEmpty(stringValue) ? Float.valueOf(stringValue) : configInfo.getDefaultFloat();
        return floatValue;
    }

    @Override
    public String getString(Value key) {
        ConfigInfo configInfo = getConfigInfo(key);
        return SystemProperties.get(configInfo.getTagString(), configInfo.getDefaultString());
    }

    @Override
    public void setValue(Value key, String value) {
        ConfigInfo configInfo = getConfigInfo(key);
        SystemProperties.set(configInfo.getTagString(), value);
    }

    @Override
    public void setValue(Value key, float value) {
        ConfigInfo configInfo = getConfigInfo(key);
        SystemProperties.set(configInfo.getTagString(), String.valueOf(value));
    }

    @Override
    public void setValue(Value key, int value) {
        ConfigInfo configInfo = getConfigInfo(key);
        SystemProperties.set(configInfo.getTagString(), String.valueOf(value));
    }

    /**
     * Stores booleans as "true" or "false", which getBoolean reads back.
     */
    @Override
    public void setValue(Value key, boolean value) {
        ConfigInfo configInfo = getConfigInfo(key);
        SystemProperties.set(configInfo.getTagString(), String.valueOf(value));
    }
}
