/*
 * Binds one conversation row: setContentToItemView records the view and model, builds the contact
 * badge presenter, observes the model and draws all fields and flags into the view. When the
 * contact list changes, onModelChanged updates the name, badge and accessibility text on the UI
 * thread, unless unbindView has already cleared the view. Tapping a row opens the compose screen
 * for its thread, checking a row notifies the check listener, and the context menu comes from an
 * option helper bound to the same model. The accessibility text is built from the model's name,
 * summary, date, status and unread count, along with the checkbox state.
 */
package com.android.mms.conversationlist.presenter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.view.ContextMenu;

import com.android.mms.R;
import com.android.mms.base.activity.IFragmentOperationPresenter;
import com.android.mms.base.contact.IContactListModel;
import com.android.mms.base.options.IOptionInvoker;
import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.util.CommonUtils;
import com.android.mms.base.widget.ICheckStatusChangedListener;
import com.android.mms.base.widget.IContactBadgePresenter;
import com.android.mms.base.widget.presenter.ContactBadgePresenter;
import com.android.mms.base.widget.presenter.RecipientInfoDialogLauncher;
import com.android.mms.composemessage.presenter.ComposeMessageActivity;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.conversationlist.IConversationListItemModel;
import com.android.mms.conversationlist.IConversationListItemPresenter;
import com.android.mms.conversationlist.IConversationListItemView;
import com.android.mms.conversationlist.presenter.optionmenu.ConversationListContextOptionHelper;

public class ConversationListItemPresenter implements IConversationListItemPresenter, IModelChangedObserver {

    /**
     * Counts above this are shown as "999+" in the counter text.
     */
    private static final int MAX_DISPLAY_MESSAGE_COUNT = 999;
    /**
     * Read once when the class loads; when set, the counter shows "unread/total" and is shown even
     * with no unread messages.
     */
    private static final boolean SHOW_MESSAGE_COUNTER = FeatureConfig
            .support(Feature.SHOW_UNREAD_COUNT_WITH_TOTAL_COUNT);
    private static final String LINE_FEED = "\n";

    private Context mContext;
    private IConversationListItemView mItemView;
    private IConversationListItemModel mItemModel;
    private IContactBadgePresenter mContactBadgePresenter;
    private IFragmentOperationPresenter mOperationPresenter;
    private ConversationListContextOptionHelper mOptionHelper;
    private ICheckStatusChangedListener mCheckStatusChangedListener;
    /**
     * Kept with mChecked so the accessibility text built later, including the rebuild after a
     * contact change, can describe the checkbox state.
     */
    private boolean mCheckBoxVisibility;
    private boolean mChecked;

    public ConversationListItemPresenter(Context context, IFragmentOperationPresenter operationPresenter) {
        mContext = context;
        mOperationPresenter = operationPresenter;
    }

    /**
     * Called each time the row is bound to a model, so the badge presenter and option helper are
     * rebuilt for the new model and this presenter registers as the new model's observer.
     */
    public void setContentToItemView(IConversationListItemView itemView, IConversationListItemModel itemModel,
            boolean checkBoxVisibility, boolean checked, int zoomLevel,
            ICheckStatusChangedListener checkStatusChangedListener) {
        mItemView = itemView;
        mItemModel = itemModel;
        mCheckStatusChangedListener = checkStatusChangedListener;
        mCheckBoxVisibility = checkBoxVisibility;
        mChecked = checked;

        mContactBadgePresenter = createContactBadgePresenter(itemView, itemModel);

        mItemModel.addModelChangedObserver(this);
        itemView.setPresenter(this);

        renderModelToView(itemView, itemModel, checkBoxVisibility, checked, zoomLevel);

        mOptionHelper = new ConversationListContextOptionHelper(mContext);
        mOptionHelper.setConversationListItemModel(itemModel);
    }

