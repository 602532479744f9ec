package com.android.mms.base.dom.model.smil.document;

import com.android.mms.base.dom.ISmilElement;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;

/**
 * This class implements SMIL 2.0 elements.
 *
 */
public class SmilElementImpl extends ElementImpl implements ISmilElement {
    /**
     * Non-standard events for MediaElement.
     *
     *  START: dispatched when media starts.
     *  END: dispatched when media end.
     *  PAUSE: dispatched when media is paused.
     *  SEEK: dispatched when media is seeked.
     *  RESIZE: dispatched when media is resized.
     */
    public static final String SMIL_MEDIA_START_EVENT = "SmilMediaStart";
    /**
     * Event type names dispatched on media elements. They are matched as exact strings.
     */
    public static final String SMIL_MEDIA_END_EVENT = "SmilMediaEnd";
    public static final String SMIL_MEDIA_PAUSE_EVENT = "SmilMediaPause";
    public static final String SMIL_MEDIA_SEEK_EVENT = "SmilMediaSeek";
    /**
     * Same string as ISmilDocument.SMIL_DOCUMENT_RESIZE_EVENT, so listeners for either resize type
     * also receive the other.
     */
    public static final String SMIL_MEDIA_RESIZE_EVENT = "SmilResize";

    /**
     * The tag name is lowercased before it reaches ElementImpl, so tags that differ only in case
     * are treated as the same tag. A null tagName throws NullPointerException here.
     */
    SmilElementImpl(Document owner, String tagName) {
        super(owner, tagName.toLowerCase());
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public void setId(String id) throws DOMException {
    }
}
