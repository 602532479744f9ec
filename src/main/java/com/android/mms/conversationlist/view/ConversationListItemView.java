/*
 * A single row of the conversation list: a frame wrapping an inflated layout with a check box, a
 * contact badge and a content view. Most setters forward straight to the content view. The
 * presenter set through setPresenter receives taps and context-menu requests. Row sizes come from
 * static base dimensions, loaded once from ConversationListItemViewResource and scaled by the zoom
 * level whenever invalidate is called. In checkable mode a tap toggles the check box and reports
 * the new state; otherwise it selects the item.
 */
package com.android.mms.conversationlist.view;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import com.android.mms.R;
import com.android.mms.base.widget.IContactBadgeView;
import com.android.mms.base.widget.IListViewOnClickListener;
import com.android.mms.base.widget.view.ContactBadgeView;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.conversationlist.IConversationListItemContentView;
import com.android.mms.conversationlist.IConversationListItemPresenter;
import com.android.mms.conversationlist.IConversationListItemView;

public class ConversationListItemView extends FrameLayout implements
        IConversationListItemView, IListViewOnClickListener {
    /**
     * Read once when the class loads. In folder mode, setCheckable leaves the badge's clickability
     * alone.
     */
    private static final boolean IS_FOLDER_TYPE = FeatureConfig.support(Feature.FOLDER_TYPE);

    private IConversationListItemPresenter mPresenter;
    private View mListItemView;
    private CheckedTextView mCheckBox;
    protected ContactBadgeView mContactBadgeView;
    private IConversationListItemContentView mContentView;

    private boolean mCheckable = false;
    /**
     * Zoom as a percentage, where 100 means normal size. A new value only takes effect on the next
     * invalidate call.
     */
    private int mZoomLevel;

    /**
     * Shared by all rows. The first instance loads the base dimensions, and later instances reuse
     * them without rereading resources. Each row gets its inflater from its own context.
     */
    private static boolean sIntialized;
    private static int sListItemHeight;
    private static int sContactBadgeSize;
    private static int sFontNormal;
    private static int sFontSmall;

    public ConversationListItemView(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * Order matters. mContext must be set before the defaults load, and the layout must be
     * inflated before setCheckable, which touches the badge and check box.
     */
    private void initialize(Context context) {
        mContext = context;
        initializeDefaultValues();
        bindView(mContext);
        setCheckable(mCheckable);
    }

    private void initializeDefaultValues() {
        // Guarded by the static flag, so the resource lookup happens for the first row only and
        // later rows reuse the stored sizes.
        if(!sIntialized) {
            ConversationListItemViewResource resouce =
                    ConversationListItemViewResource.getInstance(mContext);
            sListItemHeight = resouce.getListItemHeight();
            sContactBadgeSize = resouce.getContactBadgeSize();
            sFontNormal = resouce.getFontNormal();
            sFontSmall = resouce.getFontSmall();
            sIntialized = true;
        }
    }

    private void bindView(Context context) {
        LayoutInflater inflater =
                (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added, so this frame holds the whole row layout; the
        // lookups below search inside that layout.
        mListItemView = inflater.inflate(R.layout.conversation_list_item_view, null);
        mCheckBox = (CheckedTextView)mListItemView.findViewById(R.id.conversation_list_item_check_box);
        mContactBadgeView = (ContactBadgeView)mListItemView.findViewById(R.id.conversation_list_item_contact_badge_view);
        mContentView = (IConversationListItemContentView)mListItemView.findViewById(R.id.conversation_list_item_content_view);
        addView(mListItemView);
    }

    public void setPresenter(IConversationListItemPresenter presenter) {
        // The previous presenter is told to unbind before the new one takes over. Passing null
        // unbinds the current one and leaves the row without a presenter, so onItemClick then
        // ignores taps.
        if (mPresenter != null) {
            mPresenter.unbindView();
        }
        mPresenter = presenter;
    }

    public void clearView() {
        if (mContentView != null) {
            mContentView.clearView();
        }
    }

    public void setName(String name) {
        setName(name, false);
    }

    public void setSummary(String summary) {
        mContentView.setSummary(summary);
    }

    public void setMessageCounterText(String messageCounterText) {
        mContentView.setMessageCounterText(messageCounterText);
    }

    public void setFormattedDate(String formattedDate) {
        mContentView.setFormattedDate(formattedDate);
    }

    public void setHasHighPriority(boolean hasHighPriority) {
        mContentView.setHasHighPriority(hasHighPriority);
    }

    public void setHasFailed(boolean hasFailed) {
        mContentView.setHasFailed(hasFailed);
    }

    public void setHasSending(boolean hasSending) {
        mContentView.setHasSending(hasSending);
    }

    public void setHasAttachment(boolean hasAttachment) {
        mContentView.setHasAttachment(hasAttachment);
    }

    public void setHasDraft(boolean hasDraft) {
        mContentView.setHasDraft(hasDraft);
    }

    public void setHasScheduled(boolean hasScheduled) {
        mContentView.setHasScheduled(hasScheduled);
    }

    @Override
    public void setVerifiedMessage(boolean isVerifiedMessage) {
        mContentView.setVerifiedMessage(isVerifiedMessage);
    }

    public void setHasUnreadMessage(boolean hasUnreadMessage) {
        mContentView.setHasUnreadMessage(hasUnreadMessage);
    }

    public void setIsAlertOn(boolean isAlertOn) {
        mContentView.setIsAlertOn(isAlertOn);
    }

    public void setIsGroupChat(boolean isGroupChat) {
        mContentView.setIsGroupChat(isGroupChat);
    }

    public void setCheckable(boolean checkable) {
        // In checkable mode the badge stops taking clicks (outside folder mode) and its contact
        // uri is cleared with null. Turning checkable off hides the box but does not restore the
        // uri.
        mCheckable = checkable;
        if (!IS_FOLDER_TYPE) {
            mContactBadgeView.setClickable(!checkable);
        }
        if (mCheckable) {
            mContactBadgeView.assignContactUri(null);
            mCheckBox.setVisibility(VISIBLE);
        } else {
            mCheckBox.setVisibility(GONE);
        }
    }

    public IContactBadgeView getContactBadgeView() {
        return mContactBadgeView;
    }

    /**
     * This override only resizes the row for the current zoom and does not call View.invalidate.
     * Before the content view exists it does nothing.
     */
    public void invalidate() {
        if (mContentView != null) {
            resizeListItemView();
        }
    }

    public void setZoomLevel(int zoomLevel) {
        mZoomLevel = zoomLevel;
    }

    public void onItemClick(int postion, long id) {
        if (mPresenter != null) {
            // The presenter gets the state the box will have after the toggle; for example, an
            // unchecked box reports true, and then the box flips.
            if (mCheckable) {
                mPresenter.onItemChecked(!mCheckBox.isChecked());
                mCheckBox.toggle();
            } else {
                mPresenter.onItemSelected();
            }
        }
    }

    public void onItemCreateContextMenu(ContextMenu menu) {
        // No context menu is offered while rows are checkable.
        if (!mCheckable) {
            mPresenter.createContextMenu(menu);
        }
    }

    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);

    }

    /**
     * Damps the zoom for sizes, using integer division. Above 100 percent, a third of the excess
     * is added; below it, two thirds of the shortfall is removed. For example, zoom 160 gives 100
     * + 20, so 1.20, and zoom 50 gives 100 - (16 * 2), so 0.68.
     */
    private float getViewScale() {
        float viewScale = 0;
        int tempScale = 0;
        int zoomScale = (int)(getFontScale() * 100);
        if (zoomScale >= 100) {
            tempScale = (zoomScale - 100);
            viewScale = 100 + (tempScale / 3);
        } else {
            tempScale = (100 - zoomScale);
            viewScale = 100 - ((tempScale/3) * 2);
        }
        return (viewScale / 100);
    }

    /**
     * Zoom percent as a plain factor; for example, 150 becomes 1.5. Fonts use this undamped value.
     */
    private float getFontScale() {
        return (mZoomLevel / 100f);
    }

    /**
     * Fonts follow the full zoom factor, while the badge and row height use the damped view scale.
     */
    private void resizeListItemView() {
        float viewScale = getViewScale();
        resizeFont();
        resizeContactBadgeView(viewScale);
        resizeListItemHeight(viewScale);
    }

    private void resizeListItemHeight(float viewScale) {
        ViewGroup.LayoutParams params = mListItemView.getLayoutParams();
        if (params != null) {
            // For example, a base height of 100 at view scale 1.2 becomes 120, rounded to the
            // nearest whole value.
            int height = Math.round(sListItemHeight * viewScale);
            params.height = height;
            mListItemView.setLayoutParams(params);
        }
    }

    private void resizeContactBadgeView(float viewScale) {
        ViewGroup.LayoutParams params = mContactBadgeView.getLayoutParams();
        if (params != null) {
            // The badge stays square: width and height get the same scaled size.
            int contacBadgeViewSize = Math.round(sContactBadgeSize * viewScale);
            params.height = contacBadgeViewSize;
            params.width = contacBadgeViewSize;
            mContactBadgeView.setLayoutParams(params);
        }
    }

    private void resizeFont() {
        float fontScale = getFontScale();
        // For example, a base normal font of 30 at zoom 150 becomes 45.
        mContentView.setFontNormal(Math.round(sFontNormal * fontScale));
        mContentView.setFontSmall(Math.round(sFontSmall * fontScale));
    }

    public void setListDescription(String description) {
        // Sets the description of the whole row, separate from the badge's own description.
        setContentDescription(description);
    }

    @Override
    public void setContactBadgeDescription(String contenDescription){
        mContactBadgeView.setContentDescription(contenDescription);
    }

    @Override
    public void setName(String name, boolean igonreContactProviderData) {
        mContentView.setName(name, igonreContactProviderData);
    }
}
