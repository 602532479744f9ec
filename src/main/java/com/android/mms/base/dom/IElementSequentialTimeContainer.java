/*
 * Adds no members; its implementation sums child durations and treats children as playing in turn.
 */
package com.android.mms.base.dom;

public interface IElementSequentialTimeContainer extends IElementTimeContainer{

}
