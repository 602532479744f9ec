/*
 * Shows the empty-conversation guide: a message whose "(+)" marker is drawn as a tappable compose
 * icon, plus a separate tappable icon, and both go to the presenter's compose action. Nothing is
 * wired up until setPresenter runs, which binds the guide text and then the icon from child views
 * that must already be inflated. A tap before that has no listener to reach. When the folder
 * feature is on, the guide is plain text with no icon span.
 */
package com.android.mms.base.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mms.R;
import com.android.mms.base.widget.IComposeNewMessagePresenter;
import com.android.mms.base.widget.IEmptyConversationView;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

public class EmptyConversationView extends LinearLayout implements IEmptyConversationView {


	private static final float NEW_COMPOSE_IMAGE_BUTTON_SCALE = 1.1f;
	private static final String NEW_COMPOSE_IMAGE_BUTTON_INDICATOR_WRAPPER = "(+)";
	private static final String NEW_COMPOSE_IMAGE_BUTTON_INDICATOR = "+";

	/**
	 * Set by setPresenter; each click path, whether the inline span or the standalone icon, calls
	 * onComposeNewMessage on it.
	 */
	public IComposeNewMessagePresenter mPresenter;

	public EmptyConversationView(Context context, AttributeSet attrs) {
		super(context, attrs);
   		mContext = context;
	}

	@Override
	public void setPresenter(IComposeNewMessagePresenter presenter) {
		mPresenter = presenter;
		// Children are looked up here, after inflation has added them; during the inflating
		// constructor findViewById would find none. Calling setPresenter again rebinds the text
		// and listeners.
		initEmptyConversationListView();
	}

	private void initEmptyConversationListView() {
		initEmptyConversationListGuideMessage();
		initEmptyConversationListIcon();
	}

	private void initEmptyConversationListIcon() {
		ImageView emptyConversationIcon = (ImageView)findViewById(R.id.emptyMessageIcon);
		emptyConversationIcon.setClickable(true);
		emptyConversationIcon.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				clickComposeMessageIconAction();
			}
		});
	}

	private void initEmptyConversationListGuideMessage() {
		Resources resource = getResources();
		// Chooses between plain guide text and spannable text with an inline icon.
		boolean isFolderType = FeatureConfig.support(Feature.FOLDER_TYPE);

		TextView guideMessageView = (TextView) findViewById(R.id.guideMessage);
		String contentDescription = "";
		if (isFolderType) {
			guideMessageView.setText(R.string.new_message_guide_folder_phone);
			contentDescription = resource.getString(R.string.new_message_guide_folder_phone);
		} else {
			SpannableStringBuilder stringBuilder = getGuideMessageWithImage(guideMessageView, resource);
			guideMessageView.setText(stringBuilder, TextView.BufferType.SPANNABLE);
			contentDescription = getContentDescriptionForGuideMessageWithImage(resource);
		}
		guideMessageView.setContentDescription(contentDescription);
		// LinkMovementMethod routes taps on the ClickableSpan to its onClick; without it the
		// inline icon would not respond.
		guideMessageView.setMovementMethod(LinkMovementMethod.getInstance());

		guideMessageView.setClickable(true);
		// Must come after setMovementMethod, which makes the TextView focusable again.
		guideMessageView.setFocusable(false);
	}

	private SpannableStringBuilder getGuideMessageWithImage(TextView guideTextView, Resources resource) {
		// The placeholder is filled with the literal "(+)" so the marker's position can be found
		// in the result.
		String guideMessage = resource.getString(R.string.new_message_guide, NEW_COMPOSE_IMAGE_BUTTON_INDICATOR_WRAPPER);
		int imageIndex = guideMessage.indexOf(NEW_COMPOSE_IMAGE_BUTTON_INDICATOR);
		// The icon edge is the text size scaled by 1.1 and truncated: a 40 px text size gives a 44
		// px square.
		int guideMessageSize = (int)(guideTextView.getTextSize()*NEW_COMPOSE_IMAGE_BUTTON_SCALE);

		// The icon's drawable id comes from configuration rather than a fixed resource.
		Drawable newComposeIcon = resource.getDrawable(ValueConfig.getInt(Value.EMPTY_VIEW_ICON_RESOURCE_ID));




		SpannableStringBuilder guideMessageSpanString = new SpannableStringBuilder(guideMessage);
		// Bounds must be set before the ImageSpan draws, because the span sizes itself from the
		// drawable's bounds.
		newComposeIcon.setBounds(0, 0, guideMessageSize, guideMessageSize);
		// The spans cover the whole "(+)" wrapper around the indicator
		guideMessageSpanString.setSpan(new ImageSpan(newComposeIcon),
				imageIndex-1, imageIndex+2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		// A second span over the same range: with "(" at index 4 and "+" at 5, both spans cover 4
		// up to 7 exclusive.
		guideMessageSpanString.setSpan(new ClickableSpan() {
			@Override public void onClick(View widget) {
				if (null != widget) {
					// ClickableSpan plays no sound of its own.
					widget.playSoundEffect(SoundEffectConstants.CLICK);
				}
				clickComposeMessageIconAction();
			}
		}, imageIndex-1, imageIndex+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return guideMessageSpanString;
	}

	private String getContentDescriptionForGuideMessageWithImage(Resources resource) {
		// Builds the spoken text by putting the compose label and button word in place of the
		// literal "%s" in the unformatted template, so screen readers hear words where the icon is
		// drawn.
		String imageGuideString = resource.getString(R.string.new_message_guide)
				.replace("%s",
						new StringBuilder(resource.getString(R.string.new_compose))
					.append(resource.getString(R.string.notification_xxxbutton))
				.toString());
		return imageGuideString;
	}

	private void clickComposeMessageIconAction() {
		mPresenter.onComposeNewMessage();
	}

}
