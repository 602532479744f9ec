package com.android.mms.base.container;

import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;

/**
 * 텍스트 컨테이너를 위한 interface 정의 ex) sms text, mms text 등
 */
public interface ITextContainerModel extends IMediaContainerModel {
    /**
     * Text containers from ContainerHelper are limited to plain text, 1000 characters and the MMS
     * size.
     */
    void setText(String text) throws ContentRestrictionException;
    void setText(String text, boolean notify) throws ContentRestrictionException;

    String getText();
}
