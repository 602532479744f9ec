/*
 * Marker type for presenters of plain container views, with no methods.
 */
package com.android.mms.base.containerview;

public interface IContainerViewPresenter {
}
