package com.android.mms.base.container;

/**
 * media container와 같은 컨테이너의 컨텐츠 타입을 얻기 위한 인터페이스 정의
 * */
public interface IContentTypeRestrictedContainer {
    /**
     * In MediaContainerModel this is null until setContentType is called.
     */
    String getContentType();
}
