/*
 * Lets an element get and set its associated ISmilRegionElement.
 */
package com.android.mms.base.dom;

public interface ISmilRegionInterface {
    ISmilRegionElement getRegion() ;

    void setRegion(ISmilRegionElement value) ;
}
