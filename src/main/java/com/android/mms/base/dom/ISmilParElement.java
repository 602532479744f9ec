/*
 * SMIL element that also acts as a parallel time container.
 */
package com.android.mms.base.dom;

public interface ISmilParElement extends IElementParallelTimeContainer, ISmilElement {
}
