/*
 * An action bar showing how many conversations are selected and a select-all checkbox. Taps on the
 * checkbox or the layout around it go to onClick, which updates the spoken description and passes
 * the new checked state to the presenter. Listeners are attached only in setPresenter, so taps
 * before then do nothing. setSelectAllChecked changes the box quietly, with no announcement and no
 * presenter call.
 */
package com.android.mms.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mms.R;
import com.android.mms.base.widget.ISelectAllActionBarPresenter;
import com.android.mms.base.widget.ISelectAllActionBarView;

public class SelectAllActionBarView extends FrameLayout implements ISelectAllActionBarView,
        View.OnClickListener {

    private ISelectAllActionBarPresenter mPresenter;
    private TextView mSelectedConvCounter;
    private CheckBox mSelectAllCheckBox;
    private LinearLayout mSelectAllLayout;

    public SelectAllActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindContentView();
        initialize();
    }

    public SelectAllActionBarView(Context context) {
        super(context);

        bindContentView();
        initialize();
    }

    private void bindContentView() {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            View view = inflater.inflate(R.layout.select_all_actionbar_view, null);

            addView(view);
        }
    }

    private void initialize() {
        mSelectedConvCounter = (TextView)findViewById(R.id.selected_conversation_counter);
        mSelectAllCheckBox = (CheckBox)findViewById(R.id.select_all_check_box);
        mSelectAllLayout = (LinearLayout)findViewById(R.id.select_all_layout);

        // Starts with a count of zero and the box unchecked.
        mSelectedConvCounter.setText(getResources().getString(R.string.sp_selected_NORMAL, 0));
        mSelectAllCheckBox.setChecked(false);
        setSelectAllTalkBack(false);
    }

    @Override
    public void setPresenter(ISelectAllActionBarPresenter presenter) {
        mPresenter = presenter;
        mSelectAllLayout.setOnClickListener(this);
        mSelectAllCheckBox.setOnClickListener(this);
    }

    private void setSelectAllTalkBack(boolean checked) {
        String talkBack = null;

        if (checked) {
            // Formats the checked or unchecked pattern with the resolved select-all label; the
            // same text is announced now and kept as the layout's description.
            talkBack = getString(R.string.sp_name_checked_NORMAL, R.string.menu_select_all);
        } else {
            talkBack = getString(R.string.sp_name_unchecked_NORMAL, R.string.menu_select_all);
        }

        mSelectAllCheckBox.announceForAccessibility(talkBack);
        mSelectAllLayout.setContentDescription(talkBack);
    }

    @Override
    public void updateCounter(int count) {
        mSelectedConvCounter.setText(getResources().getString(R.string.sp_selected_NORMAL, count));
    }

    @Override
    public void setSelectAllChecked(boolean checked) {
        mSelectAllCheckBox.setChecked(checked);
    }

    @Override
    public void onClick(View v) {
        // A tap on the checkbox has already toggled it before this runs, so only a layout tap
        // needs a manual toggle; either way the box then holds the new value.
        if (v.equals(mSelectAllLayout)) {
            mSelectAllCheckBox.setChecked(!mSelectAllCheckBox.isChecked());
        }
        boolean checked = mSelectAllCheckBox.isChecked();
        setSelectAllTalkBack(checked);
        mPresenter.selectAllChecked(checked);
    }

    private String getString(int mainString, int subString) {
        // Resolves subString to text first and formats mainString with it as the only argument.
        return getResources().getString(mainString, new Object[] {
            getResources().getString(subString)
        });
    }
}
