package com.android.mms.conversationlist.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.android.mms.R;
import com.android.mms.base.util.GraphicUtils;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;

/**
 * Caches the sizes, colors and drawables used to draw conversation list items. They are read from
 * resources once, and every caller shares the same values.
 */
public class ConversationListItemViewResource {

	/**
	 * Created on the first getInstance call and never rebuilt, so values fixed at creation
	 * (display width, theme colors, icons) stay as they were.
	 */
	private static ConversationListItemViewResource sResource;

	/**
	 * Both margins are passed to GraphicUtils.dipToPx when the instance is created; the stored
	 * pixel values come from that call.
	 */
	private static final int CONTACT_BADGE_MARGIN = 7;
	private static final int TEXT_MARGIN = 3;

	/**
	 * Get a instance of {@link ConversationListItemViewResource}
	 *
	 * @param context
	 *            for initailzing memeber.
	 * @return a instance of {@link ConversationListItemViewResource}
	 */
	public static ConversationListItemViewResource getInstance(Context context) {
		// Only the first call's context is used; later calls return the cached instance and ignore
		// their argument.
		if (sResource == null) {
			// The application context is passed so the cached instance does not hold on to the
			// caller's context, such as an activity.
			sResource = new ConversationListItemViewResource(context.getApplicationContext());
		}
		return sResource;
	}

	private ConversationListItemViewResource(Context context) {

		Resources resource = context.getResources();

		initializeDefaultValue(context, resource);
		initializeIcons(resource);
	}

	private void initializeDefaultValue(Context context, Resources resource) {

		// The theme flag is read once; all three font colors below depend on it.
		boolean isBlackTheme = FeatureConfig.support(Feature.BLACK_THEME_MODEL);

		mCheckBoxSize = resource.getDimensionPixelSize(R.dimen.list_item_checkbox_size);
		mCheckBoxPadding = resource.getDimensionPixelSize(R.dimen.list_item_checkbox_padding_size);
		// Total padding for both sides. For example, a size of 40 px with 8 px padding gives 16
		// here and a width of 56.
		mCheckBoxPairOfPaddings = mCheckBoxPadding * 2;
		mCheckBoxWidth = mCheckBoxSize + mCheckBoxPairOfPaddings;

		mListItemHeight = resource.getDimensionPixelSize(R.dimen.list_item_height_size);
		// Taken once at creation, so this width does not follow later rotation.
		mListItemWidth = GraphicUtils.getDisplayWidth(context);
		mContactBadgeSize = resource.getDimensionPixelSize(R.dimen.list_item_contact_badge_size);
		mSmallIconSize = resource.getDimensionPixelSize(R.dimen.list_item_icon_size);
		mSmallIconPadding = resource.getDimensionPixelSize(R.dimen.list_item_icon_padding);
		mSmallIconPairOfPaddings = mSmallIconPadding * 2;

		// getDimension returns a float in pixels; the cast truncates, so 15.75 becomes 15.
		mFontNormal = (int) resource.getDimension(R.dimen.list_item_text_size);
		mFontSmall = (int) resource.getDimension(R.dimen.list_item_text_size_small);
		mContactBadgeMargin = GraphicUtils.dipToPx(context, CONTACT_BADGE_MARGIN);
		mTextMargin = GraphicUtils.dipToPx(context, TEXT_MARGIN);
		// Both sides together. If dipToPx returns 6 for TEXT_MARGIN, this is 12.
		mTextPairOfMargins = mTextMargin * 2;

		final int blackThemeFontColor = resource.getColor(R.color.list_item_black_theme_font_color);

		// In the black theme all three colors are the same resource color. Otherwise the count is
		// white, normal text is black and the summary uses its own resource color.
		mMessageCountFontColor = isBlackTheme ? blackThemeFontColor : Color.WHITE;
		mNormalFontColor = isBlackTheme ? blackThemeFontColor : Color.BLACK;
		mSummaryFontColor = isBlackTheme ? blackThemeFontColor : resource
				.getColor(R.color.list_item_summary_font_color);
	}

