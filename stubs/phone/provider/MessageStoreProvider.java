package phone.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in for the phone's message store (its telephony provider), which the host lacks: one
 * SQLite database of messages served under the authorities that the app queries, rcs-mms-sms,
 * mms-sms, sms and mms. A thread is the set of a message's recipients, kept as canonical address
 * ids; a thread's date, snippet, counts and unread, draft, sending and failed state are computed
 * from its messages, and a thread without messages is dropped. conversations/<thread id> gives
 * the thread's messages (transport_type, _id, type, body, date, ...).
 */
public class MessageStoreProvider extends ContentProvider {
    public static final String AUTHORITIES = "rcs-mms-sms;mms-sms;sms;mms";

    private static final String[] SCHEMA = {
        "CREATE TABLE canonical_addresses (_id INTEGER PRIMARY KEY, address TEXT, alias_name TEXT)",
        "CREATE TABLE threads (_id INTEGER PRIMARY KEY, recipient_ids TEXT)",
        // type is the box: 1 inbox, 2 sent, 3 draft, 4 outbox, 5 failed, 6 queued.
        "CREATE TABLE messages (_id INTEGER PRIMARY KEY, thread_id INTEGER,"
                + " transport_type TEXT DEFAULT 'sms', address TEXT, body TEXT, date INTEGER,"
                + " type INTEGER DEFAULT 1, read INTEGER DEFAULT 0, seen INTEGER DEFAULT 0,"
                + " locked INTEGER DEFAULT 0)",
        "CREATE VIEW conversations AS SELECT threads._id AS _id, latest.date AS date, recipient_ids,"
                + " latest.body AS snippet, 0 AS snippet_cs,"
                + " EXISTS (SELECT 1 FROM messages WHERE thread_id = threads._id AND type = 5) AS error,"
                + " 0 AS has_attachment, 0 AS has_high_priority, 0 AS type,"
                + " CASE WHEN EXISTS (SELECT 1 FROM messages WHERE thread_id = threads._id"
                + " AND type IN (4, 6)) THEN 4 ELSE 0 END AS status,"
                + " (SELECT count(*) FROM messages WHERE thread_id = threads._id) AS message_count,"
                + " (SELECT count(*) FROM messages WHERE thread_id = threads._id AND read = 0)"
                + " AS unread_message_count,"
                + " 0 AS group_messaging, 0 AS emergency, 0 AS latest_message_type,"
                + " EXISTS (SELECT 1 FROM messages WHERE thread_id = threads._id AND type = 3) AS has_draft,"
                + " 0 AS verified, 0 AS is_subject_snippet, 1 AS is_alert_on, 0 AS is_group_chat,"
                + " NULL AS title, NULL AS user_title, 0 AS is_group_invite, 0 AS integrated_id,"
                + " 0 AS available_member_count, 0 AS member_count, 0 AS show_top,"
                + " NOT EXISTS (SELECT 1 FROM messages WHERE thread_id = threads._id AND read = 0) AS read"
                + " FROM threads JOIN messages AS latest ON latest._id = (SELECT _id FROM messages"
                + " WHERE thread_id = threads._id ORDER BY date DESC, _id DESC LIMIT 1)",
    };
    /** The boxes' path names, at their Telephony.Sms.MESSAGE_TYPE_* values. */
    public static final List<String> BOXES =
            List.of("", "inbox", "sent", "draft", "outbox", "failed", "queued");

    private StoreDatabase mHelper;

