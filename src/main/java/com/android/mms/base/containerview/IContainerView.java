/*
 * A container view that accepts child views and holds a presenter.
 */
package com.android.mms.base.containerview;

import android.view.View;

public interface IContainerView {
    void addView(View view);
    void setPresenter(IContainerViewPresenter presenter);
}
