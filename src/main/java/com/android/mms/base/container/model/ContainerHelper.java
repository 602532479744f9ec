/*
 * Creates containers for composing messages. getEmptyTextContainer is the only factory here that
 * attaches restrictions (size, content type and length) and sets a content type and name; the
 * other factories add nothing beyond constructing the instance. getInitialContainer combines the
 * text, slide and slideshow factories into the default tree a new message starts from.
 */
package com.android.mms.base.container.model;

import android.content.Context;

import com.android.mms.base.container.ContainerConstants;
import com.android.mms.base.container.IContainerHelper;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.IMultimediaContainerModel;
import com.android.mms.base.container.ISlideContainerModel;
import com.android.mms.base.container.ISlideshowContainerModel;
import com.android.mms.base.container.ITextContainerModel;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.android.mms.base.container.model.contentrestriction.ContentTypeRestriction;
import com.android.mms.base.container.model.contentrestriction.SizeRestriction;
import com.android.mms.base.container.model.contentrestriction.TextLengthRestriction;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;
import com.google.android.mms.ContentType;

public class ContainerHelper implements IContainerHelper {
    public static final String TEXT_CONTAINER_NAME_PREFIX = "text_";
    public static final String TEXT_CONTAINER_NAME_POSTFIX = ".txt";

    private Context mContext;

    public ContainerHelper(Context context) {
        // The application context is kept so containers built later do not hold the caller's
        // possibly short-lived context.
        mContext = context.getApplicationContext();
    }

    @Override
    public IContainerModel getInitialContainer() {
        ITextContainerModel textContainer = this.getEmptyTextContainer();
        ISlideContainerModel slideContainer = this.getEmptySlideContainer();
        ISlideshowContainerModel slideshowContainer = this.getEmptySlideshowContainer();

        // Order matters: the text joins the slide before the slide joins the slideshow. A failure
        // from either add is dropped, and if the slide add fails the slideshow add is skipped, so
        // the returned slideshow then has no slide.
        try {
            slideContainer.addContainer(textContainer);

            slideshowContainer.addContainer(slideContainer);
        } catch (ContentRestrictionException exception) {
            // ignore
        }

        return slideshowContainer;
    }

    @Override
    public ITextContainerModel getEmptyTextContainer() {
        TextContainerModel container = new TextContainerModel(mContext);
        // The size limit is the configured MAX_MMS_SIZE read as kilobytes and converted to bytes:
        // a setting of "300" gives 300 * 1024 = 307200. Integer.parseInt throws
        // NumberFormatException if the setting is not an integer string.
        container.addContentRestriction(
                new SizeRestriction(container, Integer.parseInt(ValueConfig.getString(Value.MAX_MMS_SIZE)) * ContainerConstants.IN_KB)
        );
        container.addContentRestriction(
                new ContentTypeRestriction(container, ContentType.TEXT_PLAIN)
        );
        // Restrictions are only stored here. They run later, whenever the container validates, in
        // the order added: size, then content type, then text length.
        container.addContentRestriction(new TextLengthRestriction(container, 1000));
        container.setContentType(ContentType.TEXT_PLAIN);
        // Names take the form text_<current millis>.txt, so two text containers created within the
        // same millisecond get the same name.
        container.setName(
                new StringBuilder(ContainerConstants.TEXT_CONTAINER_NAME_PREFIX).append(System.currentTimeMillis())
                        .append(ContainerConstants.TEXT_CONTAINER_NAME_POSTFIX).toString()
        );

        return container;
    }

    @Override
    public IMultimediaContainerModel getEmptyImageContainer() {
        ImageContainerModel container = new ImageContainerModel(mContext);

        return container;
    }

    @Override
    public IMultimediaContainerModel getEmptyVideoContainer() {
        VideoContainerModel container = new VideoContainerModel(mContext);

        return container;
    }

    @Override
    public IMultimediaContainerModel getEmptyAudioContainer() {
        AudioContainerModel container = new AudioContainerModel(mContext);

        return container;
    }

    @Override
    public IMultimediaContainerModel getEmptyAttachableFileContainer() {
        AttachableFileContainerModel container = new AttachableFileContainerModel(mContext);

        return container;
    }

    @Override
    public IMultimediaContainerModel getEmptyVcardContainer() {
        VcardContainerModel container = new VcardContainerModel(mContext);

        return container;
    }

    @Override
    public IMultimediaContainerModel getEmptyVcalendarContainer() {
        VcalendarContainerModel container = new VcalendarContainerModel(mContext);

        return container;
    }

    @Override
    public ISlideContainerModel getEmptySlideContainer() {
        SlideContainerModel container = new SlideContainerModel(mContext);

        return container;
    }

    @Override
    public ISlideshowContainerModel getEmptySlideshowContainer() {
        SlideshowContainerModel container = new SlideshowContainerModel(mContext);

        return container;
    }
}
