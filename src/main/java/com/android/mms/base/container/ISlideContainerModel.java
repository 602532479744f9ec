package com.android.mms.base.container;

import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.google.android.mms.pdu.PduPart;

/**
 * container를 여러 개 포함할 수 있는 container interface 정의 ex) slide
 */
public interface ISlideContainerModel extends IChainableContainerModel {
    /**
     * Fills the slide from one PDU part.
     */
    void setContent(PduPart part) throws ContentRestrictionException;
    void setSlideLayout(SlideContainerLayout layout);

    SlideContainerLayout getSlideLayout();
    /**
     * In the initial container, this is the slide's only child.
     */
    ITextContainerModel getTextContainerModel();
}
