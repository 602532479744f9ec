/*
 * A text container view that displays a string and holds a presenter.
 */
package com.android.mms.base.containerview;

public interface ITextContainerView {
    void setContainerText(String text);
    void setPresenter(ITextContainerViewPresenter presenter);
}
