/*
 * Builds the conversation list's options menu. It holds the menu id constants and the database
 * model shared by several items and display conditions. buildOptionInvoker adds the items in menu
 * order. Where the delete entry goes depends on the SHOW_DELETE_ICON_ON_TITLE_AREA feature: first
 * in the list when the feature is on, or right after search when it is off. The change-layout
 * listener must be set before building, because the delete item captures it.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;

import com.android.mms.R;
import com.android.mms.base.activity.IOperationPresenter;
import com.android.mms.base.options.IChangeLayoutListener;
import com.android.mms.base.options.IOptionInvoker;
import com.android.mms.base.options.IOptionItem;
import com.android.mms.base.options.presenter.ChangeLayoutOptionItem;
import com.android.mms.base.options.presenter.OptionHelper;
import com.android.mms.base.options.presenter.OptionInvoker;
import com.android.mms.base.options.presenter.StartActivityOptionItem;
import com.android.mms.composemessage.presenter.ComposeMessageActivity;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.conversationlist.IConversationListDatabaseModel;
import com.android.mms.conversationlist.model.ConversationListDatabaseModel;
import com.android.mms.settings.presenter.MessageSettingActivity;

public class ConversationOptionHelper extends OptionHelper {

    /**
     * Ids 100 to 109 identify each entry; SETTINGS (107) is added after SORT (108), so ids do not
     * follow menu order.
     */
    public static final int MENU_ID_COMPOSE_MESSAGE = 100;
    public static final int MENU_ID_SEARCH = 101;
    public static final int MENU_ID_DELETE = 102;
    public static final int MENU_ID_MARK_ALL_AS_READ = 103;
    public static final int MENU_ID_SAVED_BOX = 104;
    public static final int MENU_ID_SIM_CARD_BOX = 105;
    public static final int MENU_ID_SPAM_MANAGER = 106;
    public static final int MENU_ID_SETTINGS = 107;
    public static final int MENU_ID_SORT = 108;
    public static final int MENU_ID_COMPOSE_GROUP_CHAT = 109;

    private IConversationListDatabaseModel mDatabaseModel;
    private IChangeLayoutListener mChangeLayoutListener;

    public ConversationOptionHelper(Context context, IOperationPresenter operationPresenter) {
        super(context, operationPresenter);
        // A single database model instance feeds the mark-all-read, saved box, spam manager, sort
        // and delete items, along with their conditions.
        mDatabaseModel = ConversationListDatabaseModel.getInstance(context);
    }

    /**
     * Call before buildOptionInvoker; the delete item stores whatever listener is set when it is
     * built, and null if none is set yet.
     */
    public void setChangeLayoutListener(IChangeLayoutListener l) {
        mChangeLayoutListener = l;
    }

    @Override
    protected IOptionInvoker buildOptionInvoker() {
        IOptionInvoker optionInvoker = new OptionInvoker();
        IOptionItem optionItem;

        boolean isShowDeleteButton = FeatureConfig.support(Feature.SHOW_DELETE_ICON_ON_TITLE_AREA);

        // The delete item is built once and added in exactly one of two positions, chosen by the
        // feature flag.
        IOptionItem deleteOptionItem = buildDeleteOptionItem(isShowDeleteButton);
        // Feature on: delete goes first, ahead of group chat and compose, and uses the
        // delete_button label.
        if (isShowDeleteButton) {
            optionInvoker.add(deleteOptionItem);
        }

        optionItem = new ComposeGroupChatOptionItem(mContext, MENU_ID_COMPOSE_GROUP_CHAT, R.string.sp_noti_panel_title_invite_NORMAL, getOperationPresenter());
        optionItem.setOptionDisplayCondition(new ComposeGroupChatOptionDisplayCondition());
        optionInvoker.add(optionItem);

        optionItem = new ComposeMessageOptionItem(mContext, MENU_ID_COMPOSE_MESSAGE,
                R.string.compose_button, ComposeMessageActivity.class);
        optionInvoker.add(optionItem);

        optionItem = new StartActivityOptionItem(mContext, MENU_ID_SEARCH,
                R.string.menu_search, null);
        optionInvoker.add(optionItem);

        // Feature off: delete sits after search and uses the plain delete label.
        if (!isShowDeleteButton) {
            optionInvoker.add(deleteOptionItem);
        }

        // Shown only when MARK_AS_READ is supported, unread count is above 0 and write permission
        // is held.
        optionItem = new MarkAllAsReadOptionItem(mContext, MENU_ID_MARK_ALL_AS_READ,
                R.string.mark_all_read, mDatabaseModel);
        optionItem.setOptionDisplayCondition(new MarkAllAsReadOptionDisplayCondition(mContext, mDatabaseModel));
        optionInvoker.add(optionItem);

        optionItem = new StartActivityOptionItem(mContext, MENU_ID_SAVED_BOX,
                R.string.menu_saved_box, null);
        optionItem.setOptionDisplayCondition(new SavedBoxOptionDisplayCondition(mDatabaseModel));
        optionInvoker.add(optionItem);

        optionItem = new StartActivityOptionItem(mContext, MENU_ID_SIM_CARD_BOX,
                R.string.menu_sim_card_box, null);
        optionItem.setOptionDisplayCondition(new SimBoxOptionDisplayCondition(mContext));
        optionInvoker.add(optionItem);

        optionItem = new StartActivityOptionItem(mContext, MENU_ID_SPAM_MANAGER,
                R.string.menu_spam_manager, null);
        optionItem.setOptionDisplayCondition(new SpamManagerOptionDisplayCondition(mDatabaseModel));
        optionInvoker.add(optionItem);

        optionItem = new SortMessageOptionItem(mContext, MENU_ID_SORT, R.string.sort_by, mDatabaseModel);
        optionItem.setOptionDisplayCondition(new SortMessageOptionDisplayCondition(mDatabaseModel));
        optionInvoker.add(optionItem);

        // Settings is the last item added and has no display condition, so it is never filtered
        // out here.
        optionItem = new StartActivityOptionItem(mContext, MENU_ID_SETTINGS,
                R.string.menu_preferences, MessageSettingActivity.class);
        optionInvoker.add(optionItem);



        return optionInvoker;
    }

    private IOptionItem buildDeleteOptionItem(boolean isShowDeleteButton) {
        IOptionItem optionItem = null;

        // The label resource follows the same flag that decides the item's position.
        optionItem = new ChangeLayoutOptionItem(mContext, MENU_ID_DELETE,
                isShowDeleteButton ? R.string.delete_button : R.string.delete, mChangeLayoutListener);
        // Same rule as the context menu's delete entry: at least one thread and write permission.
        optionItem.setOptionDisplayCondition(new DeleteOptionDisplayCondition(mContext, mDatabaseModel));

        return optionItem;
    }
}
