package com.android.mms.base.container;

/**
 * container의 크기를 얻기 위한 인터페이스 정의
 * */
public interface ISizeRestrictedContainer {
    /**
     * Size in bytes; ContainerHelper gives SizeRestriction a limit of MAX_MMS_SIZE times 1024.
     */
    long getSize();
}