    private void renderModelToView(IConversationListItemView view, IConversationListItemModel model,
            boolean checkBoxVisibility, boolean checked, int zoomLevel) {
        // Cleared first so nothing from an earlier binding of a reused view stays on screen.
        view.clearView();
        view.setSummary(model.getSummary());
        view.setMessageCounterText(getMessageCounterText(model.getUnreadCount(), model.getMessageCount()));
        view.setHasUnreadMessage(model.getUnreadCount() > 0);
        view.setFormattedDate(model.getFormattedDate());

        view.setHasHighPriority(model.hasHighPriority());
        view.setHasFailed(model.hasFailed());
        view.setHasSending(model.hasSending());
        view.setHasAttachment(model.hasAttachment());
        view.setHasDraft(model.hasDraft());
        view.setHasScheduled(model.hasSchduled());
        view.setVerifiedMessage(model.isVerifiedMessage());
        view.setIsAlertOn(model.isAlertOn());
        view.setIsGroupChat(model.isGroupChat());
        view.setListDescription(getListDescription());
        view.setContactBadgeDescription(getContactBadgeDescription());

        view.setCheckable(checkBoxVisibility);
        view.setZoomLevel(zoomLevel);
        view.setChecked(checked);

        IContactListModel contactListModel = mItemModel.getContactList();
        // The name is set only when the model has a contact list; the badge and descriptions also
        // cope with its absence.
        if (contactListModel != null) {
            view.setName(model.getContactList().getName(this));
        }

        view.invalidate();
    }

    private IContactBadgePresenter createContactBadgePresenter(IConversationListItemView view,
            IConversationListItemModel model) {
        IContactBadgePresenter contactBadgePresenter = new ContactBadgePresenter(mContext, view.getContactBadgeView(),
                model.isGroupMessaging(), model.isEmergencyMessage(), model.isGroupChat(), model.getThreadId());

        contactBadgePresenter.setContentToView(model.getContactList());
        contactBadgePresenter.setRecipientInfoDialogLauncher(new RecipientInfoDialogLauncher());

        return contactBadgePresenter;
    }

    /**
     * Returns null when there are no unread messages and the total counter is off. Examples:
     * unread 5 with the counter off gives "5"; unread 1500 gives "999+"; unread 0 and total 1200
     * with the counter on gives "0/999+".
     */
    private String getMessageCounterText(int unreadMessageCount, int totalMessageCount) {
        String messageCounter = null;

        if (unreadMessageCount > 0 || SHOW_MESSAGE_COUNTER) {
            messageCounter = String
                    .valueOf(unreadMessageCount <= MAX_DISPLAY_MESSAGE_COUNT ? unreadMessageCount : (String
                            .valueOf(MAX_DISPLAY_MESSAGE_COUNT) + "+"));

            if (SHOW_MESSAGE_COUNTER) {
                // Total message count
                String totalMessage = String
                        .valueOf(totalMessageCount <= MAX_DISPLAY_MESSAGE_COUNT ? totalMessageCount : (String
                                .valueOf(MAX_DISPLAY_MESSAGE_COUNT) + "+"));

                messageCounter += ("/" + totalMessage);
            }
        }

        return messageCounter;
    }

    @Override
    public void onItemSelected() {
        Intent intent = new Intent(mContext, ComposeMessageActivity.class);
        // The thread is passed as a thread content URI with the model's thread id appended.
        intent.setData(ContentUris.withAppendedId(Telephony.Threads.CONTENT_URI, mItemModel.getThreadId()));
        CommonUtils.startAnyActivity(mContext, intent);
    }

    @Override
    public void onItemChecked(boolean checked) {
        // The checked value is not used here; the listener is only told that something changed.
        mCheckStatusChangedListener.onCheckStatusChanged();
    }

