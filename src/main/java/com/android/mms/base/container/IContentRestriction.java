package com.android.mms.base.container;

import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;

/**
 * container 제한 조건을 체크하기 위한 interface 정의
 */
public interface IContentRestriction {
    /**
     * Throws a ContentRestrictionException subclass when the container breaks the limit.
     */
    void validate() throws ContentRestrictionException;
}
