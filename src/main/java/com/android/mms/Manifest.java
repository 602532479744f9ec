/*
 * Declares one permission name string as a nested constant for reuse.
 */
package com.android.mms;

public final class Manifest {
    public static final class permission {
        public static final String DEBUG="com.android.mms.hiddenmenu.permission.DEBUG";
    }
}
