/*
 * Gives layout elements a title, a background color and an integer width and height, each readable
 * and settable, with setters able to throw DOMException.
 */
package com.android.mms.base.dom;

import org.w3c.dom.DOMException;

public interface IElementLayout {
    String getTitle();

    void setTitle(String title) throws DOMException;

    String getBackgroundColor();

    void setBackgroundColor(String backgroundColor) throws DOMException;

    int getHeight();

    void setHeight(int height) throws DOMException;

    int getWidth();

    void setWidth(int width) throws DOMException;
}
