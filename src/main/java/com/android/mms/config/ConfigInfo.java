/*
 * Describes one configuration entry: the storage that holds its value, its value type, a default,
 * and an optional storage-specific tag. Each typed default getter checks the declared ValueType
 * and throws IllegalStateException on a mismatch, so a caller must ask for the type the entry was
 * built with. The tag getters cast without any check.
 */
package com.android.mms.config;

public class ConfigInfo {
    public static enum StorageType {
        SYSTEM_PROPERTY,
        PRI,
        CODE_DEFINITIION,
        NV
    }

    public static enum ValueType {
        BOOLEAN,
        INTEGER,
        FLOAT,
        STRING
    }

    private StorageType mStorageType;
    private ValueType mValueType;
    private Object mDefaultValue;
    /**
     * Storage-specific key. ConfigLoader reads it as an Integer or a String depending on the
     * storage type. It is null when a constructor without a tag is used.
     */
    private Object mTag;

    public ConfigInfo(StorageType storageType, ValueType valueType, Object defaultValue,
            Object tag) {
        mStorageType = storageType;
        mValueType = valueType;
        mDefaultValue = defaultValue;
        mTag = tag;
    }

    public ConfigInfo(StorageType storageType, ValueType valueType, Object defaultValue) {
        this(storageType, valueType, defaultValue, null);
    }

    /**
     * Constructors without a ValueType fix it to BOOLEAN. For example, new ConfigInfo(PRI, true,
     * tag) gives getDefaultSupport() == true, while getDefaultInt() throws.
     */
    public ConfigInfo(StorageType storageType, Object defaultValue, Object tag) {
        this(storageType, ValueType.BOOLEAN, defaultValue, tag);
    }

    public ConfigInfo(StorageType storageType, Object defaultValue) {
        this(storageType, ValueType.BOOLEAN, defaultValue);
    }

    public StorageType getStorageType() {
        return mStorageType;
    }

    public ValueType getValueType() {
        return mValueType;
    }

    /**
     * Same check and cast as getDefaultBoolean. Because the cast unboxes, a null default throws
     * NullPointerException.
     */
    public boolean getDefaultSupport() {
        if (mValueType != ValueType.BOOLEAN) {
            throw new IllegalStateException("Cannot return boolean value.");
        }
        return (Boolean) mDefaultValue;
    }

    public boolean getDefaultBoolean() {
        if (mValueType != ValueType.BOOLEAN) {
            throw new IllegalStateException("Cannot return boolean value.");
        }
        return (Boolean) mDefaultValue;
    }

    public int getDefaultInt() {
        if (mValueType != ValueType.INTEGER) {
            throw new IllegalStateException("Cannot return integer value.");
        }
        return (Integer) mDefaultValue;
    }

    public float getDefaultFloat() {
        if (mValueType != ValueType.FLOAT) {
            throw new IllegalStateException("Cannot return float value.");
        }
        return (Float) mDefaultValue;
    }

    public String getDefaultString() {
        if (mValueType != ValueType.STRING) {
            throw new IllegalStateException("Cannot return string value.");
        }
        return (String) mDefaultValue;
    }

    public Object getTag() {
        return mTag;
    }

    /**
     * No type check here, so a tag of another type throws ClassCastException. For the boolean, int
     * and float getters, a null tag also fails on unboxing, while getTagString returns null.
     */
    public boolean getTagBoolean() {
        return (Boolean) mTag;
    }

    public int getTagInt() {
        return (Integer) mTag;
    }

    public float getTagFloat() {
        return (Float) mTag;
    }

    public String getTagString() {
        return (String) mTag;
    }
}
