package com.android.mms.conversationlist.model;

/**
 * Column names and the query projection for a conversation list row. Each COLUMN_* constant is the
 * position of its name in PROJECTION, and ConversationListItemModel reads the cursor only by these
 * positions. The positions follow PROJECTION, not the order the name constants are declared in:
 * EMERGENCY_MESSAGE is 13 and LATEST_MESSAGE_TYPE is 14. Inserting or reordering an entry shifts
 * every later position. Later reads then hit the wrong column, such as getString on an INTEGER
 * flag. A new column therefore goes at the end of PROJECTION with the next index, 26, and a
 * matching COLUMN_ constant. PROJECTION_ID holds only "_id", which sits at index 0 just as
 * COLUMN_ID does in PROJECTION. The INTEGER flag columns are read as true only when they hold
 * exactly 1.
 */
public class ConversationListItemColumns {
    /**
     * <P>Type: INTEGER</P>
     */
    public static final String UNREAD_MESSAGE_COUNT = "unread_message_count";
    /**
     * <P>Type: INTEGER</P>
     */
    public static final String GROUP_MESSAGING = "group_messaging";
    /**
     * <P>Type: INTEGER</P>
     */
    public static final String LATEST_MESSAGE_TYPE = "latest_message_type";
    /**
     * <P>Type: INTEGER</P>
     */
    public static final String HAS_DRAFT = "has_draft";
    /**
     * <P>Type: INTEGER</P>
     */
    public static final String VERIFIED_MESSAGE = "verified";
    /**
     * <P>Type: INTEGER</P>
     */
    public static final String EMERGENCY_MESSAGE = "emergency";
    /**
     * <P>Type: INTEGER</P>
     */
    public static final String IS_SUBJECT_SNIPPET = "is_subject_snippet";
    /**
     * <P>Type: INTEGER</P>
     */
    public static final String IS_ALERT_ON = "is_alert_on";
    /**
     * <P>Type: INTEGER</P>
     */
    public static final String IS_GROUP_CHAT = "is_group_chat";
    /**
     * <P>Type: TEXT</P>
     */
    public static final String TITLE = "title";
    /**
     * <P>Type: TEXT</P>
     */
    public static final String USER_TITLE = "user_title";
    /**
     * <P>Type: INTEGER</P>
     */
    public static final String IS_GROUP_INVITE = "is_group_invite";
    /**
     * <P>Type: INTEGER</P>
     */
    public static final String INTEGRATED_ID = "integrated_id";
    /**
     * <P>Type: INTEGER</P>
     */
    public static final String AVAILABLE_MEMBER_COUNT = "available_member_count";
    /**
     * <P>Type: INTEGER</P>
     */
    public static final String MEMBER_COUNT = "member_count";

    /**
     * NOTICE: If need new field, must add new field to the end of PROJECTION, to
     * ensure the index of the fields is not changed.
     */
    public static final String[] PROJECTION = {
        "_id",
        "date",
        "recipient_ids",
        "snippet",
        "snippet_cs",
        "error",
        "has_attachment",
        "has_high_priority",
        "type",
        "status",
        "message_count",
        UNREAD_MESSAGE_COUNT,
        GROUP_MESSAGING,
        EMERGENCY_MESSAGE,
        LATEST_MESSAGE_TYPE,
        HAS_DRAFT,
        VERIFIED_MESSAGE,
        IS_SUBJECT_SNIPPET,
        IS_ALERT_ON,
        IS_GROUP_CHAT,
        TITLE,
        USER_TITLE,
        IS_GROUP_INVITE,
        INTEGRATED_ID,
        AVAILABLE_MEMBER_COUNT,
        MEMBER_COUNT,
    };
    /**
     * The projection of ID.
     */
    public static final String[] PROJECTION_ID = {
        "_id",
    };
    /**
     * The index of ID.
     */
    public static final int COLUMN_ID = 0;
    /**
     * The index of DATE.
     */
    public static final int COLUMN_DATE = 1;
    /**
     * The index of RECIPIENT_IDS.
     */
    public static final int COLUMN_RECIPIENT_IDS = 2;
    /**
     * The index of SNIPPET.
     */
    public static final int COLUMN_SNIPPET = 3;
    /**
     * The index of SNIPPET_CHARSET.
     */
    public static final int COLUMN_SNIPPET_CHARSET = 4;
    /**
     * The index of ERROR.
     */
    public static final int COLUMN_ERROR = 5;
    /**
     * The index of HAS_ATTACHMENT.
     */
    public static final int COLUMN_HAS_ATTACHMENT = 6;
    /**
     * The index of HAS_HIGH_PRIORITY.
     */
    public static final int COLUMN_HAS_HIGH_PRIORITY = 7;
    /**
     * The index of TYPE.
     */
    public static final int COLUMN_TYPE = 8;
    /**
     * The index of STATUS.
     */
    public static final int COLUMN_STATUS = 9;
    /**
     * The index of MESSAGE_COUNT.
     */
    public static final int COLUMN_MESSAGE_COUNT = 10;
    /**
     * The index of UNREAD_MESSAGE_COUNT.
     */
    public static final int COLUMN_UNREAD_MESSAGE_COUNT = 11;
    /**
     * The index of GROUP_MESSAGING.
     */
    public static final int COLUMN_GROUP_MESSAGING = 12;
    /**
     * The index of EMERGENCY_MESSAGE.
     */
    public static final int COLUMN_EMERGENCY_MESSAGE = 13;
    /**
     * The index of LATEST_MESSAGE_TYPE.
     */
    public static final int COLUMN_LATEST_MESSAGE_TYPE = 14;
    /**
     * The index of HAS_DRAFT.
     */
    public static final int COLUMN_HAS_DRAFT = 15;
    /**
     * The index of VERIFIED_MESSAGE.
     */
    public static final int COLUMN_VERIFIED_MESSAGE = 16;
    /**
     * The index of IS_SUBJECT_SNIPPET.
     */
    public static final int COLUMN_IS_SUBJECT_SNIPPET = 17;
    /**
     * The index of IS_ALERT_ON.
     */
    public static final int COLUMN_IS_ALERT_ON = 18;
    /**
     * The index of IS_GROUP_CHAT.
     */
    public static final int COLUMN_IS_GROUP_CHAT = 19;
    /**
     * The index of TITLE.
     */
    public static final int COLUMN_TITLE = 20;
    /**
     * The index of USER_TITLE.
     */
    public static final int COLUMN_USER_TITLE = 21;
    /**
     * The index of IS_GROUP_INVITE.
     */
    public static final int COLUMN_IS_GROUP_INVITE = 22;
    /**
     * The index of INTEGRATED_ID.
     */
    public static final int COLUMN_INTEGRATED_ID = 23;
    /**
     * The index of AVAILABLE_MEMBER_COUNT.
     */
    public static final int COLUMN_AVAILABLE_MEMBER_COUNT = 24;
    /**
     * The index of MEMBER_COUNT.
     */
    public static final int COLUMN_MEMBER_COUNT = 25;
}
