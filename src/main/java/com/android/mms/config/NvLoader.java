/*
 * Serves configuration items stored as NV by reading and writing them through Wrapper.SvcCmd,
 * keyed by each item's integer tag from ConfigInfo. After initialization it also copies a fixed
 * group of MMS values into shared preferences. initialize must run before onInitialized, because
 * it starts the SvcCmd instance, builds the id-to-key map and fills the tag set that the copy
 * walks. Getters parse the command value and fall back to the ConfigInfo default when it is
 * missing; setters write the value back as text.
 */
package com.android.mms.config;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.mms.config.util.SharedPreferenceUtils;
import com.android.mms.frameworkadaptation.Wrapper;

import java.util.HashMap;
import java.util.HashSet;

public class NvLoader extends ConfigLoader {
    /**
     * Service command id to preference key; an id is copied to preferences only if it appears
     * here.
     */
    private HashMap<Integer, String> mPreferenceKeyMap;
    /**
     * Integer tags of every item whose storage type is NV; null until initialize fills it.
     */
    private HashSet<Integer> mNvIntTagSet;

    public NvLoader(Context context) {
        super(context);
    }

    @Override
    public void initialize(Context context) {
        initializeLgSvcCmd();
        constructPreferenceKeyMap();
        // The copy started by onInitialized iterates this set, so it must be built first.
        constructValueTypeMaps();
    }

    @Override
    public void onInitialized() {
        overwriteValuesToPreference();
    }

    private void initializeLgSvcCmd() {
        // Initialize the service command instance
        Wrapper.SvcCmd.initInstance(mContext);
    }

    private void constructValueTypeMaps() {
        mNvIntTagSet = getIntTagSet(ConfigInfo.StorageType.NV);
    }

    private void constructPreferenceKeyMap() {
        mPreferenceKeyMap = new HashMap<Integer, String>();
        mPreferenceKeyMap.put(NvIds.CMD_MMS_MMSC_ADDRESS, PreferenceKeys.MMSC_ADDRESS);
        mPreferenceKeyMap.put(NvIds.CMD_MMS_PROXY_WITH_PORT, PreferenceKeys.MMS_PROXY);
        mPreferenceKeyMap.put(NvIds.CMD_MMS_USERAGENT, PreferenceKeys.UA_STRING);
        mPreferenceKeyMap.put(NvIds.CMD_MMS_PROFILE_URL, PreferenceKeys.UA_PROFILE);
        mPreferenceKeyMap.put(NvIds.CMD_MMS_RESPONSE_TIMEOUT, PreferenceKeys.MMS_HTTP_RESPONSE_TIMEOUT);
        // The device timeout command feeds the transfer timeout key, not a key named after the
        // device.
        mPreferenceKeyMap.put(NvIds.CMD_MMS_DEVICE_TIMEOUT, PreferenceKeys.MMS_HTTP_TRANSFTER_TIMEOUT);
    }

