/*
 * Integer codes for ordering items by time, newest or oldest first.
 */
package com.android.mms.config;

public class SortOrder {
    public static final int TIME_DESC = 0;
    public static final int TIME_ASC = 1;
}
