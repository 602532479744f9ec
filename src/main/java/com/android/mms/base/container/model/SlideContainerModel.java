/*
 * Models one slide in the container tree: it tags itself as a SLIDE, keeps a layout, and finds its
 * text child among the children it inherits. Setting content or setting the layout ends with a
 * change notification. In setContent, validate() runs first, so a ContentRestrictionException
 * thrown there stops the notification. isPlayable always reports true.
 */
package com.android.mms.base.container.model;

import android.content.Context;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.ISlideContainerModel;
import com.android.mms.base.container.ITextContainerModel;
import com.android.mms.base.container.SlideContainerLayout;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.google.android.mms.pdu.PduPart;

public class SlideContainerModel extends ChainableContainerModel implements ISlideContainerModel {
    private SlideContainerLayout mSlideLayout;

    public SlideContainerModel(Context context) {
        super(context);
        mContainerType = ContainerType.SLIDE;
    }

    @Override
    public void setContent(PduPart content) throws ContentRestrictionException {
        validate();

        notifyModelChanged();
    }

    // Override ISlideContainerModel
    @Override
    public void setSlideLayout(SlideContainerLayout layout) {
        mSlideLayout = layout;

        notifyModelChanged();
    }

    // Override ISlideContainerModel
    @Override
    public SlideContainerLayout getSlideLayout() {
        return mSlideLayout;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    // Override ISlideContainerModel
    @Override
    public ITextContainerModel getTextContainerModel() {
        // Scans the children in list order and returns the first one typed TEXT, cast to
        // ITextContainerModel, or null when there is none. The cast assumes that any child typed
        // TEXT implements that interface.
        for (IContainerModel child : mContainerList) {
            if (child.getContainerType() == ContainerType.TEXT) {
                return (ITextContainerModel) child;
            }
        }
        return null;
    }
}
