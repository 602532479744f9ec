/*
 * Timed SMIL element that names its media through a settable source string.
 */
package com.android.mms.base.dom;

import org.w3c.dom.DOMException;

public interface ISmilMediaElement extends IElementTime, ISmilElement {
    String getSrc() ;
    void setSrc(String value) throws DOMException ;
}