	/**
	 * Each Drawable is loaded once and handed to every list item, so changes to bounds, state or
	 * alpha made by one user are seen by all.
	 */
	private void initializeIcons(Resources resource) {

		mCountIcon = resource.getDrawable(R.drawable.msg_newmsg_bg);
		mErrorIcon = resource.getDrawable(R.drawable.msg_fail);
		mDraftIcon = resource.getDrawable(R.drawable.ic_list_write);
		mAttachIcon = resource.getDrawable(R.drawable.ic_list_attachment);
		mSendingIcon = resource.getDrawable(R.drawable.ic_list_sending);
		mReservedMessageIcon = resource.getDrawable(R.drawable.msg_status_appointment);
		mHighPriorityIcon = resource.getDrawable(R.drawable.priority_high);
		mRcsIcon = resource.getDrawable(R.drawable.rcs_contacts_small_icon_rcs);
		mRcsAlertOffIcon = resource.getDrawable(R.drawable.rcs_alert_off_icon);

		// When VERIFIED_MESSAGE is not supported, this icon stays null.
		if (FeatureConfig.support(Feature.VERIFIED_MESSAGE)) {
			mVerifiedMessageIcon = resource.getDrawable(R.drawable.ic_kt_auth);
		}
	}

	private int mCheckBoxWidth;
	private int mCheckBoxSize;
	private int mCheckBoxPadding;
	private int mCheckBoxPairOfPaddings;

	private int mListItemWidth;
	private int mListItemHeight;
	private int mContactBadgeSize;
	private int mSmallIconSize;
	private int mSmallIconPadding;
	private int mSmallIconPairOfPaddings;

	private int mFontNormal;
	private int mFontSmall;

	private int mContactBadgeMargin;

	private int mTextMargin;
	private int mTextPairOfMargins;

	private int mSummaryFontColor;
	private int mNormalFontColor;
	private int mMessageCountFontColor;

	private Drawable mCountIcon;
	private Drawable mErrorIcon;
	private Drawable mDraftIcon;
	private Drawable mAttachIcon;
	private Drawable mSendingIcon;
	private Drawable mReservedMessageIcon;
	private Drawable mHighPriorityIcon;
	private Drawable mVerifiedMessageIcon;
	private Drawable mRcsIcon;
	private Drawable mRcsAlertOffIcon;

	/**
	 * Get the width of check box.<br/>
	 *
	 * @return the width of check box.
	 */
	public int getCheckBoxWidth() {
		// Equals size plus padding on both sides, not just the drawn box.
		return mCheckBoxWidth;
	}

	/**
	 * Get the actual size of check box.<br/>
	 *
	 * @return the actual size of check box.
	 */
	public int getCheckBoxSize() {
		return mCheckBoxSize;
	}

	/**
	 * Get the width of one side padding of check box.<br/>
	 *
	 * @return the width of one side padding of check box.
	 */
	public int getCheckBoxPadding() {
		return mCheckBoxPadding;
	}

	/**
	 * Get the pair of padding of check box.<br/>
	 *
	 * @return the pair of padding of check box.
	 */
	public int getCheckBoxPairOfPaddings() {
		return mCheckBoxPairOfPaddings;
	}

	/**
	 * Get the width of list item.<br/>
	 *
	 * @return the width of list item.
	 */
	public int getListItemWidth() {
		return mListItemWidth;
	}

	/**
	 * Get the height of list item.<br/>
	 *
	 * @return the height of list item.
	 */
	public int getListItemHeight() {
		return mListItemHeight;
	}

	/**
	 * Get the size of contact badge.<br/>
	 *
	 * @return the size of contact badge.
	 */
	public int getContactBadgeSize() {
		return mContactBadgeSize;
	}

	/**
	 * Get the actual size of small type icon.<br/>
	 *
	 * @return the actual size of small type icon.
	 */
	public int getSmallIconSize() {
		return mSmallIconSize;
	}

