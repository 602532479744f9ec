/*
 * Preference that marks a selected state by revealing its widget frame and tinting its row. The
 * flag is kept in mIsSelected and applied to the last bound row view, and every rebind applies it
 * again.
 */
package com.android.mms.base.preference.view;

import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.android.mms.R;
import com.android.mms.base.preference.ISelectablePreferenceView;

public class SelectablePreferenceView extends Preference implements ISelectablePreferenceView {
    private boolean mIsSelected = false;
    private View mView = null;
    
    public SelectablePreferenceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public SelectablePreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public SelectablePreferenceView(Context context) {
        super(context);
        initialize();
    }
    
    private void initialize() {
        // The widget frame holds this layout, and setSelected shows it only while the preference
        // is selected.
        setWidgetLayoutResource(R.layout.preference_selected_widget);
    }
        
    /** 
     * {@inheritDoc}
     */
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        
        mView = view;
        // A bind may hand over a fresh row view, so the stored selection is reapplied on each
        // bind.
        setSelected(mIsSelected);
    }
        
    /** 
     * {@inheritDoc}
     */
    @Override
    public void setSelected(boolean selected) {
        mIsSelected = selected;
        
        // Before the first bind the flag is only stored; onBindView applies it later.
        if (mView == null) {
            return;
        }
        
        View rightArrow = mView.findViewById(android.R.id.widget_frame);
        rightArrow.setVisibility(mIsSelected ? View.VISIBLE : View.GONE);

        if (mIsSelected) {
            mView.setBackgroundResource(R.color.preference_activated_color);
        } else {
            mView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
