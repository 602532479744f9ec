package com.android.mms.base.container;

/**
 * slide 컨테이너를 위한 layout 종류 정의
 */
public enum SlideContainerLayout {
    /**
     * Where the text sits relative to the media on a slide.
     */
    TEXT_ON_BOTTOM,
    TEXT_ON_TOP,
}
