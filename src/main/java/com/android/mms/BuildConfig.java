package com.android.mms;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
