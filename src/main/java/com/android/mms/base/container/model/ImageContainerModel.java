/*
 * Leaf container for an image referenced by URI. It is marked playable and also exposes width and
 * height for resolution checks. setContent stores the URI, runs the restrictions inherited from
 * ContainerModel in order, and notifies the presenter only when all of them pass.
 */
package com.android.mms.base.container.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.IMultimediaContainerModel;
import com.android.mms.base.container.IResolutionRestrictedContainer;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;

public class ImageContainerModel extends MediaContainerModel implements IMultimediaContainerModel,
        IResolutionRestrictedContainer {
    private Uri mUri;
    private Bitmap mBitmap;

    public ImageContainerModel(Context context) {
        super(context);

        mContainerType = ContainerType.IMAGE;
    }

    @Override
    public void setContent(Uri uri) throws ContentRestrictionException {
        // The URI is set before validation, so after an exception it stays assigned but no
        // notification goes out.
        mUri = uri;

        validate();
        notifyModelChanged();
    }

    @Override
    public Uri getUri() {
        return mUri;
    }

    @Override
    public Bitmap getThumbnail() {
        return mBitmap;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }
}
