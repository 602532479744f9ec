/*
 * Turns a message source into a container tree. Text goes into the first slide of the helper's
 * initial slideshow. A URI is routed by its authority prefix to an SMS, MMS or RCS builder, and
 * the MMS path loads the stored PDU through PduPersister and passes its body to an empty
 * slideshow's setContent. Containers come from ContainerHelper, so the restrictions attached there
 * apply to what is built.
 */
package com.android.mms.base.container.model;

import android.content.Context;
import android.net.Uri;

import com.android.mms.base.container.IContainerBuilder;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.ISlideContainerModel;
import com.android.mms.base.container.ISlideshowContainerModel;
import com.android.mms.base.container.ITextContainerModel;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.google.android.mms.MmsException;
import com.google.android.mms.pdu.GenericPdu;
import com.google.android.mms.pdu.MultimediaMessagePdu;
import com.google.android.mms.pdu.PduBody;
import com.google.android.mms.pdu.PduHeaders;
import com.google.android.mms.pdu.PduPersister;

public class ContainerBuilder implements IContainerBuilder {
    private static String SMS_AUTHORITY = "sms";
    private static String MMS_AUTHORITY = "mms";
    private static String RCS_AUTHORITY = "rcs";

    /**
     * The application context is taken in the constructor, so neither the builder nor its helper
     * keeps a shorter-lived context such as an Activity.
     */
    private Context mContext;
    private ContainerHelper mHelper;

    public ContainerBuilder(Context context) {
        mContext = context.getApplicationContext();
        mHelper = new ContainerHelper(mContext);
    }

    @Override
    public IContainerModel buildContainer(String text) throws ContentRestrictionException {
        // The cast relies on getInitialContainer returning a slideshow, which ContainerHelper
        // does. setText throws when the text violates the text container's restrictions.
        ISlideshowContainerModel slideshowContainer = (ISlideshowContainerModel) mHelper.getInitialContainer();
        ISlideContainerModel slideContainer = slideshowContainer.getSlide(0);
        slideContainer.getTextContainerModel().setText(text);

        return slideshowContainer;
    }

    @Override
    public IContainerModel buildContainer(Uri uri) throws ContentRestrictionException {
        IContainerModel container = null;

        // Authorities are matched by prefix in this order, and the method returns null when none
        // of them matches. A null URI, or one without an authority, makes the prefix test throw
        // NullPointerException.
        if (isSmsUri(uri)) {
            container = buildSmsContainer(uri);
        } else if (isMmsUri(uri)) {
            container = buildMmsContainer(uri);
        } else if (isRcsUri(uri)) {
            container = buildRcsContainer(uri);
        }

        return container;
    }

    @Override
    public IContainerModel buildContainer(long threadId) throws ContentRestrictionException {
        IContainerModel container = null;
        Uri uri = null;

        container = buildSmsContainer(uri);

        if (container == null) {
            uri = null;
            container = buildMmsContainer(uri);
        }

        if (container == null) {
            uri = null;
            container = buildRcsContainer(uri);
        }

        return container;
    }

    private boolean isSmsUri(Uri uri) {
        return uri.getAuthority().startsWith(SMS_AUTHORITY);
    }

    private boolean isMmsUri(Uri uri) {
        return uri.getAuthority().startsWith(MMS_AUTHORITY);
    }

    private boolean isRcsUri(Uri uri) {
        return uri.getAuthority().startsWith(RCS_AUTHORITY);
    }

    private IContainerModel buildSmsContainer(Uri uri) throws ContentRestrictionException {
        ITextContainerModel container = null;
        container = mHelper.getEmptyTextContainer();

        String text = null;

        container.setText(text);

        return container;
    }

    private IContainerModel buildMmsContainer(Uri uri) throws ContentRestrictionException {
        IContainerModel container = null;
        try {
            // Only MmsException, from a failed load or an unsupported message type, is caught,
            // which leaves container null. A ContentRestrictionException from setContent still
            // reaches the caller.
            PduBody pduBody = getMmsPduBody(uri);

            container = mHelper.getEmptySlideshowContainer();
            ((ISlideshowContainerModel) container).setContent(pduBody);
        } catch (MmsException exception) {
        }

        return container;
    }

    private PduBody getMmsPduBody(Uri uri) throws MmsException {
        PduPersister persister = PduPersister.getPduPersister(mContext);
        GenericPdu pdu = persister.load(uri);

        // Only RETRIEVE_CONF and SEND_REQ messages are cast to MultimediaMessagePdu to read the
        // body. Any other type becomes MmsException, so buildMmsContainer returns null.
        int type = pdu.getMessageType();
        if (type == PduHeaders.MESSAGE_TYPE_RETRIEVE_CONF
                || type == PduHeaders.MESSAGE_TYPE_SEND_REQ) {
            return ((MultimediaMessagePdu) pdu).getBody();
        } else {
            throw new MmsException();
        }
    }

    private IContainerModel buildRcsContainer(Uri uri) throws ContentRestrictionException {
        ISlideshowContainerModel container = null;

        return container;
    }
}
