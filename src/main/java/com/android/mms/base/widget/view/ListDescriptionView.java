/*
 * A frame that inflates a guide row with an icon and text, exposes setters for both, and reports a
 * tap anywhere on the inflated row to its presenter.
 */
package com.android.mms.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mms.R;
import com.android.mms.base.widget.IListDescriptionPresenter;
import com.android.mms.base.widget.IListDescriptionView;

public class ListDescriptionView extends FrameLayout implements IListDescriptionView, View.OnClickListener {

    private TextView mGuide;
    private ImageView mIcon;

    private IListDescriptionPresenter mPresenter;

    public ListDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindContentView();
    }

    public ListDescriptionView(Context context) {
        super(context);
        bindContentView();
    }

    private void bindContentView() {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout_* attributes are dropped; addView then
        // gives it default FrameLayout params, which match the parent both ways.
        View view = inflater.inflate(R.layout.list_description_view, null);
        view.setOnClickListener(this);

        mIcon = (ImageView)view.findViewById(R.id.list_description_icon);
        mGuide = (TextView)view.findViewById(R.id.list_description_guide); 
        addView(view);
    }

    @Override
    public void setIconVisibility(boolean visibility) {
        mIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setText(String guide) {
        mGuide.setText(guide);
    }

    @Override
    public void setIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    @Override
    public void setVisibility(boolean visibility) {
        // Delegates to the int overload of View.setVisibility; GONE takes the whole view out of
        // layout, not just hides it.
        setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(IListDescriptionPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onClick(View arg0) {
        // Taps before a presenter is set are ignored.
        if (mPresenter != null) {
            mPresenter.onListDescriptionSelected();
        }
    }
}
