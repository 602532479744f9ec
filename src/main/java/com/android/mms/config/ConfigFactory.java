/*
 * Routes each configuration key to the loader for the storage its entry names. setContext must be
 * called before getInstance, which builds one shared instance holding one loader per StorageType.
 * initialize runs every loader's initialize(sContext) before any loader's onInitialized.
 * getConfigLoader looks up the key's ConfigInfo in ConfigMap and returns the loader registered for
 * that entry's storage type.
 */
package com.android.mms.config;

import android.content.Context;

import java.util.HashMap;

public class ConfigFactory {
    /**
     * Static context set by setContext. It is read both when the loaders are constructed and when
     * initialize passes it to them.
     */
    private static Context sContext = null;
    private static ConfigFactory sConfigFactory = null;
    /**
     * Filled in the constructor with one loader per StorageType, so findConfigLoader finds a
     * loader for any of the four storage types.
     */
    private HashMap<ConfigInfo.StorageType, ConfigLoader> mConfigLoaderMap =
            new HashMap<ConfigInfo.StorageType, ConfigLoader>();

    /**
     * Loaders get the context current at construction. A later setContext changes what initialize
     * passes, but not what the constructor already gave them.
     */
    private ConfigFactory() {
        mConfigLoaderMap.put(ConfigInfo.StorageType.SYSTEM_PROPERTY, new SystemPropertyLoader(sContext));
        mConfigLoaderMap.put(ConfigInfo.StorageType.PRI, new PriLoader(sContext));
        mConfigLoaderMap.put(ConfigInfo.StorageType.NV, new NvLoader(sContext));
        mConfigLoaderMap.put(ConfigInfo.StorageType.CODE_DEFINITIION, new CodeDefinitionLoader(sContext));
    }

    public static void setContext (Context context) {
        sContext = context;
    }

    /**
     * Throws IllegalStateException until setContext has supplied a non-null context. The first
     * successful call builds the instance, and later calls return that same one.
     */
    public static ConfigFactory getInstance() {
        if(sContext == null) {
            throw new IllegalStateException("Context is null. setContext() SHOULD be called by the application context.");
        }
        if(sConfigFactory == null) {
            sConfigFactory = new ConfigFactory();
        }
        return sConfigFactory;
    }

    /**
     * The four initialize calls all return before the first onInitialized runs. Each loader's
     * onInitialized therefore runs only after every loader has been initialized.
     */
    public void initialize() {
        mConfigLoaderMap.get(ConfigInfo.StorageType.SYSTEM_PROPERTY).initialize(sContext);
        mConfigLoaderMap.get(ConfigInfo.StorageType.PRI).initialize(sContext);
        mConfigLoaderMap.get(ConfigInfo.StorageType.NV).initialize(sContext);
        mConfigLoaderMap.get(ConfigInfo.StorageType.CODE_DEFINITIION).initialize(sContext);

        mConfigLoaderMap.get(ConfigInfo.StorageType.SYSTEM_PROPERTY).onInitialized();
        mConfigLoaderMap.get(ConfigInfo.StorageType.PRI).onInitialized();
        mConfigLoaderMap.get(ConfigInfo.StorageType.NV).onInitialized();
        mConfigLoaderMap.get(ConfigInfo.StorageType.CODE_DEFINITIION).onInitialized();
    }

    public ConfigLoader getConfigLoader(Feature key) {
        HashMap<Feature, ConfigInfo> featureMap = ConfigMap.getFeatureMap();
        return findConfigLoader(featureMap.get(key));
    }

    public ConfigLoader getConfigLoader(Value key) {
        HashMap<Value, ConfigInfo> valueMap = ConfigMap.getValueMap();
        return findConfigLoader(valueMap.get(key));
    }

    /**
     * A key with no ConfigMap entry arrives here as null and raises IllegalArgumentException
     * instead of returning a null loader.
     */
    private ConfigLoader findConfigLoader(ConfigInfo configInfo) {
        if(configInfo == null) {
            throw new IllegalArgumentException("null configInfo");
        }

        return mConfigLoaderMap.get(configInfo.getStorageType());
    }
}