    private void overwriteValuesToPreference() {
        // if not ready,  do not excute
        if (!Wrapper.SvcCmd.isReady()) {
            // The whole copy is skipped when the service layer is not ready at this moment;
            // nothing here retries it later.
            return;
        }
        // new Handler() binds to the calling thread's Looper, so the copy runs later on that
        // thread, after onInitialized returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // wait for ready
                int count = 0;
                while (!Wrapper.SvcCmd.isReady()) {
                    // Waits at most 100 rounds of 100 ms on mContext's monitor, about 10 seconds,
                    // then carries on even if still not ready; a notify on mContext ends a round
                    // early.
                    if (count < 100) {
                        try {
                            synchronized (mContext) {
                                mContext.wait(100L);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        count++;
                    } else {
                        break;
                    }
                }

                String cmdValue = null;
                String KeyValue = null;
                // A tag is written only when it is in both the NV tag set and the key map and its
                // command value is non-null; all other tags are skipped.
                for (Integer feature : mNvIntTagSet) {
                    if (feature != null) {
                        cmdValue = Wrapper.SvcCmd.getCmdValue(feature);
                        KeyValue = mPreferenceKeyMap.get(feature);

                        if (cmdValue != null && KeyValue != null) {
                            // The proxy value is split rather than stored whole under its mapped
                            // MMS_PROXY key.
                            if (feature == NvIds.CMD_MMS_PROXY_WITH_PORT) {
                                setProxyAndPort(cmdValue);
                            } else {
                                writeValueToPreference(KeyValue, cmdValue);
                            }
                        }
                    }
                }
            }
        });
    }

    private void setProxyAndPort(String cmdValue) {
        String Proxy = null, Port = null;
        int Colon = cmdValue.indexOf(":");
        if (Colon != -1) {
            Proxy = cmdValue.substring(0, Colon);
            writeValueToPreference(PreferenceKeys.MMS_PROXY, Proxy);

            Port = cmdValue.substring(Colon+1);
            writeValueToPreference(PreferenceKeys.MMS_PROXY_PORT, Port);
        }
    }

    private void writeValueToPreference(String Key, String Value) {
        setValue(Key,Value);
    }

    /**
     * Picks the SharedPreferenceUtils overload by runtime type. Values from writeValueToPreference
     * are String or null, and null fails every instanceof test, so it takes the String branch.
     */
    private void setValue(String Key, Object Value) {
        if (Value instanceof Integer) {
            SharedPreferenceUtils.setValue(Key, (Integer) Value);
        }

        else if (Value instanceof Boolean) {
            SharedPreferenceUtils.setValue(Key, (Boolean) Value);
        }

        else if (Value instanceof Float) {
            SharedPreferenceUtils.setValue(Key, (Float) Value);
        }

        else {
            SharedPreferenceUtils.setValue(Key, (String) Value);
        }
    }

    @Override
    public boolean support(Feature key) {
        ConfigInfo configInfo = getConfigInfo(key);
        String cmdValue = Wrapper.SvcCmd.getCmdValue(configInfo.getTagInt());
        // Empty or null falls back to the default. Otherwise Boolean.valueOf gives true only for
        // "true" in any letter case, so "1" reads as false.
        return !TextUtils.isEmpty(cmdValue) ? Boolean.valueOf(cmdValue) : configInfo.getDefaultBoolean();
    }

    @Override
    public boolean getBoolean(Value key) {
        ConfigInfo configInfo = getConfigInfo(key);
        String cmdValue = Wrapper.SvcCmd.getCmdValue(configInfo.getTagInt());
        return !TextUtils.isEmpty(cmdValue) ? Boolean.valueOf(cmdValue) : configInfo.getDefaultBoolean();
    }

    @Override
    public int getInt(Value key) {
        ConfigInfo configInfo = getConfigInfo(key);
        String cmdValue = Wrapper.SvcCmd.getCmdValue(configInfo.getTagInt());
        // Only empty or null uses the default; non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        return !TextUtils.isEmpty(cmdValue) ? Integer.valueOf(cmdValue) : configInfo.getDefaultInt();
    }

    @Override
    public float getFloat(Value key) {
        ConfigInfo configInfo = getConfigInfo(key);
        String cmdValue = Wrapper.SvcCmd.getCmdValue(configInfo.getTagInt());
        // Unparseable text makes Float.valueOf throw NumberFormatException rather than fall back.
        return !TextUtils.isEmpty(cmdValue) ? Float.valueOf(cmdValue) : configInfo.getDefaultFloat();
    }

    @Override
    public String getString(Value key) {
        ConfigInfo configInfo = getConfigInfo(key);
        String cmdValue = Wrapper.SvcCmd.getCmdValue(configInfo.getTagInt());
        // Unlike the other getters, only null falls back here; an empty string is returned as it
        // is.
        return (cmdValue != null) ? cmdValue : configInfo.getDefaultString();
    }

    @Override
    public void setValue(Value key, String value) {
        ConfigInfo configInfo = getConfigInfo(key);
        Wrapper.SvcCmd.setCmdValue(configInfo.getTagInt(), value);
    }

    @Override
    public void setValue(Value key, float value) {
        ConfigInfo configInfo = getConfigInfo(key);
        // Numbers and booleans are stored as text (1.5f becomes "1.5", true becomes "true"), which
        // the getters parse back.
        Wrapper.SvcCmd.setCmdValue(configInfo.getTagInt(), String.valueOf(value));
    }

    @Override
    public void setValue(Value key, int value) {
        ConfigInfo configInfo = getConfigInfo(key);
        Wrapper.SvcCmd.setCmdValue(configInfo.getTagInt(), String.valueOf(value));
    }

    @Override
    public void setValue(Value key, boolean value) {
        ConfigInfo configInfo = getConfigInfo(key);
        Wrapper.SvcCmd.setCmdValue(configInfo.getTagInt(), String.valueOf(value));
    }
}
