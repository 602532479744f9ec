/*
 * Tests ConversationListDatabaseModel with the test class as its presenter: each query callback
 * replaces mThreads with the thread ids in cursor order, and delete and unread-count callbacks
 * append to the shared mResults. Assertions therefore read results in call order. Messages are
 * seeded through HostApp.addMessage, whose return value the tests use as a thread id; its last two
 * flags mark a message read and locked.
 */
package com.android.mms.conversationlist.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.Telephony.Sms;

import com.android.mms.base.database.IAsyncQueryPresenter;
import com.android.mms.host.HostApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The thread list's rules: what a delete takes, the two orders, the unread count and a row's
 * summary.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListDatabaseModelTest implements IAsyncQueryPresenter {
    private HostApp mApp;
    private ConversationListDatabaseModel mModel;
    private final List<Long> mThreads = new ArrayList<Long>();
    private final List<Integer> mResults = new ArrayList<Integer>();

    @Before
    public void setUp() {
        mApp = (HostApp) RuntimeEnvironment.getApplication();
        mModel = ConversationListDatabaseModel.getInstance(mApp);
        // The presenter is set before each test so that callbacks reach the current instance.
        mModel.setPresenter(this);
    }

    @Test
    public void deleteKeepsLockedMessagesUnlessAskedToTakeThemToo() {
        // Two messages from the same number share a thread, so locked's thread holds both Keep and
        // Drop.
        long locked = mApp.addMessage("+15551230001", "Keep", 1000, Sms.MESSAGE_TYPE_INBOX, true, true);
        mApp.addMessage("+15551230001", "Drop", 2000, Sms.MESSAGE_TYPE_INBOX, true, false);
        long plain = mApp.addMessage("+15551230002", "Drop", 3000, Sms.MESSAGE_TYPE_INBOX, true, false);
        mApp.addMessage("+15551230003", "Not chosen", 4000, Sms.MESSAGE_TYPE_INBOX, true, false);
        assertTrue(mModel.hasLockedMessage(ids(locked)));
        assertFalse(mModel.hasLockedMessage(ids(plain)));

        // Without the locked flag the result is 2 and two threads remain: 001's, which keeps its
        // locked message, and 003's. Only plain's thread is gone.
        mModel.deleteThreads(ids(locked, plain), false);
        assertEquals(List.of(2), mResults);
        assertEquals(2, mModel.getThreadCount());

        // Passing true takes the locked message too; the result 1 and a thread count of 1 leave
        // only 003's thread.
        mModel.deleteThreads(ids(locked), true);
        assertEquals(List.of(2, 1), mResults);
        assertEquals(1, mModel.getThreadCount());
    }

    @Test
    public void unreadThreadsComeFirstThenTheChosenDateOrder() {
        long unread = mApp.addMessage("+15551230001", "Unread", 1000, Sms.MESSAGE_TYPE_INBOX, false, false);
        long older = mApp.addMessage("+15551230002", "Read", 2000, Sms.MESSAGE_TYPE_INBOX, true, false);
        long newer = mApp.addMessage("+15551230003", "Read", 3000, Sms.MESSAGE_TYPE_SENT, true, false);

        // Order 0 puts newer dates first, 3000 before 2000, and order 1 puts 2000 before 3000; the
        // unread thread at 1000 leads both.
        mModel.queryAllThreads(0);
        assertEquals(List.of(unread, newer, older), mThreads);
        mModel.queryAllThreads(1);
        assertEquals(List.of(unread, older, newer), mThreads);
    }

    @Test
    public void unreadCountAddsUpTheUnreadMessagesOfAllThreads() {
        mApp.addMessage("+15551230001", "One", 1000, Sms.MESSAGE_TYPE_INBOX, false, false);
        mApp.addMessage("+15551230001", "Two", 2000, Sms.MESSAGE_TYPE_INBOX, false, false);
        mApp.addMessage("+15551230002", "Three", 3000, Sms.MESSAGE_TYPE_INBOX, false, false);
        mApp.addMessage("+15551230002", "Read", 4000, Sms.MESSAGE_TYPE_INBOX, true, false);
        // Three unread messages over two threads; the read one at 4000 adds nothing, and
        // queryUnreadCount delivers the same 3 through the callback.
        assertEquals(3, mModel.getUnreadCount());
        mModel.queryUnreadCount();
        assertEquals(List.of(3), mResults);

        mModel.markAllAsRead();
        assertEquals(0, mModel.getUnreadCount());
    }

    @Test
    public void aGroupInviteRowIsSummedUpAsTheInvitation() {
        Object[] row = new Object[ConversationListItemColumns.PROJECTION.length];
        // Zero in every column, an empty recipient list and a set invite flag: the summary comes
        // from the flag, not the snippet.
        Arrays.fill(row, 0);
        row[ConversationListItemColumns.COLUMN_RECIPIENT_IDS] = "";
        row[ConversationListItemColumns.COLUMN_SNIPPET] = "Join us";
        row[ConversationListItemColumns.COLUMN_IS_GROUP_INVITE] = 1;
        MatrixCursor cursor = new MatrixCursor(ConversationListItemColumns.PROJECTION);
        cursor.addRow(row);
        cursor.moveToFirst();
        assertEquals("Group chat invitation", new ConversationListItemModel(mApp, cursor).getSummary());
    }

    private static ArrayList<Long> ids(Long... ids) {
        // Copies into a mutable ArrayList, the type this helper returns; List.of throws on a null
        // id.
        return new ArrayList<Long>(List.of(ids));
    }

    @Override
    public void onQueryComplete(Cursor cursor) {
        // Clearing first makes each callback replace the previous query's ids, and the cursor is
        // closed here once it has been read.
        mThreads.clear();
        while (cursor.moveToNext()) {
            mThreads.add(cursor.getLong(ConversationListItemColumns.COLUMN_ID));
        }
        cursor.close();
    }

    @Override
    public void onDeleteComplete(int result) {
        // Delete counts share mResults with unread counts, so List.of(2, 1) means two deletes in
        // that order.
        mResults.add(result);
    }

    @Override
    public void onQueryUnreadCountComplete(int count) {
        mResults.add(count);
    }
}
