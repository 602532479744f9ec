/*
 * Context option item for leaving a chat; its execute starts no action and returns false.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;

import com.android.mms.base.options.presenter.OptionItem;

public class LeaveChatOptionItem extends OptionItem {

    public LeaveChatOptionItem(Context context, int itemTextResId, long threadId) {
        super(context, itemTextResId);
    }

    @Override
    public boolean execute() {
        return false;
    }

}
