package com.android.mms.base.containerview;

/**
 * Marker type for presenters of text container views, with no methods.
 */
public interface ITextContainerViewPresenter {

}
