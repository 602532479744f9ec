/*
 * Supplies the label for the register-to-spam option. generate resolves the register_to_spam
 * string through the stored context, so the text is the same for every conversation model passed
 * in.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;

import com.android.mms.R;
import com.android.mms.base.options.IOptionTextGenerator;
import com.android.mms.conversationlist.IConversationListItemModel;

public class RegisterSpamNumberOptionTextGenerator implements IOptionTextGenerator {
    IConversationListItemModel mModel;
    Context mContext;

    public RegisterSpamNumberOptionTextGenerator(Context context, IConversationListItemModel model) {
        mContext = context;
        mModel = model;
    }

    /**
     * The string is looked up on each call rather than cached at construction.
     */
    public String generate() {
        int stringResourceId = R.string.register_to_spam;
        return mContext.getString(stringResourceId);
    }
}
