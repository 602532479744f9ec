/*
 * Presenter for multimedia container views, with a single item-selection callback.
 */
package com.android.mms.base.containerview;

public interface IMultiMediaContainerViewPresenter {
    void onItemSelected();
}
