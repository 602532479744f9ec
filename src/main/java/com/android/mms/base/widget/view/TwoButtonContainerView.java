/*
 * Inflates a layout holding two buttons into this frame, routes their clicks to a presenter as
 * left or right selections, and lets that presenter set both labels, show or hide the whole
 * container and enable the right button. setPresenter has to be called before a click arrives,
 * because onClick calls the presenter directly.
 */
package com.android.mms.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.android.mms.R;
import com.android.mms.base.widget.ITwoButtonContainerView;
import com.android.mms.base.widget.ITwoButtonContainerViewPresenter;

public class TwoButtonContainerView extends FrameLayout implements ITwoButtonContainerView, View.OnClickListener {
	
    private Button mLeftButton;
    private Button mRightButton;
    private ITwoButtonContainerViewPresenter mPresenter;

	public TwoButtonContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindContentView();
	}

	public TwoButtonContainerView(Context context) {
		super(context);
		bindContentView();
	}

	private void bindContentView() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// The inflated tree has no parent here; addView below attaches it as this frame's only
		// child.
		View view = inflater.inflate(R.layout.two_button_container_view, null);
		mLeftButton = (Button) view.findViewById(R.id.left_button);
		mLeftButton.setOnClickListener(this);
		mRightButton = (Button) view.findViewById(R.id.right_button);
		mRightButton.setOnClickListener(this);
		addView(view);
	}

	@Override
	public void setPresenter(ITwoButtonContainerViewPresenter presenter) {
		mPresenter = presenter;
	}

	@Override
	public void setText(String leftButtonText, String rightButtonText) {
		mLeftButton.setText(leftButtonText);
		mRightButton.setText(rightButtonText);
	}

	@Override
	public void setVisibility(boolean visible) {
		if (visible) {
			this.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so a hidden container takes no layout space.
			this.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		// Compares the clicked view with the two stored buttons; clicks from any other view are
		// ignored.
		if (view.equals(mLeftButton)) {
			mPresenter.onLeftSelected();
		} else if (view.equals(mRightButton)) {
			mPresenter.onRightSelected();
		}
	}

	@Override
	public void setRightButtonEnabled(boolean enbaled) {
		if (mRightButton != null) {
		    mRightButton.setEnabled(enbaled);
		}
	}
}