    @Override
    public boolean onCreate() {
        mHelper = new StoreDatabase(getContext(), "message-store.db", SCHEMA);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        List<String> path = uri.getPathSegments();
        String first = path.isEmpty() ? "" : path.get(0);
        if (isMessageBox(uri)) {
            // With no sortOrder these rows come in no set order, while the Android SMS provider
            // sorts them by date, newest first.
            return select("messages", boxWhere(uri), boxArgs(uri), projection, selection,
                    selectionArgs, sortOrder);
        } else if (first.equals("conversations") && path.size() == 2) {
            // A thread's messages, oldest first unless asked otherwise.
            return select("messages", "thread_id = ?", new String[] {path.get(1)}, projection,
                    selection, selectionArgs, sortOrder == null ? "date, _id" : sortOrder);
        } else if (first.equals("conversations")) {
            return select("conversations", null, null, projection, selection, selectionArgs,
                    sortOrder);
        } else if (first.equals("locked")) {
            return select("messages", "locked = 1", null, projection, selection, selectionArgs,
                    sortOrder);
        } else if (first.equals("canonical-addresses")) {
            return select("canonical_addresses", null, null, projection, selection, selectionArgs,
                    sortOrder);
        } else if (first.equals("threadID")) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
            cursor.addRow(new Object[] {getOrCreateThreadId(uri.getQueryParameters("recipient"))});
            return cursor;
        }
        return null;
    }

    private Cursor select(String table, String where, String[] whereArgs, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {
        StringBuilder sql = new StringBuilder("SELECT ")
                .append(projection == null ? "*" : TextUtils.join(", ", projection))
                .append(" FROM ").append(table)
                .append(" WHERE ").append(where == null ? "1" : where);
        if (!TextUtils.isEmpty(selection)) {
            sql.append(" AND (").append(selection).append(")");
        }
        if (!TextUtils.isEmpty(sortOrder)) {
            sql.append(" ORDER BY ").append(sortOrder);
        }
        return mHelper.getReadableDatabase().rawQuery(sql.toString(), concat(whereArgs, selectionArgs));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("transport_type", uri.getAuthority());
        int box = boxOf(uri);
        if (box > 0) {
            row.put("type", box);
        }
        if (!row.containsKey("thread_id")) {
            List<String> recipients = new ArrayList<String>();
            recipients.add(row.getAsString("address"));
            row.put("thread_id", getOrCreateThreadId(recipients));
        }
        if (!row.containsKey("date")) {
            row.put("date", System.currentTimeMillis());
        }
        long id = mHelper.getWritableDatabase().insert("messages", null, row);
        return ContentUris.withAppendedId(Uri.parse("content://" + uri.getAuthority()), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> path = uri.getPathSegments();
        String where;
        String[] whereArgs = null;
        if (isMessageBox(uri)) {
            where = boxWhere(uri);
            whereArgs = boxArgs(uri);
        } else if (path.size() == 2 && path.get(0).equals("conversations")) {
            where = "thread_id = ?";
            whereArgs = new String[] {path.get(1)};
        } else if (path.size() == 1 && path.get(0).equals("markasread")) {
            where = "read = 0 OR seen = 0";
        } else {
            return 0;
        }
        if (!TextUtils.isEmpty(selection)) {
            where = "(" + where + ") AND (" + selection + ")";
        }
        return mHelper.getWritableDatabase().update("messages", values, where,
                concat(whereArgs, selectionArgs));
    }

    /**
     * conversations?locked=false deletes the chosen threads' messages that are not locked,
     * conversations?locked=true all of them; conversations/obsolete only drops empty threads.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        List<String> path = uri.getPathSegments();
        int count = 0;
        if (path.size() == 1 && path.get(0).equals("conversations")) {
            String where = "true".equals(uri.getQueryParameter("locked")) ? "1" : "locked = 0";
            if (!TextUtils.isEmpty(selection)) {
                where += " AND (" + selection + ")";
            }
            count = db.delete("messages", where, selectionArgs);
        } else if (!(path.size() == 2 && path.get(1).equals("obsolete"))) {
            return 0;
        }
        int obsolete = db.delete("threads", "_id NOT IN (SELECT thread_id FROM messages)", null);
        return path.size() == 2 ? obsolete : count;
    }

    @Override
    public String getType(Uri uri) {
        // The Android SMS and MMS providers give a MIME type for their URIs, where this stub gives
        // null.
        return null;
    }

    /** The thread of these recipients, made with their canonical addresses when it is new. */
    private synchronized long getOrCreateThreadId(List<String> recipients) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        TreeSet<Long> ids = new TreeSet<Long>();
        for (String address : recipients) {
            // An address matches here only when its string is identical, while the Android
            // provider also matches a phone number written in another form.
            long id = find(db, "SELECT _id FROM canonical_addresses WHERE address = ?", address);
            if (id < 0) {
                ContentValues values = new ContentValues();
                values.put("address", address);
                id = db.insert("canonical_addresses", null, values);
            }
            ids.add(id);
        }
        String recipientIds = TextUtils.join(" ", ids);
        long threadId = find(db, "SELECT _id FROM threads WHERE recipient_ids = ?", recipientIds);
        if (threadId < 0) {
            ContentValues values = new ContentValues();
            values.put("recipient_ids", recipientIds);
            threadId = db.insert("threads", null, values);
        }
        return threadId;
    }

    private static long find(SQLiteDatabase db, String sql, String arg) {
        try (Cursor cursor = db.rawQuery(sql, new String[] {arg})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /** content://sms, content://mms and their boxes, e.g. content://sms/inbox. */
    private static boolean isMessageBox(Uri uri) {
        return uri.getAuthority().equals("sms") || uri.getAuthority().equals("mms");
    }

    private static int boxOf(Uri uri) {
        List<String> path = uri.getPathSegments();
        return path.isEmpty() ? 0 : Math.max(0, BOXES.indexOf(path.get(0)));
    }

    private static String boxWhere(Uri uri) {
        return boxOf(uri) > 0 ? "transport_type = ? AND type = ?" : "transport_type = ?";
    }

    private static String[] boxArgs(Uri uri) {
        int box = boxOf(uri);
        return box > 0 ? new String[] {uri.getAuthority(), String.valueOf(box)}
                : new String[] {uri.getAuthority()};
    }

    private static String[] concat(String[] first, String[] second) {
        if (first == null || second == null) {
            return first == null ? second : first;
        }
        String[] all = new String[first.length + second.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }
}
