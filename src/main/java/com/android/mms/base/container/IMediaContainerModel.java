/*
 * Adds a MIME content type and a display name to a leaf container.
 */
package com.android.mms.base.container;

/**
 * media 컨테이너를 위한 interface
 */
public interface IMediaContainerModel extends IContainerModel {
    void setContentType(String contentType);
    void setName(String name);

    String getContentType();
    String getName();
}
