/*
 * onCreate builds both fragments and both action-bar views once, and later work only switches
 * between them with fragment show/hide and setDeleteMode. mCheckListModel holds the delete-mode
 * state: every check change recomputes the total and checked counts into it, and its two
 * observers, the select-all title and the Cancel/Delete buttons, redraw from it. The list fragment
 * calls back through four listener interfaces: onChangeLayout enters delete mode,
 * onCheckStatusChanged reports checks, onCountChanged passes the unread count, and
 * onRaiseConversatioinList arrives with each new list.
 */
package com.android.mms.conversationlist.presenter;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.mms.R;
import com.android.mms.base.activity.presenter.MessageCommonFeatureAdaptationActivity;
import com.android.mms.base.options.IChangeLayoutListener;
import com.android.mms.base.widget.ICheckStatusChangedListener;
import com.android.mms.base.widget.ICheckableListStatusModel;
import com.android.mms.base.widget.ICountChangedListener;
import com.android.mms.base.widget.model.CheckableListStatusModel;
import com.android.mms.base.widget.presenter.DeleteTwoButtonContainerPresenter;
import com.android.mms.base.widget.presenter.MultiSelectTitlePresenter;
import com.android.mms.base.widget.view.SelectAllActionBarView;
import com.android.mms.base.widget.view.TwoButtonContainerView;
import com.android.mms.conversationlist.IConversationListRaiser;
import com.android.mms.conversationlist.view.ComposeNewActionBarView;

/**
 * The app's main screen: the thread list, or the empty screen when there are no threads. The
 * Delete menu item turns it into delete mode: check boxes on the rows, a select-all title with
 * the checked count, and Cancel and Delete buttons below the list. A fresh thread list, such as
 * the one after a delete, ends the mode.
 */
