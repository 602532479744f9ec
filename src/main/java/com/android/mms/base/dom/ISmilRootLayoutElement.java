/*
 * SMIL element carrying the shared layout properties: title, background color, width and height.
 */
package com.android.mms.base.dom;

public interface ISmilRootLayoutElement extends ISmilElement, IElementLayout{

}
