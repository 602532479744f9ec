/*
 * Builds the long-press context menu for one conversation in the list. The item model must be set
 * through setConversationListItemModel before buildOptionInvoker runs. That method reads the
 * model's thread id, contact list and alert state. It adds the leave, delete, add-to-group, split,
 * spam-register, chat-room-name and alert items, in that order. Each item is paired with a display
 * condition, so only the entries that apply to the conversation appear.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;

import com.android.mms.R;
import com.android.mms.base.contact.IContactListModel;
import com.android.mms.base.contact.presenter.options.AddToGroupOptionDisplayCondition;
import com.android.mms.base.contact.presenter.options.AddToGroupOptionItem;
import com.android.mms.base.options.IOptionInvoker;
import com.android.mms.base.options.IOptionItem;
import com.android.mms.base.options.presenter.OptionHelper;
import com.android.mms.base.options.presenter.OptionInvoker;
import com.android.mms.conversationlist.IConversationListItemModel;
import com.android.mms.conversationlist.model.ConversationListDatabaseModel;

public class ConversationListContextOptionHelper extends OptionHelper {

    private IConversationListItemModel mItemModel;

    public ConversationListContextOptionHelper(Context context) {
        super(context);
    }

    /**
     * Required before buildOptionInvoker, which dereferences mItemModel with no null check.
     */
    public void setConversationListItemModel(IConversationListItemModel itemModel) {
        mItemModel = itemModel;
    }

    @Override
    protected IOptionInvoker buildOptionInvoker() {
        IOptionInvoker optionInvoker = new OptionInvoker();
        IOptionItem optionItem;
        IContactListModel contactList = mItemModel.getContactList();

        // The menu header shows the name of the conversation's contact list.
        optionInvoker.setHeaderTitle(contactList.getName());

        // The delete and split items, and the delete condition, share this one database model
        // instance.
        ConversationListDatabaseModel databaseModel = ConversationListDatabaseModel.getInstance(mContext);

        optionItem = new LeaveChatOptionItem(mContext, R.string.sp_leave_NORMAL, mItemModel.getThreadId());
        optionItem.setOptionDisplayCondition(new LeaveChatOptionDisplayCondition(mItemModel));
        optionInvoker.add(optionItem);

        optionItem = new DeleteConversationOptionItem(mContext, R.string.delete, mItemModel.getThreadId(), databaseModel);
        // The delete entry uses the same condition as the main menu: there must be at least one
        // thread and write permission.
        optionItem.setOptionDisplayCondition(new DeleteOptionDisplayCondition(mContext, databaseModel));
        optionInvoker.add(optionItem);

        optionItem = new AddToGroupOptionItem(mContext, R.string.sp_add_to_group_SHORT, mItemModel.getContactList());
        optionItem.setOptionDisplayCondition(new AddToGroupOptionDisplayCondition(mItemModel.getContactList()));
        optionInvoker.add(optionItem);

        optionItem = new SplitThreadOptionItem(mContext, R.string.split_thread, mItemModel.getThreadId(), databaseModel);
        optionItem.setOptionDisplayCondition(new SplitThreadOptionDisplayCondition(mItemModel.getContactList()));
        optionInvoker.add(optionItem);

        optionItem = new RegisterSpamNumberOptionItem(mContext, R.string.register_to_spam, mItemModel.getContactList());
        // The label comes from the generator, with R.string.register_to_spam passed as the base
        // text resource.
        optionItem.setOptionTextGenerator(new RegisterSpamNumberOptionTextGenerator(mContext, mItemModel));
        optionItem.setOptionDisplayCondition(new RegisterSpamNumberOptionDisplayCondition(mItemModel));
        optionInvoker.add(optionItem);

        optionItem = new SetChatRoomNameOptionItem(mContext, R.string.sp_set_chat_room_name_NORMAL, mItemModel);
        optionItem.setOptionDisplayCondition(new SetChatRoomNameOptionDisplayCondition(mItemModel));
        optionInvoker.add(optionItem);

        optionItem = new SetAlertOnOffOptionItem(mContext, R.string.sp_alert_on_NORMAL, mItemModel);
        // The alert state is read once, here, so the label matches the state at the moment the
        // menu is built.
        optionItem.setOptionTextGenerator(new SetAlertOnOffOptionTextGenerator(mContext, mItemModel.isAlertOn()));
        optionItem.setOptionDisplayCondition(new SetAlertOnOffOptionDisplayCondition(mItemModel));
        optionInvoker.add(optionItem);


        return optionInvoker;
    }

}
