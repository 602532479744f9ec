/*
 * Lists the kinds of container a model reports through getContainerType.
 */
package com.android.mms.base.container;

/**
 * container type 정의
 */
public enum ContainerType {
    UNKNOWN,
    TEXT,
    IMAGE,
    VIDEO,
    AUDIO,
    VCARD,
    VCALENDAR,
    ATTACHABLE_FILE,
    SLIDE,
    SLIDESHOW
}
