/*
 * Supplies the option invoker behind a message bubble's context menu by overriding
 * buildOptionInvoker to return a new OptionInvoker with a header title set; MessageBubblePresenter
 * reaches it through getOptionInvoker.
 */
package com.android.mms.base.widget.presenter;

import android.content.Context;

import com.android.mms.base.options.IOptionInvoker;
import com.android.mms.base.options.presenter.OptionHelper;
import com.android.mms.base.options.presenter.OptionInvoker;
import com.android.mms.base.widget.IMessageBubbleModel;

public class MessageListContextOptionHelper extends OptionHelper {

    public MessageListContextOptionHelper(Context context) {
        super(context);
    }

    public void setMessageBubbleModel(IMessageBubbleModel bubbleModel) {
    }

    @Override
    protected IOptionInvoker buildOptionInvoker() {
        IOptionInvoker optionInvoker = new OptionInvoker();
        optionInvoker.setHeaderTitle("TODO");
        return optionInvoker;
    }

}