	/**
	 * Get the size of one side padding of small icon.<br/>
	 *
	 * @return the size of one side padding of small icon.
	 */
	public int getSmallIconPadding() {
		return mSmallIconPadding;
	}

	/**
	 * Get the pair of padding of small icon.<br/>
	 *
	 * @return the pair of padding of small icon.
	 */
	public int getSmallIconPairOfPaddings() {
		return mSmallIconPairOfPaddings;
	}

	/**
	 * Get the normal size of font.<br/>
	 *
	 * @return the normal size of font.
	 */
	public int getFontNormal() {
		return mFontNormal;
	}

	/**
	 * Get the small size of font.<br/>
	 *
	 * @return the small size of font.
	 */
	public int getFontSmall() {
		return mFontSmall;
	}

	/**
	 * Get the size of margin of contact badge.<br/>
	 *
	 * @return the size of margin of contact badge.
	 */
	public int getContactBadgeMargin() {
		return mContactBadgeMargin;
	}

	/**
	 * Get the size of one side margin of text.<br/>
	 *
	 * @return the size of one side margin of text.
	 */
	public int getTextMargin() {
		return mTextMargin;
	}

	/**
	 * Get the pair of margin of text.<br/>
	 *
	 * @return the pair of margin of text.
	 */
	public int getTextPairOfMargins() {
		return mTextPairOfMargins;
	}

	/**
	 * Get the color of summary font except message count.<br/>
	 *
	 * @return the color of summary font except message count.
	 */
	public int getSummaryFontColor() {
		return mSummaryFontColor;
	}

	/**
	 * Get the color of normal font except message count.<br/>
	 *
	 * @return the color of normal font except message count.
	 */
	public int getNormalFontColor() {
		return mNormalFontColor;
	}

	/**
	 * Get the color of message count font.<br/>
	 *
	 * @return the color of message count font.
	 */
	public int getMessageCountFontColor() {
		return mMessageCountFontColor;
	}

	/**
	 * Get the icon for unread count of message.<br/>
	 *
	 * @return icon for unread count of message.
	 */
	public Drawable getCountIcon() {
		return mCountIcon;
	}

	/**
	 * Get the small icon for error of message.<br/>
	 *
	 * @return small icon for error of message.
	 */
	public Drawable getErrorIcon() {
		return mErrorIcon;
	}

	/**
	 * Get the small icon for draft of message.<br/>
	 *
	 * @return small icon for draft of message.
	 */
	public Drawable getDraftIcon() {
		return mDraftIcon;
	}

	/**
	 * Get the small icon for attachment of message.<br/>
	 *
	 * @return small icon for attachment of message.
	 */
	public Drawable getAttachIcon() {
		return mAttachIcon;
	}

	/**
	 * Get the small icon for sending of message.<br/>
	 *
	 * @return small icon for sending of message.
	 */
	public Drawable getSendingIcon() {
		return mSendingIcon;
	}

	/**
	 * Get the small size of icon for reserved message.<br/>
	 *
	 * @return the small size of icon for reserved message.
	 */
	public Drawable getReservedMessageIcon() {
		return mReservedMessageIcon;
	}

	/**
	 * Get the small size of icon for high priority of message.<br/>
	 *
	 * @return the small size of icon for high priority of message.
	 */
	public Drawable getHighPriorityIcon() {
		return mHighPriorityIcon;
	}

	/**
	 * Get the small size of icon for verified message.<br/>
	 *
	 * @return the small size of icon for verified message.
	 */
	public Drawable getVerifiedMessageIcon() {
		// Null when the VERIFIED_MESSAGE feature is not supported; callers must check before
		// drawing.
		return mVerifiedMessageIcon;
	}

	/**
	 * Get the small size of icon for RCS.<br/>
	 *
	 * @return the small size of icon for RCS.
	 */
	public Drawable getRcsIcon() {
		return mRcsIcon;
	}

	/**
	 * Get the small size of icon for RCS alart off.<br/>
	 *
	 * @return the small size of icon for RCS alart off.
	 */
	public Drawable getRcsAlertOffIcon() {
		return mRcsAlertOffIcon;
	}
}
