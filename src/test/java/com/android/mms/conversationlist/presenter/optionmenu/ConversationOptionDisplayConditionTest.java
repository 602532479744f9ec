/*
 * Checks, for each of the conversation list's Delete, Mark all as read and Sort by menu items, the
 * database state that decides whether it is shown. Each condition is built once and queried again
 * after messages are added or the default SMS app changes, so isDisplayable has to read the
 * current state on every call rather than a value stored when the condition was built. All three
 * share the single ConversationListDatabaseModel from getInstance and the test host app's message
 * store.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Telephony.Sms;

import com.android.mms.conversationlist.model.ConversationListDatabaseModel;
import com.android.mms.host.HostApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

/** When the conversation list's menu offers Delete, Mark all as read and Sort by. */
@RunWith(RobolectricTestRunner.class)
public class ConversationOptionDisplayConditionTest {
    private HostApp mApp;
    private ConversationListDatabaseModel mModel;

    @Before
    public void setUp() {
        mApp = (HostApp) RuntimeEnvironment.getApplication();
        // Every condition reads from this one shared model, so messages added through the host app
        // must be visible to it without a reload.
        mModel = ConversationListDatabaseModel.getInstance(mApp);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(mApp.getPackageName());
    }

    @Test
    public void deleteNeedsThreadsAndTheDefaultSmsAppsRightToWrite() {
        DeleteOptionDisplayCondition delete = new DeleteOptionDisplayCondition(mApp, mModel);
        // With no threads Delete is hidden, even though this app is the default SMS app.
        assertFalse(delete.isDisplayable());
        mApp.addMessage("+15551230001", "Hello", 1000, Sms.MESSAGE_TYPE_INBOX, true, false);
        assertTrue(delete.isDisplayable());

        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.other");
        // The same condition hides Delete again once another package holds the default SMS role,
        // though the thread is still there.
        assertFalse(delete.isDisplayable());
    }

    @Test
    public void markAllAsReadIsOfferedWhileAMessageIsUnread() {
        MarkAllAsReadOptionDisplayCondition markAllAsRead = new MarkAllAsReadOptionDisplayCondition(mApp, mModel);
        mApp.addMessage("+15551230001", "Read", 1000, Sms.MESSAGE_TYPE_INBOX, true, false);
        // A thread whose messages are all read does not make Mark all as read show.
        assertFalse(markAllAsRead.isDisplayable());
        mApp.addMessage("+15551230002", "Unread", 2000, Sms.MESSAGE_TYPE_INBOX, false, false);
        assertTrue(markAllAsRead.isDisplayable());
    }

    @Test
    public void sortIsOfferedWhenThereAreThreads() {
        SortMessageOptionDisplayCondition sort = new SortMessageOptionDisplayCondition(mModel);
        assertFalse(sort.isDisplayable());
        mApp.addMessage("+15551230001", "Hello", 1000, Sms.MESSAGE_TYPE_INBOX, true, false);
        assertTrue(sort.isDisplayable());
    }
}
