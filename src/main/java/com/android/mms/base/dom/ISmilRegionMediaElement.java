/*
 * Media element that also carries a region reference through ISmilRegionInterface.
 */
package com.android.mms.base.dom;

public interface ISmilRegionMediaElement extends ISmilMediaElement, ISmilRegionInterface {
}
