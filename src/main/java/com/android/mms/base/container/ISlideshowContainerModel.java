/*
 * Top-level container of slides, filled from a whole MMS PDU body; setContent throws when a
 * restriction rejects the content.
 */
package com.android.mms.base.container;

import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.google.android.mms.pdu.PduBody;

public interface ISlideshowContainerModel extends IChainableContainerModel {
    void setContent(PduBody pduBody) throws ContentRestrictionException;

    ISlideContainerModel getSlide(int index);
    int getSlideCount(int index);
}
