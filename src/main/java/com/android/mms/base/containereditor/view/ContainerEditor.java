/*
 * FrameLayout that holds child editor views and sets itself as focus listener on each child added
 * through the one-argument addView. The focus callback is empty and the focus index is never
 * updated, so getCurrentFocusIndex always returns 0.
 */
package com.android.mms.base.containereditor.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.android.mms.base.containereditor.IContainerEditor;
import com.android.mms.base.containereditor.IContainerEditorViewPresenter;

public class ContainerEditor extends FrameLayout implements IContainerEditor, View.OnFocusChangeListener{

    private IContainerEditorViewPresenter mPresenter;
    
    /**
     * Starts at 0 and no method here changes it.
     */
    private int mCurrentFocusIndex = 0;

    public ContainerEditor(Context context) {
        super(context);
    }
    @Override
    public void setPresenter(IContainerEditorViewPresenter presenter) {
        mPresenter=presenter;
    }
    @Override
    public void addView(View view) {
        // Only this overload attaches the focus listener; children added through other FrameLayout
        // addView overloads do not get it.
        super.addView(view);
        /*
         * Event Handling을 위해서 자식 View의 포커스가 변경되면
         * 이 View로 날라온다. 
         */
        view.setOnFocusChangeListener(this);
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void removeAll() {
        // Removes every child at once; used by presenters before rebuilding the children.
        removeAllViews();
    }
    @Override
    public int getCurrentFocusIndex() {
        return mCurrentFocusIndex;
    }
}
