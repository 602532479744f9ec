/*
 * DOM Element with an id string that can be read and set.
 */
package com.android.mms.base.dom;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public interface ISmilElement extends Element {
    String getId();

    void setId(String id) throws DOMException;
}
