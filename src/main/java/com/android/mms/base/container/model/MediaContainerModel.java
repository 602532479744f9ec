/*
 * Adds content type and name fields to ContainerModel for leaf containers. Both are plain setters
 * with no validation and no change notification, so callers such as ContainerHelper set them while
 * building a container.
 */
package com.android.mms.base.container.model;

import android.content.Context;

import com.android.mms.base.container.IContentTypeRestrictedContainer;
import com.android.mms.base.container.IMediaContainerModel;

public abstract class MediaContainerModel extends ContainerModel implements IMediaContainerModel,
        IContentTypeRestrictedContainer {
    private String mContentType;
    private String mName;

    public MediaContainerModel(Context context) {
        super(context);
    }

    @Override
    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public String getContentType() {
        return mContentType;
    }

    @Override
    public String getName() {
        return mName;
    }
}