public class ConversationListActivity extends MessageCommonFeatureAdaptationActivity implements
        IConversationListRaiser, IChangeLayoutListener, ICheckStatusChangedListener,
        ICountChangedListener {

    private static final String TAG_CONVERSATION_LIST = "CONVERSATION_LIST";
    private static final String TAG_EMPTY_CONVERSATION = "EMPTY_CONVERSATION";

    private ConversationListFragment mConversationListFragment;
    private EmptyConversationFragment mEmptyConversationFragment;
    private final ICheckableListStatusModel mCheckListModel = new CheckableListStatusModel();
    private ComposeNewActionBarView mComposeNewActionBarView;
    private SelectAllActionBarView mSelectAllActionBarView;
    private TwoButtonContainerView mDeleteButtonContainerView;
    /**
     * Mirrors the last setDeleteMode call. onRaiseConversatioinList reads it to decide whether
     * delete mode must be left first.
     */
    private boolean mDeleteMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_list_activity);

        mConversationListFragment = new ConversationListFragment();
        mConversationListFragment.setConversationListRaiser(this);
        mConversationListFragment.setChangeLayoutListener(this);
        mConversationListFragment.setCheckStatusChangedListener(this);
        mConversationListFragment.setCountChangedListener(this);
        mEmptyConversationFragment = new EmptyConversationFragment();
        // Both fragments are added in one transaction with the empty one hidden. Later switches
        // then only show and hide, and the list fragment keeps its state.
        getFragmentManager().beginTransaction()
                .replace(R.id.conversation_list, mConversationListFragment, TAG_CONVERSATION_LIST)
                .replace(R.id.empty_list, mEmptyConversationFragment, TAG_EMPTY_CONVERSATION)
                .hide(mEmptyConversationFragment)
                .commit();

        ActionBar actionBar = getActionBar();
        mComposeNewActionBarView = new ComposeNewActionBarView(actionBar.getThemedContext());
        mSelectAllActionBarView = new SelectAllActionBarView(actionBar.getThemedContext());
        // Observes the check model, so the checked count in the select-all title follows every
        // setCheckedListItemCount call.
        mCheckListModel.addModelChangedObserver(new MultiSelectTitlePresenter(this,
                mSelectAllActionBarView, mConversationListFragment));
        actionBar.setDisplayShowCustomEnabled(true);

        mDeleteButtonContainerView = new TwoButtonContainerView(this);
        ((ViewGroup) findViewById(R.id.delete_button_container)).addView(mDeleteButtonContainerView);
        // In this anonymous subclass the left button, Cancel, leaves delete mode. The Delete
        // button keeps the presenter's own handling.
        mCheckListModel.addModelChangedObserver(new DeleteTwoButtonContainerPresenter(this,
                mDeleteButtonContainerView, mConversationListFragment) {
            @Override
            public void onLeftSelected() {
                setDeleteMode(false);
            }
        });
        mDeleteButtonContainerView.setText(getString(R.string.dialog_cancel), getString(R.string.delete));
        // Starts in normal mode. commit is asynchronous, so the list fragment has no view yet
        // here, and the check model is set to 0 of 0.
        setDeleteMode(false);
    }

    private void setDeleteMode(boolean deleteMode) {
        mDeleteMode = deleteMode;
        // The list fragment's view is null until its transaction runs, as on the call from
        // onCreate, so the check boxes are set only once that view exists.
        if (mConversationListFragment.getView() != null) {
            mConversationListFragment.setCheckBoxVisibility(deleteMode);
        }
        getActionBar().setDisplayShowTitleEnabled(!deleteMode);
        // In delete mode the select-all view fills the bar's width. Otherwise the compose view
        // wraps its content at the end of the bar, in both cases centred vertically.
        getActionBar().setCustomView(deleteMode ? mSelectAllActionBarView : mComposeNewActionBarView,
                new ActionBar.LayoutParams(deleteMode ? ActionBar.LayoutParams.MATCH_PARENT
                        : ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER_VERTICAL | Gravity.END));
        mDeleteButtonContainerView.setVisibility(deleteMode);
        // Pushes fresh counts into the check model, so the title and buttons match the new mode at
        // once.
        onCheckStatusChanged();
    }

    /** The only layout change that the list offers is delete mode, so no tag tells them apart. */
    @Override
    public Object getOptionTag() {
        return null;
    }

    @Override
    public void onChangeLayout(Object tag) {
        // The tag is ignored, and every layout change request enters delete mode.
        setDeleteMode(true);
    }

    @Override
    public void onCheckStatusChanged() {
        View list = mConversationListFragment.getView();
        // getCount counts every row of the ListView, header rows included. For example, 5 rows
        // with 2 checked gives the model (5, 2), and without a view both values are 0.
        int total = list == null ? 0 : ((ListView) list.findViewById(R.id.conversation_list)).getCount();
        mCheckListModel.setCheckedListItemCount(total, list == null ? 0 : mConversationListFragment.getCheckedCount());
    }

    @Override
    public void onCountChanged(int count) {
        mComposeNewActionBarView.updateCounter(count);
        // The badge is hidden at zero, so a count of 0 shows no counter.
        mComposeNewActionBarView.setUnreadMessageCounterVisiblity(count > 0);
    }

    /**
     * Called with each new thread list: the list when it has threads, else the empty screen; the
     * unread counter and the menu follow the new list.
     */
    @Override
    public void onRaiseConversatioinList(boolean hasThreads) {
        // Leaving delete mode first hides the check boxes and resets the counts before the list is
        // swapped.
        if (mDeleteMode) {
            setDeleteMode(false);
        }
        // For example, hasThreads false shows the empty screen and hides the list.
        // commitAllowingStateLoss is used because a new list can arrive after the activity saved
        // its state, where commit would throw IllegalStateException.
        getFragmentManager().beginTransaction()
                .show(hasThreads ? mConversationListFragment : mEmptyConversationFragment)
                .hide(hasThreads ? mEmptyConversationFragment : mConversationListFragment)
                .commitAllowingStateLoss();
        mConversationListFragment.updateTotalUnreadMessgeCount();
        // Makes the menu be prepared again, so its items are checked against the new list.
        invalidateOptionsMenu();
    }
}
