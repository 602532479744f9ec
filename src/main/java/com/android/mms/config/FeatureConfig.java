package com.android.mms.config;

/**
 * This class provides interface to get feature's support property.
 */
public class FeatureConfig {

    /**
     * @param   feature key of features
     * @return  true for support, false for not.
     */
    public static boolean support(Feature feature) {
        // Throws IllegalStateException until ConfigFactory.setContext has been called, and
        // IllegalArgumentException for an unmapped feature.
        ConfigFactory configFactory = ConfigFactory.getInstance();
        IFeatureLoader featureConfig = configFactory.getConfigLoader(feature);
        return featureConfig.support(feature);
    }
}
