/*
 * Media container whose content is a URI; setContent can be rejected by restrictions, and the
 * container also exposes a thumbnail bitmap.
 */
package com.android.mms.base.container;

import android.graphics.Bitmap;
import android.net.Uri;

import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;

public interface IMultimediaContainerModel extends IMediaContainerModel {
    void setContent(Uri uri) throws ContentRestrictionException;

    Bitmap getThumbnail();
    Uri getUri();
}
