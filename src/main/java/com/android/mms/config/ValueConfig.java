/*
 * Static entry point for reading and writing configuration values. Every call asks the
 * ConfigFactory singleton which loader handles the key, then forwards the call to that loader. The
 * loader is looked up again on each call rather than cached, so each call uses whatever loader the
 * factory returns at that moment.
 */
package com.android.mms.config;

public class ValueConfig {
    public static boolean getBoolean(Value key) {
        IValueLoader configLoader = getValueConfig(key);
        return configLoader.getBoolean(key);
    }

    public static int getInt(Value key) {
        IValueLoader configLoader = getValueConfig(key);
        return configLoader.getInt(key);
    }

    public static float getFloat(Value key) {
        IValueLoader configLoader = getValueConfig(key);
        return configLoader.getFloat(key);
    }

    public static String getString(Value key) {
        IValueLoader configLoader = getValueConfig(key);
        return configLoader.getString(key);
    }

    public static void setValue(Value key, boolean value) {
        IValueLoader configLoader = getValueConfig(key);
        configLoader.setValue(key, value);
    }

    public static void setValue(Value key, int value) {
        IValueLoader configLoader = getValueConfig(key);
        configLoader.setValue(key, value);
    }

    public static void setValue(Value key, String value) {
        IValueLoader configLoader = getValueConfig(key);
        configLoader.setValue(key, value);
    }

    public static void setValue(Value key, float value) {
        IValueLoader configLoader = getValueConfig(key);
        configLoader.setValue(key, value);
    }

    /**
     * Shared by every getter and setter. The callers dereference the result directly, so they rely
     * on the factory returning a non-null loader for the key.
     */
    private static IValueLoader getValueConfig(Value key) {
        ConfigFactory configFactory = ConfigFactory.getInstance();
        return configFactory.getConfigLoader(key);
    }
}
