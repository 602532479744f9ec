/*
 * A container view that takes child views, appended or at a position.
 */
package com.android.mms.base.containerview;

import android.view.View;

public interface IChainableContainerView {
    void addView(View view);
    void addView(View view, int index);
    void setPresenter(IChainableContainerViewPresenter presenter);
}
