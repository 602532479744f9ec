/*
 * Base class for storage-specific loaders, holding the context, the shared environment strings and
 * the operator code constants. ConfigFactory drives the subclasses' initialize and onInitialized.
 * The subclasses also implement the feature and value reads, falling back to ConfigMap defaults
 * through the getDefault helpers. getStringTaggedValueTypeMap and getIntTagSet scan both the
 * feature map and the value map for entries of one storage type and collect their tags.
 */
package com.android.mms.config;

import android.content.Context;

import com.android.mms.config.util.ConfigEnvironmentUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public abstract class ConfigLoader implements IValueLoader, IFeatureLoader {
    /**
     * Environment strings taken from ConfigEnvironmentUtils so that subclasses can compare them
     * with the operator and country codes below.
     */
    protected static final String OPERATOR = ConfigEnvironmentUtils.OPERATOR;
    protected static final String SUB_OPERATOR = ConfigEnvironmentUtils.SUB_OPERATOR;
    protected static final String BUILD_TYPE = ConfigEnvironmentUtils.BUILD_TYPE;
    protected static final String COUNTRY_CODE = ConfigEnvironmentUtils.COUNTRY_CODE;
    protected static final String PRODUCT_MODEL = ConfigEnvironmentUtils.PRODUCT_MODEL;
    protected static final String PRODUCT_DEVICE = ConfigEnvironmentUtils.PRODUCT_DEVICE;

    protected static final String VZW = "VZW";
    protected static final String SPR = "SPR";
    protected static final String USC = "USC";
    protected static final String ACG = "ACG";
    protected static final String CRK = "CRK";
    protected static final String LRA = "LRA";
    protected static final String KT = "KT";
    protected static final String LGU = "LGU";
    protected static final String SKT = "SKT";
    protected static final String CMCC = "CMCC";
    protected static final String CUCC = "CUCC";
    protected static final String CT = "CT";
    protected static final String DCM = "DCM";
    protected static final String MPCS = "MPCS";
    protected static final String TRF = "TRF";
    protected static final String TMO = "TMO";
    protected static final String ATT = "ATT";
    protected static final String TCL = "TCL";
    protected static final String CN = "CN";
    protected static final String KR = "KR";
    protected static final String MX = "MX";
    protected static final String US = "US";
    protected static final String BUILD_TYPE_USER = "user";

    /**
     * Context given at construction. initialize receives its own context argument separately.
     */
    protected Context mContext;

    public ConfigLoader(Context context) {
        mContext = context;
    }

    /**
     * A key with no ConfigMap entry gives null and a NullPointerException here. An entry whose
     * type is not BOOLEAN throws IllegalStateException from ConfigInfo.
     */
    protected boolean getDefaultSupport(Feature key) {
        return getConfigInfo(key).getDefaultSupport();
    }

    protected boolean getDefaultBoolean(Value key) {
        return getConfigInfo(key).getDefaultBoolean();
    }

    protected int getDefaultInt(Value key) {
        return getConfigInfo(key).getDefaultInt();
    }

    protected float getDefaultFloat(Value key) {
        return getConfigInfo(key).getDefaultFloat();
    }

    protected String getDefaultString(Value key) {
        return getConfigInfo(key).getDefaultString();
    }

    public abstract void initialize(Context context);

    public abstract void onInitialized();

    /**
     * Reads ConfigMap's shared maps and returns null for a key they do not contain.
     */
    protected ConfigInfo getConfigInfo(Feature key) {
        HashMap<Feature, ConfigInfo> configMap = ConfigMap.getFeatureMap();
        return configMap.get(key);
    }

    protected ConfigInfo getConfigInfo(Value key) {
        HashMap<Value, ConfigInfo> configMap = ConfigMap.getValueMap();
        return configMap.get(key);
    }

    /**
     * Feature entries are added first and value entries second, so a tag string present in both
     * maps ends up with the value entry's type. Every matching entry's tag must be a String,
     * because getTagString casts it.
     */
    protected HashMap<String, ConfigInfo.ValueType> getStringTaggedValueTypeMap(
            ConfigInfo.StorageType storageType) {
        HashMap<String, ConfigInfo.ValueType> valueTypeMap =
                new HashMap<String, ConfigInfo.ValueType>();
        valueTypeMap.putAll(getConfigInfoValueTypeMapWithStorageType(storageType,
                ConfigMap.getFeatureMap().values()));
        valueTypeMap.putAll(getConfigInfoValueTypeMapWithStorageType(storageType,
                ConfigMap.getValueMap().values()));
        return valueTypeMap;
    }

    /**
     * The set union removes duplicates. For example, feature tags {1,2} and value tags {2,3} give
     * {1,2,3}.
     */
    protected HashSet<Integer> getIntTagSet(ConfigInfo.StorageType storageType) {
        HashSet<Integer> intTagSet = new HashSet<Integer>();
        intTagSet.addAll(getIntTagSetWithStorageType(storageType,
                ConfigMap.getFeatureMap().values()));
        intTagSet.addAll(getIntTagSetWithStorageType(storageType,
                ConfigMap.getValueMap().values()));

        return intTagSet;
    }

    private HashSet<Integer> getIntTagSetWithStorageType(
            ConfigInfo.StorageType storageType, Collection<ConfigInfo> configInfos) {
        HashSet<Integer> set = new HashSet<Integer>();

        // Every entry of the requested storage type must carry an Integer tag. A null tag fails on
        // unboxing, and a String tag fails with ClassCastException.
        for (ConfigInfo configInfo : configInfos) {
            if (configInfo.getStorageType() == storageType) {
                set.add(configInfo.getTagInt());
            }
        }

        return set;
    }

    private HashMap<String, ConfigInfo.ValueType> getConfigInfoValueTypeMapWithStorageType(
            ConfigInfo.StorageType storageType, Collection<ConfigInfo> configInfos) {
        HashMap<String, ConfigInfo.ValueType> map = new HashMap<String, ConfigInfo.ValueType>();
        // Within one collection, a later entry with the same tag overwrites an earlier one, and
        // HashMap iteration order decides which one is later.
        for (ConfigInfo configInfo : configInfos) {
            if (configInfo.getStorageType() == storageType) {
                map.put(configInfo.getTagString(), configInfo.getValueType());
            }
        }

        return map;
    }
}
