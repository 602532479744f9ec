/*
 * onCreate creates a ConversationOptionHelper. Menu preparation, activity results and the
 * compose-new action are all routed to that helper's option invoker, so subclasses share the
 * conversation menu without handling its items themselves. The helper exists only after onCreate,
 * so these callbacks depend on onCreate having run first.
 */
package com.android.mms.conversationlist.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.android.mms.base.activity.presenter.MessageCommonFeatureAdaptationFragment;
import com.android.mms.base.widget.IComposeNewMessagePresenter;
import com.android.mms.conversationlist.presenter.optionmenu.ConversationOptionHelper;

/**
 * Base of the conversation list's fragments: it serves their options menu through
 * ConversationOptionHelper, whose items handle their own clicks and activity results.
 */
public class ConversationFragment extends MessageCommonFeatureAdaptationFragment implements
        IComposeNewMessagePresenter {

    protected ConversationOptionHelper mOptionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOptionHelper = new ConversationOptionHelper(mContext, this);
        // Without this call, onPrepareOptionsMenu would never be called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * The menu is rebuilt on every prepare, so each item's display condition is checked afresh.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        mOptionHelper.getOptionInvoker().prepareOptionsMenu(menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result reaches the invoker, whatever its request code.
        mOptionHelper.getOptionInvoker().postExecute(requestCode, resultCode, data);
    }

    @Override
    public void onComposeNewMessage() {
        // Runs the compose item exactly as if it had been picked from the menu, so the button and
        // the menu item take one path.
        mOptionHelper.getOptionInvoker().execute(ConversationOptionHelper.MENU_ID_COMPOSE_MESSAGE);
    }
}
