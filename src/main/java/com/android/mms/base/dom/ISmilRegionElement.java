/*
 * Layout region that adds a fit mode, integer left and top offsets and a z-index to the shared
 * title, color and size properties.
 */
package com.android.mms.base.dom;

import org.w3c.dom.DOMException;

public interface ISmilRegionElement extends ISmilElement, IElementLayout {
    String getFit() ;

    void setFit(String value) throws DOMException ;

    int getLeft() ;

    void setLeft(int value) throws DOMException ;

    int getTop() ;

    void setTop(int value) throws DOMException ;

    int getZIndex() ;

    void setZIndex(int value) throws DOMException ;
}
