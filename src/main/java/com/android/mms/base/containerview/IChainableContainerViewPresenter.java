/*
 * Marker type for presenters of chainable container views, with no methods.
 */
package com.android.mms.base.containerview;

public interface IChainableContainerViewPresenter {

}
