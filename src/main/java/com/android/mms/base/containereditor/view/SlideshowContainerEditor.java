/*
 * LinearLayout holding the editors of a slideshow, filled by SlideshowContainerEditorPresenter.
 * Both the one-argument and the indexed addView add the child and then register this view as its
 * focus listener, so focus changes from children added either way end up here. The focus callback
 * is empty, and removeAll drops every child before the presenter rebuilds the list on a model
 * change.
 */
package com.android.mms.base.containereditor.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.android.mms.base.containereditor.IChainableContainerEditor;
import com.android.mms.base.containereditor.IChainableContainerEditorPresenter;

/*
 * 기본적으로 SlideshowCOntainerEditor는 LinearLayout을 사용한다.
 */
public class SlideshowContainerEditor extends LinearLayout implements IChainableContainerEditor, View.OnFocusChangeListener{

    private IChainableContainerEditorPresenter mPresenter;
    public SlideshowContainerEditor(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(IChainableContainerEditorPresenter presenter) {
        mPresenter=presenter;
    }
    @Override
    public void addView(View view) {
        super.addView(view);
        /*
         * Event Handling을 위해서 자식 View의 포커스가 변경되면
         * 이 View로 날라온다. 
         */
        view.setOnFocusChangeListener(this);
    }
    @Override
    public void addView(View view,int index) {
        // An index outside 0 to the child count makes LinearLayout throw before the focus listener
        // is attached.
        super.addView(view,index);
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
        removeAllViews();
    }
}
