package com.android.mms.base.dom;

/**
 * This interface is used to represent an ordered list of SMIL times. Its structure is similar to
 * org.w3c.dom.NodeList
 *
 * @see org.w3c.dom.NodeList
 */
public interface ITimeList {

    /**
     * Indexed like NodeList: positions 0 to getLength() - 1.
     */
    ITime item(int index);

    int getLength();
}
