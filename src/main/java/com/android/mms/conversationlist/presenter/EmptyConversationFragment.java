/*
 * Shows the empty-conversation layout: onCreateView inflates it, treats its root as the empty
 * conversation view and registers this fragment as that view's presenter.
 */
package com.android.mms.conversationlist.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.mms.R;
import com.android.mms.base.widget.IEmptyConversationView;
import com.android.mms.base.widget.view.EmptyConversationView;

public class EmptyConversationFragment extends ConversationFragment {

    private IEmptyConversationView mEmptyConversationView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.empty_conversation_view, container, false);

        // This cast needs the layout's root element to be an EmptyConversationView; any other root
        // type throws when the fragment is created.
        mEmptyConversationView = (EmptyConversationView) view;
        mEmptyConversationView.setPresenter(this);

        return view;
    }

}
