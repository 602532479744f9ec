/*
 * Holds shared constants: the text container name prefix and suffix, and the bytes-per-kilobyte
 * multiplier.
 */
package com.android.mms.base.container;

public class ContainerConstants {
    public static final String TEXT_CONTAINER_NAME_PREFIX = "text_";
    public static final String TEXT_CONTAINER_NAME_POSTFIX = ".txt";

    public static final int IN_KB = 1024;
}
