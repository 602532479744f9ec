/*
 * One row of the recipient info list: inflates a layout with an avatar, main and sub text, a
 * member-status icon and a call icon, and lets a presenter fill them. The call icon is chosen once
 * at construction from configuration. clearView resets the description and texts but leaves the
 * status icon and avatar as they were, so a reused row needs setMemberStatus called again.
 */
package com.android.mms.base.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mms.R;
import com.android.mms.base.widget.IContactBadgeView;
import com.android.mms.base.widget.IRecipientInfoListItemPresenter;
import com.android.mms.base.widget.IRecipientInfoListItemView;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

public class RecipientInfoListItemView extends LinearLayout implements IRecipientInfoListItemView {
	/**
	 * Kept as a plain View; getContactBadgeView casts it to IContactBadgeView, so the avatar in
	 * the layout must implement that interface or the cast throws.
	 */
	View mContactBadgeView;
	TextView mMainTextView;
	TextView mSubTextView;

	ImageView mMemberStatus;
	ImageView mCallImage;

	IRecipientInfoListItemPresenter mPresenter;

	public RecipientInfoListItemView(Context context) {
		super(context);
		bindContentView();
		initialize();

	}

	public RecipientInfoListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindContentView();
		initialize();
	}

	private void bindContentView() {
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.recipients_info_list_item, null);

		mContactBadgeView = view.findViewById(R.id.avatar);
		mMainTextView = (TextView)view.findViewById(R.id.main_text);
		mSubTextView = (TextView)view.findViewById(R.id.sub_text);
		mMemberStatus = (ImageView)view.findViewById(R.id.member_status);
		mCallImage = (ImageView)view.findViewById(R.id.make_call);

		addView(view);
	}

	private void initialize(){
		int smallIconResourceId = R.drawable.ic_list_call;
		// With voice-over-LTE calling enabled the small icon id comes from configuration;
		// otherwise the default call drawable stays.
		if(ValueConfig.getBoolean(Value.VOICE_OVER_LTE_CALL)){
			smallIconResourceId = ValueConfig.getInt(Value.VOICE_OVER_LTE_CALL_SMALL_ICON_RESOURCE_ID);
		}

		mCallImage.setBackgroundResource(smallIconResourceId);
	}

	@Override
	public void setPresenter(IRecipientInfoListItemPresenter presenter) {
		this.mPresenter = presenter;
	}

	@Override
	public IRecipientInfoListItemPresenter getPresenter() {
		return this.mPresenter;
	}

	@Override
	public void clearView() {
		setContentDescription(null);
		setMainText(null);
		setSubText(null);
	}

	@Override
	public void setContentDescription(String text) {
		super.setContentDescription(text);
	}

	@Override
	public void setMainText(String text) {
		mMainTextView.setText(text);
	}

	@Override
	public void setSubText(String text) {
		// Null or empty text hides the sub text with GONE, so it takes no space in the row.
		if(TextUtils.isEmpty(text) == true){
			mSubTextView.setVisibility(View.GONE);
		} else {
			mSubTextView.setVisibility(View.VISIBLE);
		}
		mSubTextView.setText(text);
	}

	@Override
	public void setMemberStatus(boolean isGroupChatMember, boolean isAvailable, boolean isBlocked) {
		// Non-members get INVISIBLE, which hides the icon but keeps its space.
		if (isGroupChatMember) {
			mMemberStatus.setVisibility(View.VISIBLE);
			int brandIconId = R.drawable.member_status_brand_icon;
			// Blocked members get a different drawable; availability is shown only through the
			// icon's enabled state.
			if (isBlocked) {
				brandIconId = R.drawable.member_status_blocked_brand_icon;
			}
			mMemberStatus.setBackgroundResource(brandIconId);

			mMemberStatus.setEnabled(isAvailable);
		} else {
			mMemberStatus.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public IContactBadgeView getContactBadgeView() {
		return (IContactBadgeView) this.mContactBadgeView;
	}

	@Override
	public void setContactBadgeContentDescription(String text) {
		this.mContactBadgeView.setContentDescription(text);
	}
}
