/*
 * DOM Document that also acts as a sequential time container, with accessors for head, body and
 * layout.
 */
package com.android.mms.base.dom;

import org.w3c.dom.Document;

public interface ISmilDocument extends Document, IElementSequentialTimeContainer {
    public static final String SMIL_DOCUMENT_START_EVENT = "SmilDocumentStart";
    public static final String SMIL_DOCUMENT_END_EVENT = "SimlDocumentEnd";
    /**
     * Same string as SmilElementImpl.SMIL_MEDIA_RESIZE_EVENT, so both resize events share one type
     * name.
     */
    public static final String SMIL_DOCUMENT_RESIZE_EVENT = "SmilResize";

    ISmilElement getHead();

    ISmilElement getBody();

    ISmilLayoutElement getLayout();
}
