/*
 * Fills one message bubble view from its model and a theme. setContentToBubbleView stores the
 * view, model and theme, makes itself the bubble's presenter, renders the timestamp and body, and
 * picks the bubble drawable and side from the SMS type. It then creates the helper that
 * createContextMenu reads, so a context menu can only be built after a bind. The selection, check
 * and model-change callbacks do nothing.
 */
package com.android.mms.base.widget.presenter;

import android.content.Context;
import android.provider.Telephony.Sms;
import android.view.ContextMenu;

import com.android.mms.base.options.IOptionInvoker;
import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.theme.IThemeModel;
import com.android.mms.base.widget.ICheckStatusChangedListener;
import com.android.mms.base.widget.IMessageBubbleModel;
import com.android.mms.base.widget.IMessageBubblePresenter;
import com.android.mms.base.widget.IMessageBubbleView;

/**
 * the basic message bubble presenter
 *
 */
public class MessageBubblePresenter implements IMessageBubblePresenter, IModelChangedObserver {

    private Context mContext;
    private IMessageBubbleView mBubbleView;
    private IMessageBubbleModel mBubbleModel;
    private IThemeModel mThemeModel;
    private MessageListContextOptionHelper mOptionHelper;
    public MessageBubblePresenter(Context context) {
        mContext = context;
    }

    public void setContentToBubbleView(IMessageBubbleView bubble, IMessageBubbleModel model, IThemeModel themeModel,
                                       boolean checkable, boolean checked, int zoomLevel, ICheckStatusChangedListener listener) {
        mBubbleView = bubble;
        mBubbleModel = model;
        mThemeModel = themeModel;

        bubble.setPresenter(this);

        // These steps read the fields assigned just above, so they must run after those
        // assignments.
        renderModelToView();
        setThemeToBubbleView();
        setBubbleViewLayoutPositionToParentView();

        // A new helper is made on every bind, so the menu follows the model currently shown.
        mOptionHelper = new MessageListContextOptionHelper(mContext);
        mOptionHelper.setMessageBubbleModel(model);
    }

    private void renderModelToView() {
        // The view is cleared first because the adapter can bind the same recycled bubble view to
        // a different message.
        mBubbleView.clearView();
        mBubbleView.setTimestampString(mBubbleModel.getTimestampString());
        mBubbleView.setBody(mBubbleModel.getBody());
    }

    private void setThemeToBubbleView() {
        // Only inbox messages get the received drawable; every other SMS type, such as sent or
        // outbox, gets the sent drawable.
        if (mBubbleModel.getSmsType() == Sms.MESSAGE_TYPE_INBOX) {
            mBubbleView.setBubbleDrawable(mThemeModel.getReceivedBubbleDrawable(false));
        } else {
            mBubbleView.setBubbleDrawable(mThemeModel.getSentBubbleDrawable(false));
        }
    }

    private void setBubbleViewLayoutPositionToParentView() {
        if (mBubbleModel.getSmsType() == Sms.MESSAGE_TYPE_INBOX) {
            // This uses the same inbox test as the theme step, so a bubble's drawable and its side
            // always agree: true for inbox, false otherwise.
            mBubbleView.setBubblePosition(true);
        } else {
            mBubbleView.setBubblePosition(false);
        }
    }

    @Override
    public void onItemSelected() {
    }

    @Override
    public void onItemChecked(boolean checked) {
    }

    @Override
    public void createContextMenu(ContextMenu menu) {
        IOptionInvoker optionInvoker = mOptionHelper.getOptionInvoker();
        optionInvoker.createContextMenu(menu);
    }

    @Override
    public void onModelChanged(IModelChangedObservable observable) {
    }
}
