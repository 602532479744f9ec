/*
 * Reads and changes conversation threads in a content provider for the conversation list, through
 * one shared instance built on the application context. Thread-list queries, unread-count queries
 * and thread deletions run asynchronously on an inner AsyncQueryHandler keyed by integer tokens.
 * Their results are routed back by token to whichever presenter was last passed to setPresenter.
 * Locked-message checks, thread counts and read or seen marking instead run synchronously on the
 * caller's thread through the ContentResolver. Each asynchronous start first cancels any pending
 * operation with the same token, so only the newest request of a kind reports back.
 */
package com.android.mms.conversationlist.model;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;

import com.android.mms.base.database.IAsyncQueryPresenter;
import com.android.mms.base.database.ResolverArguments;
import com.android.mms.base.util.SmsUtils;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;
import com.android.mms.config.util.MultiSimUtils;
import com.android.mms.conversationlist.IConversationListDatabaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConversationListDatabaseModel implements
        IConversationListDatabaseModel {

    private static final String TAG = "ConversationListDatabaseModel";

    private static final boolean DEBUG = false;

    /**
     * Root of the provider; every URI below is derived from it, except the two inbox URIs.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://rcs-mms-sms/");

    private static final Uri THREADS_CONTENT_URI = Uri.withAppendedPath(CONTENT_URI, "conversations");

    /**
     * Thread list used by the full list query, the unread-sum query and the thread count; the
     * provider receives simple=true as a query parameter.
     */
    private static final Uri ALL_THREADS_URI = THREADS_CONTENT_URI.buildUpon()
            .appendQueryParameter("simple", "true")
            .build();
    
    /**
     * Delete target when locked threads must be kept; the provider receives locked=false as a
     * query parameter.
     */
    private static final Uri NORMAL_THREADS_URI = THREADS_CONTENT_URI.buildUpon()
            .appendQueryParameter("locked", "false")
            .build();
    
    /**
     * Delete target chosen by deleteThreads when includeLocked is true.
     */
    private static final Uri LOCKED_THREADS_URI = THREADS_CONTENT_URI.buildUpon()
            .appendQueryParameter("locked", "true")
            .build();
    
    /**
     * Used by deleteObsoleteThreads with no selection, so the provider decides which threads this
     * URI removes.
     */
    private static final Uri OBSOLETE_THREADS_URI =  Uri.withAppendedPath(THREADS_CONTENT_URI, "obsolete");

    /**
     * Queried by hasLockedMessage, where any returned row counts as a match.
     */
    private static final Uri CONTENT_LOCKED_URI = Uri.withAppendedPath(CONTENT_URI, "locked");

    private static final Uri CONTENT_SMS_INBOX_URI = Telephony.Sms.Inbox.CONTENT_URI;

    private static final Uri CONTENT_MMS_INBOX_URI = Telephony.Mms.Inbox.CONTENT_URI;

    /**
     * Update target for markAllAsRead, which passes no selection.
     */
    private static final Uri MARK_ALL_THREADS_AS_READ_URI = Uri.withAppendedPath(CONTENT_URI, "markasread");

    // Sort type -> order clause
    private static final Map<Integer, String> ORDER_MAP = new HashMap<Integer, String>() {
        {
            // Unread rows sort first because read ASC puts read=0 ahead; then newest first for
            // sort type 0, or oldest first for 1. Any other sort value makes get return null, so
            // the query gets a null order clause.
            put(0, "read ASC, date DESC");
            put(1, "read ASC, date ASC");
        }
    };
    
    /**
     * Same two sort types, but rows with a higher show_top value come before all others; used only
     * when FORCE_SHOW_TOP is supported.
     */
    private static final Map<Integer, String> ORDER_MAP_WITH_SHOW_TOP = new HashMap<Integer, String>() {
        {
            put(0, "show_top DESC, read ASC, date DESC");
            put(1, "show_top DESC, read ASC, date ASC");
        }
    };

    /**
     * Columns read by markAsRead: read, plus lgeMsgType, index_on_icc, sms_imsi_data and type,
     * which markSimMessageAsRead needs to find received messages kept on the SIM.
     */
    public static final String[] UNREAD_PROJECTION = {
        "_id",
        "read",
        "lgeMsgType",
        "index_on_icc",
        "sms_imsi_data",
        "type",
    };

    /**
     * A message counts as unread for markAsRead when either flag is still 0, which is why
     * markAsRead sets both read and seen to 1.
     */
    private static final String UNREAD_SELECTION = "(read=0 OR seen=0)";

    /**
     * Only used to count unseen rows before markAllMessageAsSeen decides whether to update.
     */
    private static final String[] SEEN_PROJECTION = {
        "seen"
    };

    /**
     * Tokens identify asynchronous operations: the handler callbacks switch on them, and
     * cancelOperation with the same token drops a pending request of that kind.
     */
    private static final int QUERY_THREAD_LIST_TOKEN = 1000;
    private static final int QUERY_UNREAD_MESSAGE_COUNT_TOKEN = 1001;

    /**
     * Distinct delete tokens let onDeleteComplete report a thread deletion to the presenter but
     * only log an obsolete-thread cleanup.
     */
    private static final int DELETE_THREADS_TOKEN = 2000;
    private static final int DELETE_OBSOLETE_THREADS_TOKEN = 2001;

    /**
     * Receives asynchronous results; while it is null, callbacks log and return without reporting.
     */
    private IAsyncQueryPresenter mPresenter;
    private ConvertsationListQueryHandler mHandler;

    private Context mContext;

    /**
     * Created on the first getInstance call and kept in this static field afterwards.
     */
    private static ConversationListDatabaseModel sDatabaseModel;

    private ConversationListDatabaseModel(Context context) {
        mContext = context;
        mHandler = new ConvertsationListQueryHandler(context.getContentResolver());
    }

    /**
     * The application context keeps the singleton from holding a short-lived context; later calls
     * ignore their context argument and return the same instance.
     */
    public static ConversationListDatabaseModel getInstance(Context context) {
        if (sDatabaseModel == null) {
            sDatabaseModel = new ConversationListDatabaseModel(
                    context.getApplicationContext());
        }
        return sDatabaseModel;
    }

    @Override
    public void setPresenter(IAsyncQueryPresenter presenter) {
        // Replaces any earlier presenter; results still pending go to the new one, since the
        // handler reads this field only when a result arrives.
        mPresenter = presenter;
    }

    @Override
    public boolean queryAllThreads() {
        // The configured sort type selects an entry in the order maps, where only 0 and 1 are
        // present.
        int sort = ValueConfig.getInt(Value.SORT_TYPE);
        return queryAllThreads(sort);
    }

    @Override
    public boolean queryAllThreads(int sort) {
        boolean result = true;
        ResolverArguments argument = new ResolverArguments();
        argument.mToken = QUERY_THREAD_LIST_TOKEN;
        argument.mUri = ALL_THREADS_URI;
        argument.mProjection = ConversationListItemColumns.PROJECTION;
        
        // Example: sort 1 with FORCE_SHOW_TOP gives "show_top DESC, read ASC, date ASC"; without
        // it, "read ASC, date ASC".
        argument.mOrderBy = FeatureConfig.support(Feature.FORCE_SHOW_TOP) ? ORDER_MAP_WITH_SHOW_TOP.get(sort) : ORDER_MAP.get(sort);
        Log.d(TAG, "in queryAllThreads()" + argument);
        try {
            // Cancelling first drops an earlier list query that is still pending, so the presenter
            // receives only the latest list.
            mHandler.cancelOperation(argument.mToken);
            // Returns at once; the cursor arrives later in onQueryComplete under
            // QUERY_THREAD_LIST_TOKEN. A false return only reflects an SQLiteException thrown
            // while starting.
            mHandler.startQuery(argument.mToken, argument.mCookie, argument.mUri, argument.mProjection, argument.mSelection, argument.mSelectionArguments, argument.mOrderBy);
        } catch (SQLiteException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean deleteThreads(ArrayList<Long> threadIdList, boolean includeLocked) {
        boolean result = true;
        // Builds an IN clause from the ids, e.g. [3, 7, 12] becomes "thread_id in (3, 7, 12)"; a
        // null list leaves the builder empty.
        StringBuilder selection = new StringBuilder();
        if (threadIdList != null) {
            selection.append("thread_id" + " in (");
            for (int i = 0; i < threadIdList.size(); i++) {
                if (i > 0) selection.append(", ");
                selection.append(threadIdList.get(i));
            }
            selection.append(")");
        }
        
        ResolverArguments argument = new ResolverArguments();
        argument.mToken = DELETE_THREADS_TOKEN;
        // Whether locked threads go too is sent as a query parameter of the URI, not in the
        // selection.
        argument.mUri =  includeLocked ? LOCKED_THREADS_URI : NORMAL_THREADS_URI;
        // A null list gives a null selection, so the provider gets no thread_id restriction.
        argument.mSelection = TextUtils.isEmpty(selection.toString()) ? null : selection.toString();
        Log.d(TAG, "in deleteThreads() threadIdList=" + threadIdList + " includeLocked=" + includeLocked + argument);
        
        try {
            mHandler.cancelOperation(argument.mToken);
            // The number of deleted rows reaches the presenter later through onDeleteComplete.
            mHandler.startDelete(argument.mToken, argument.mCookie, argument.mUri, argument.mSelection, argument.mSelectionArguments);
        } catch (SQLiteException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }
    
    @Override
    public boolean deleteObsoleteThreads() {
        boolean result = true;
        ResolverArguments argument = new ResolverArguments();
        argument.mToken = DELETE_OBSOLETE_THREADS_TOKEN;
        argument.mUri =  OBSOLETE_THREADS_URI;
        Log.d(TAG, "in deleteObsoleteThreads()" + argument);
        
        try {
            mHandler.cancelOperation(argument.mToken);
            mHandler.startDelete(argument.mToken, argument.mCookie, argument.mUri, argument.mSelection, argument.mSelectionArguments);
        } catch (SQLiteException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean hasLockedMessage(ArrayList<Long> threadIdList) {
        boolean result = false;
        Cursor cursor = null;
        // Builds an OR chain instead of an IN clause, e.g. [3, 7] becomes "thread_id=3 OR
        // thread_id=7".
        StringBuilder selection = new StringBuilder();
        if (threadIdList != null) {
            for (int i = 0; i < threadIdList.size(); ++i) {
                if (i > 0) selection.append(" OR ");
                selection.append("thread_id").append("=").append(threadIdList.get(i));
            }
        }
        
        ResolverArguments argument = new ResolverArguments();
        argument.mUri = CONTENT_LOCKED_URI;
        argument.mProjection = ConversationListItemColumns.PROJECTION_ID;
        argument.mSelection = TextUtils.isEmpty(selection.toString()) ? null : selection.toString();
        Log.d(TAG, "in hasLockedMessage() threadIdList=" + threadIdList + argument);
        
        try {
            ContentResolver resolver = mContext.getContentResolver();
            // Runs on the calling thread; the result is true when at least one row comes back, and
            // an SQLiteException leaves it false.
            cursor = resolver.query(argument.mUri, argument.mProjection, argument.mSelection, argument.mSelectionArguments, argument.mOrderBy);
            result = (cursor != null && cursor.getCount() > 0);
            Log.d(TAG, "in hasLockedMessage() result=" + result);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Shared by both unread-count entry points. With block true it queries on the calling thread
     * and returns the sum; otherwise it starts the same query on the handler and returns 0, the
     * count arriving later through onQueryComplete. SQLiteException is passed on to the caller.
     */
    private int getUnreadCountInternal(boolean block) {
        int result = 0;
        Cursor cursor = null;
        String unreadMessageCount = "unread_message_count";
        ResolverArguments argument = new ResolverArguments();
        argument.mToken = QUERY_UNREAD_MESSAGE_COUNT_TOKEN;
        argument.mUri = ALL_THREADS_URI;
        // Sums the per-thread unread_message_count over threads whose count is positive, so the
        // first column of the single result row is the total, e.g. threads with 2 and 5 unread
        // give 7.
        argument.mProjection = new String[] {
            "sum(" + unreadMessageCount + ")"
        };
        argument.mSelection = unreadMessageCount + ">0";

        Log.d(TAG, "in getUnreadCountInternal() block=" + block + argument);
        try {
            if (block) {
                ContentResolver resolver = mContext.getContentResolver();
                cursor = resolver.query(argument.mUri, argument.mProjection, argument.mSelection, argument.mSelectionArguments, argument.mOrderBy);
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getInt(0);
                }
                Log.d(TAG, "in getUnreadCountInternal() result=" + result);
            } else {
                mHandler.cancelOperation(argument.mToken);
                mHandler.startQuery(argument.mToken, argument.mCookie, argument.mUri, argument.mProjection, argument.mSelection, argument.mSelectionArguments, argument.mOrderBy);
            }
        } catch (SQLiteException e) {
            // Rethrown so queryUnreadCount and getUnreadCount can each turn a failure into their
            // own return value.
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public boolean queryUnreadCount() {
        boolean result = true;
        try {
            // The returned 0 is ignored here; true only means the query was started.
            this.getUnreadCountInternal(false);
        } catch (SQLiteException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getUnreadCount() {
        int result = 0;
        try {
            // Blocking variant; an SQLiteException gives 0, the same as having no unread messages.
            result = this.getUnreadCountInternal(true);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getThreadCount() {
        int result = 0;
        Cursor cursor = null;
        ResolverArguments argument = new ResolverArguments();
        argument.mUri = ALL_THREADS_URI;
        argument.mProjection = ConversationListItemColumns.PROJECTION_ID;
        Log.d(TAG, "in getThreadCount()" + argument);
        try {
            ContentResolver resolver = mContext.getContentResolver();
            // Counts threads by fetching only their ids; a null cursor or an SQLiteException gives
            // 0.
            cursor = resolver.query(argument.mUri, argument.mProjection, argument.mSelection, argument.mSelectionArguments, argument.mOrderBy);
            if (cursor != null) {
                result =  cursor.getCount();
            }
            Log.d(TAG, "in getThreadCount() result=" + result);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Sets seen=1 on unseen messages under one inbox URI. It counts matching rows first and sends
     * the update only when there is at least one. SQLiteException is rethrown so markAllAsSeen can
     * handle each inbox on its own.
     */
    private void markAllMessageAsSeen(Uri uri) {
        int result = 0;
        ContentValues values = new ContentValues();
        values.put("seen", 1);
        Cursor cursor = null;
        ResolverArguments argument = new ResolverArguments();
        argument.mUri = uri;
        argument.mProjection = SEEN_PROJECTION;
        argument.mSelection = "seen=0";
        argument.mValues = values;
        Log.d(TAG, "in markAllMessageAsSeen() uri=" + uri + argument);
        try {
            ContentResolver resolver = mContext.getContentResolver();
            cursor = resolver.query(argument.mUri, argument.mProjection, argument.mSelection, argument.mSelectionArguments, argument.mOrderBy);
            if (cursor != null) {
                result = cursor.getCount();
                // Closed and nulled right after counting, so the finally block does not close it a
                // second time.
                cursor.close();
                cursor = null;
            }
            if (result > 0) {
                result = resolver.update(argument.mUri, argument.mValues, argument.mSelection, argument.mSelectionArguments);
            }
            Log.d(TAG, "in markAllMessageAsSeen() count=" + result);
        } catch (SQLiteException e) {
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void markAllAsSeen() {
        // Each inbox has its own try block, so a failure on the SMS inbox still lets the MMS inbox
        // be marked.
        try {
            this.markAllMessageAsSeen(CONTENT_SMS_INBOX_URI);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        try {
            this.markAllMessageAsSeen(CONTENT_MMS_INBOX_URI);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void markAllAsRead() {
        int result = 0;
        // Both flags are set together; with no selection, the markasread URI alone decides which
        // rows the provider updates.
        ContentValues values = new ContentValues(2);
        values.put("read", 1);
        values.put("seen", 1);
        
        ResolverArguments argument = new ResolverArguments();
        argument.mUri = MARK_ALL_THREADS_AS_READ_URI;
        argument.mValues = values;
        Log.d(TAG, "in markAllAsRead()" + argument);
        try {
            ContentResolver resolver = mContext.getContentResolver();
            result = resolver.update(argument.mUri, argument.mValues, argument.mSelection, argument.mSelectionArguments);
            Log.d(TAG, "in markAllAsRead() count=" + result);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks every row of the unread cursor and, for received messages stored on the SIM, flags
     * each SIM index as read on the card.
     */
    private void markSimMessageAsRead(Uri uri, Cursor cursor) {
        // Returns for a null or empty cursor; moveToFirst also places the do-while on the first
        // row.
        if (cursor == null || !cursor.moveToFirst()) return;
        boolean multiSimEnabled = MultiSimUtils.isMultiSimEnabled();
        do {
            int msgType = cursor.getInt(cursor.getColumnIndexOrThrow("lgeMsgType"));
            String simIndex = cursor.getString(cursor.getColumnIndexOrThrow("index_on_icc"));
            String simImsi = cursor.getString(cursor.getColumnIndexOrThrow("sms_imsi_data"));
            int boxType = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
            StringBuilder builder = new StringBuilder();
            builder.append(" lgeMsgType=").append(msgType);
            builder.append(" index_on_icc=").append(simIndex);
            builder.append(" sms_imsi_data=").append(simImsi);
            builder.append(" type=").append(boxType);
            
            Log.d(TAG, "in markSimMessageAsRead() multiSimEnabled=" + multiSimEnabled + builder);
            
            // Received messages stored on the SIM card
            if (msgType == 7 && boxType == Telephony.Sms.MESSAGE_TYPE_INBOX) {
                // With multi-SIM enabled, the subscription is chosen from the row's sms_imsi_data;
                // otherwise NO_SUBSCRIPTION is passed.
                int subscription = multiSimEnabled ? MultiSimUtils.getSuitableSubscriptionFromData(simImsi) : MultiSimUtils.NO_SUBSCRIPTION;
                if (!TextUtils.isEmpty(simIndex)) {
                    // index_on_icc may hold several comma-separated indexes, e.g. "4,5" calls
                    // setSmsSimReadStatus for 4 and then 5; a part that is not a number makes
                    // parseInt throw NumberFormatException.
                    for (String index : simIndex.split(",")) {
                        SmsUtils.setSmsSimReadStatus(Integer.parseInt(index), true, subscription);
                    }
                }
            }
        } while (cursor.moveToNext());
    }

    /**
     * Queries the thread's unread messages, updates their SIM copies, then sets read and seen to 1
     * with the same selection, skipping the update when nothing is unread.
     */
    @Override
    public void markAsRead(Long threadId) {
        int result = 0;
        ContentValues values = new ContentValues();
        values.put("read", 1);
        values.put("seen", 1);
        Cursor cursor = null;
        
        ResolverArguments argument = new ResolverArguments();
        // Appends the id as a path segment, e.g. 42 gives ".../conversations/42"; the Long is
        // unboxed, so a null threadId throws NullPointerException.
        argument.mUri = ContentUris.withAppendedId(THREADS_CONTENT_URI, threadId);
        argument.mProjection = UNREAD_PROJECTION;
        argument.mSelection = UNREAD_SELECTION;
        argument.mValues = values;
        Log.d(TAG, "in markAsRead() threadId=" + threadId + argument);
        try {
            ContentResolver resolver = mContext.getContentResolver();
            cursor = resolver.query(argument.mUri, argument.mProjection, argument.mSelection, argument.mSelectionArguments, argument.mOrderBy);
            if (cursor != null) {
                result = cursor.getCount();
                // SIM marking runs before the cursor is closed because it reads the cursor's rows.
                this.markSimMessageAsRead(argument.mUri, cursor);
                cursor.close();
                cursor = null;
            }
            if (result > 0) {
                // Reuses the unread selection, so only messages that were unread get updated.
                result = resolver.update(argument.mUri, argument.mValues, argument.mSelection, argument.mSelectionArguments);
            }
            Log.d(TAG, "in markAllMessageAsSeen() count=" + result);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void cancelQueryAllThreads() {
        // Drops a pending thread-list query so its cursor is not delivered.
        mHandler.cancelOperation(QUERY_THREAD_LIST_TOKEN);
    }

    @Override
    public void cancelQueryUnreadCount() {
        // Drops a pending unread-count query so its count is not delivered.
        mHandler.cancelOperation(QUERY_UNREAD_MESSAGE_COUNT_TOKEN);
    }

    /**
     * A non-static inner class, so callbacks can read the enclosing mPresenter. AsyncQueryHandler
     * delivers them on the Looper thread where the handler was created, here the thread of the
     * first getInstance call.
     */
    private final class ConvertsationListQueryHandler extends AsyncQueryHandler {
        public ConvertsationListQueryHandler(ContentResolver contentResolver) {
            super(contentResolver);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            int count = 0;
            switch (token) {
                case QUERY_THREAD_LIST_TOKEN:
                    Log.d(TAG, "in onQueryComplete() mPresenter=" + mPresenter + " token=" + token + " cookie=" + cookie);
                    dumpCursor(cursor);
                    // On this path the cursor is passed to the presenter still open.
                    if (mPresenter == null) return;
                    mPresenter.onQueryComplete(cursor);
                    break;
                case QUERY_UNREAD_MESSAGE_COUNT_TOKEN:
                    count = 0;
                    dumpCursor(cursor);
                    // Reads the single sum row and closes the cursor here, since only the number
                    // is passed on; without a row the count stays 0.
                    if (cursor != null && cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    Log.d(TAG, "in onQueryComplete() mPresenter=" + mPresenter + " token=" + token + " cookie=" + cookie + " count=" + count);
                    if (mPresenter == null) return;
                    mPresenter.onQueryUnreadCountComplete(count);
                    break;
                default:
                    // Tokens not handled here fall through to the base class callback.
                    super.onQueryComplete(token, cookie, cursor);
                    break;
            }
        }
        
        @Override
        protected void onDeleteComplete(int token, Object cookie, int result) {
            switch (token) {
                case DELETE_THREADS_TOKEN:
                    Log.d(TAG, "in onDeleteComplete() mPresenter=" + mPresenter + " token=" + token + " cookie=" + cookie + " result=" + result);
                    if (mPresenter == null) return;
                    mPresenter.onDeleteComplete(result);
                    break;
                case DELETE_OBSOLETE_THREADS_TOKEN:
                    Log.d(TAG, "in onDeleteComplete() mPresenter=" + mPresenter + " token=" + token + " cookie=" + cookie + " result=" + result);
                    // Obsolete-thread cleanup is only logged, never reported to the presenter.
                    break;
                default:
                    super.onDeleteComplete(token, cookie, result);
                    break;
            }
        }

        private void dumpCursor(Cursor cursor) {
        }
    }
}
