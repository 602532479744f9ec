/*
 * Time element that exposes its timed children and those active at a given instant.
 */
package com.android.mms.base.dom;

import org.w3c.dom.NodeList;

public interface IElementTimeContainer extends IElementTime{
    NodeList getTimeChildren();

    NodeList getActiveChildrenAt(float instant);
}
