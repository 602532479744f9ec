/*
 * Typed reads and writes of Value keys, implemented per storage by ConfigLoader subclasses. The
 * setValue overloads accept a string, boolean, int or float.
 */
package com.android.mms.config;

/**
 * Load configuration of a value from storage
 */
public interface IValueLoader {

    public boolean getBoolean(Value value);

    public int getInt(Value value);

    public float getFloat(Value value);

    public String getString(Value value);

    public void setValue(Value value, String string);

    public void setValue(Value value, boolean b);

    public void setValue(Value value, int i);

    public void setValue(Value value, float f);
}
