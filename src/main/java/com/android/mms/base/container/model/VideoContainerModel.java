/*
 * Models a playable VIDEO container referenced by a Uri, whose width and height can be checked by
 * a ResolutionRestriction. setContent stores the Uri, validates, then notifies, so a failed check
 * keeps the Uri but skips the notification.
 */
package com.android.mms.base.container.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.IMultimediaContainerModel;
import com.android.mms.base.container.IResolutionRestrictedContainer;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;

public class VideoContainerModel extends MediaContainerModel implements IMultimediaContainerModel, IResolutionRestrictedContainer {
    private Bitmap mBitmap;
    private Uri mUri;

    public VideoContainerModel(Context context) {
        super(context);
        mContainerType = ContainerType.VIDEO;
    }

    // Override IMultimediaContainerModel
    @Override
    public void setContent(Uri uri) throws ContentRestrictionException {
        mUri = uri;

        validate();

        notifyModelChanged();
    }

    // Override IMultimediaContainerModel
    @Override
    public Uri getUri() {
        return mUri;
    }

    // Override IMultimediaContainerModel
    @Override
    public Bitmap getThumbnail() {
        return mBitmap;
    }

    @Override
    public int getWidth() {
        // Both dimensions are reported as 0, so a ResolutionRestriction passes only when its
        // minimums are at most 0 and its maximums at least 0.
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
