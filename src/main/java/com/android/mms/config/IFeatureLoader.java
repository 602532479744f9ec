package com.android.mms.config;

/**
 * Load configuration of a feature from storage
 */

public interface IFeatureLoader {

    /**
     * Called through FeatureConfig.support for features whose ConfigInfo names this loader's
     * storage type.
     */
    public boolean support(Feature feature);
}
