/*
 * Models a VCALENDAR attachment that is referenced by a Uri and reports itself as not playable.
 * setContent stores the Uri, validates, then notifies, so a failed check keeps the Uri but sends
 * no notification.
 */
package com.android.mms.base.container.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.IMultimediaContainerModel;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;

public class VcalendarContainerModel extends MediaContainerModel implements IMultimediaContainerModel {
    private Bitmap mBitmap;
    private Uri mUri;

    public VcalendarContainerModel(Context context) {
        super(context);
        mContainerType = ContainerType.VCALENDAR;
    }

    // Override IMultimediaContainerModel
    @Override
    public void setContent(Uri uri) throws ContentRestrictionException {
        // Assigned before validate() so that any restriction attached to this container judges the
        // new Uri.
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
    public boolean isPlayable() {
        return false;
    }
}
