/*
 * Leaf container for audio referenced by URI, marked playable. setContent stores the URI, runs the
 * inherited restrictions in order, and notifies the presenter only if every one of them passes.
 */
package com.android.mms.base.container.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.IMultimediaContainerModel;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;

public class AudioContainerModel extends MediaContainerModel implements IMultimediaContainerModel {
    private Uri mUri;
    private Bitmap mBitmap;

    public AudioContainerModel(Context context) {
        super(context);

        mContainerType = ContainerType.AUDIO;
    }

    @Override
    public void setContent(Uri uri) throws ContentRestrictionException {
        // Assigned before validate(), so a rejected URI remains in place while the exception
        // propagates to the caller.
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
    public boolean isPlayable() {
        return true;
    }
}
