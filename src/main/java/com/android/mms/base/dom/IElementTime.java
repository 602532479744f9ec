package com.android.mms.base.dom;

/**
 * An element that takes time to play, such as a media element or a time container.
 */
public interface IElementTime {
    /**
     * The duration in seconds: 0 when none is set, negative when it is unknown.
     */
    float getDur();
}
