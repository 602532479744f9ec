/*
 * Layout element exposing its type, a resolved flag, its root layout and its region node list.
 */
package com.android.mms.base.dom;

import org.w3c.dom.NodeList;

public interface ISmilLayoutElement extends ISmilElement {
    String getType();

    boolean getResolved();

    ISmilRootLayoutElement getRootLayout();

    NodeList getRegions();
}