    @Override
    public void onModelChanged(final IModelChangedObservable o) {
        // Only contact list changes are handled, since they are the only ones that change the
        // name, badge and descriptions.
        if (o instanceof IContactListModel) {
            Activity activity = mOperationPresenter.getCurrentActivity();

            // Moved to the UI thread because Android views may only be changed there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The row may have been unbound between the change and this Runnable running;
                    // after unbindView there is no view to update.
                    if (mItemView == null) {
                        return;
                    }

                    IContactListModel contactList = (IContactListModel) o;
                    mItemView.setName(contactList.getName(ConversationListItemPresenter.this), true);
                    mContactBadgePresenter.setContentToView(contactList);
                    mItemView.setListDescription(getListDescription());
                    mItemView.setContactBadgeDescription(getContactBadgeDescription());
                }
            });
        }
    }

    @Override
    public void createContextMenu(ContextMenu menu) {
        IOptionInvoker optionInvoker = mOptionHelper.getOptionInvoker();

        optionInvoker.createContextMenu(menu);
    }

    @Override
    public void unbindView() {
        // Only the view reference is dropped, which makes any pending contact update skip itself;
        // the model observer registration stays in place.
        mItemView = null;

    }

    private String getContactBadgeDescription() {
        IContactListModel contactList = mItemModel.getContactList();

        if (contactList == null) {
            return null;
        }

        // The name is put in by replacing the literal "%1$s" token in the resource string rather
        // than by format arguments.
        return mContext.getResources().getString(R.string.description_quick_contact_for)
                .replace("%1$s", contactList.getName());
    }

    private String getListDescription() {
        // This feature flag decides whether the checkbox state is read at the start or at the end
        // of the description.
        boolean talkBackCheckBoxLater = FeatureConfig.support(Feature.TALKBACK_CHECK_BOX_LATER);
        StringBuffer talkBackBuffer = new StringBuffer();

        if (!talkBackCheckBoxLater) {
            talkBackBuffer.append(getTalkbackCheckboxDescription());
        }

        IContactListModel contactList = mItemModel.getContactList();

        // Without a contact list this returns null, discarding any checkbox text already appended.
        if (contactList == null) {
            return null;
        }

        // Each part ends with a line feed: name, summary, optional draft note, date, status note
        // and unread count.
        talkBackBuffer.append(contactList.getName() + LINE_FEED);
        talkBackBuffer.append(mItemModel.getSummary() + LINE_FEED);

        if (mItemModel.hasDraft()) {
            talkBackBuffer.append(mContext.getResources().getString(R.string.description_listitem_draftmsg) + LINE_FEED);
        }
        talkBackBuffer.append(mItemModel.getFormattedDate() + LINE_FEED);

        talkBackBuffer.append(getTalkbackListIconDescription() + LINE_FEED);

        if (mItemModel.getUnreadCount() > 0) {
            talkBackBuffer.append(mContext.getString(R.string.notification_multi_new_message, mItemModel.getUnreadCount())
                    + LINE_FEED);
        }

        if (talkBackCheckBoxLater) {
            talkBackBuffer.append(getTalkbackCheckboxDescription());
        }

        return talkBackBuffer.toString();
    }

    private String getTalkbackCheckboxDescription() {
        StringBuffer talkBackBuffer = new StringBuffer();
        if (mCheckBoxVisibility) {
            talkBackBuffer.append(mContext.getResources().getString(R.string.talkback_checkbox) + LINE_FEED);
            if (mChecked) {
                talkBackBuffer.append(mContext.getResources().getString(
                        R.string.accessibility_compound_button_selected));
            } else {
                talkBackBuffer.append(mContext.getResources().getString(
                        R.string.accessibility_compound_button_unselected));
            }
        }

        return talkBackBuffer.toString();
    }

    private String getTalkbackListIconDescription() {
        StringBuffer buffer = new StringBuffer();

        // Only the scheduled and sending statuses get their own text; every other status falls
        // back to the failed note. For example, a thread that is both sending and failed reads
        // only "sending", and one with unread messages that has failed reads "failed".
        switch (getMessageListStatus()) {
            case 1: // scheduled
                buffer.append(mContext.getResources().getString(R.string.description_listitem_reservedmsg) + LINE_FEED);
                break;
            case 4: // sending
                buffer.append(mContext.getResources().getString(R.string.description_listitem_sendingmsg) + LINE_FEED);
                break;
            default:
                if (mItemModel.hasFailed()) {
                    buffer.append(mContext.getResources().getString(R.string.description_listitem_failedmsg) + LINE_FEED);
                }
                break;
        }

        return buffer.toString();
    }

    // Returns 0 for normal, 4 for sending and 1 for scheduled.
    private int getMessageListStatus() {
        // Unread messages take precedence, so a thread with unread messages reports 0 even while
        // sending or scheduled; sending is checked before scheduled.
        if (mItemModel.getUnreadCount() > 0 || mItemModel.hasSending() || mItemModel.hasSchduled()) {

            if (mItemModel.getUnreadCount() > 0) {
                return 0;

            } else if (mItemModel.hasSending()) {
                return 4;

            } else if (mItemModel.hasSchduled()) {
                return 1;
            }
        }
        return 0;
    }
}
