/*
 * Builds one conversation-list row from a cursor laid out like
 * ConversationListItemColumns.PROJECTION, reading each column by its fixed index. The constructor
 * stores the context and calls fillFromCursor, which turns integer flag columns into booleans,
 * formats the date, looks up the recipients as a ContactListModel with this object passed as
 * observer, and builds the summary text from the latest message type, the invite flag and the
 * snippet charset. Getters then return these cached values. When the contact list reports a
 * change, onModelChanged looks the contacts up again and passes the new list on to this model's
 * own observers.
 */
package com.android.mms.conversationlist.model;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.android.mms.R;
import com.android.mms.base.contact.model.ContactListModel;
import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.pattern.ModelChangedObservable;
import com.android.mms.base.util.DateFormatUtils;
import com.android.mms.conversationlist.IConversationListItemModel;
import com.google.android.mms.pdu.EncodedStringValue;
import com.google.android.mms.pdu.PduPersister;

import java.util.Iterator;

public class ConversationListItemModel extends ModelChangedObservable implements
        IConversationListItemModel,
        IModelChangedObserver {
    /**
     * Flag columns are compared with == 1, so any other value, such as 2 or -1, reads as false.
     */
    private static final int TRUE = 1;
    // sms type
    private static final int MESSAGE_TYPE_SMS = 0;
    // rcs type
    private static final int MESSAGE_TYPE_RCS_TEXT = 1000;
    /**
     * RCS subtypes are offsets from the text type: image 1001 through calendar 1006, and unknown
     * 2000.
     */
    private static final int MESSAGE_TYPE_RCS_IMAGE = MESSAGE_TYPE_RCS_TEXT + 1;
    private static final int MESSAGE_TYPE_RCS_VIDEO = MESSAGE_TYPE_RCS_TEXT + 2;
    private static final int MESSAGE_TYPE_RCS_AUDIO = MESSAGE_TYPE_RCS_TEXT + 3;
    private static final int MESSAGE_TYPE_RCS_LOCATION = MESSAGE_TYPE_RCS_TEXT + 4;
    private static final int MESSAGE_TYPE_RCS_CONTACT = MESSAGE_TYPE_RCS_TEXT + 5;
    private static final int MESSAGE_TYPE_RCS_CALENDAR = MESSAGE_TYPE_RCS_TEXT + 6;
    private static final int MESSAGE_TYPE_RCS_UNKOWN = MESSAGE_TYPE_RCS_TEXT + 1000;

    private Context mContext;
    /**
     * Formatted once in fillFromCursor and only changed by another fill.
     */
    private String mFormattedDate;
    /**
     * Kept so that onModelChanged can repeat the contact lookup with the same ids.
     */
    private String mRecipientIds;
    private ContactListModel mContactListModel;
    private String mSummary;
    private boolean mIsGroupMessaging;
    private boolean mHasHighPriority;
    private boolean mHasAttachment;
    private boolean mHasFailed;
    private boolean mHasSending;
    private boolean mHasDraft;
    /**
     * True only when the status column is 1; mHasSending reads the same column, so at most one of
     * the two is true.
     */
    private boolean mHasScheduled;
    private boolean mIsEmergencyMessage;
    private boolean mIsVerifiedMessage;
    private long mThreadId;
    private int mUnreadCount;
    private int mMessageCount;
    private boolean mIsAlertOn;
    private boolean mIsGroupChat;
    private String mGroupChatTitle;
    private String mUserGroupChatTitle;
    private boolean mIsGroupChatInvite;
    private long mIntegratedId;
    private int mAvailableMemberCount;
    private int mMemberCount;

    /**
     * @param context The context.
     * @param cursor from cursor to init model.
     */
    public ConversationListItemModel(Context context, Cursor cursor) {
        // Must be set before fillFromCursor, which uses mContext for date formatting, the contact
        // lookup and string resources.
        mContext = context;

        fillFromCursor(cursor);
    }

    /**
     * fill the model from cursor.
     * @param cursor from cursor to init model.
     */
    public void fillFromCursor(Cursor cursor) {
        // Public, so a model can be refilled from a new row; each call repeats the contact lookup
        // and passes this model again.
        mThreadId = cursor.getLong(ConversationListItemColumns.COLUMN_ID);

        long originDate = cursor.getLong(ConversationListItemColumns.COLUMN_DATE);
        // The raw timestamp is not kept; only the formatted string survives.
        mFormattedDate = DateFormatUtils.formatTimeStamp(mContext, originDate);

        mHasAttachment = cursor
                .getInt(ConversationListItemColumns.COLUMN_HAS_ATTACHMENT) == TRUE
                ? true : false;
        mHasDraft = cursor.getInt(ConversationListItemColumns.COLUMN_HAS_DRAFT) == TRUE
                ? true : false;
        // Status 1 means scheduled here; any status other than 1 or 4 leaves both flags false.
        mHasScheduled = cursor
                .getInt(ConversationListItemColumns.COLUMN_STATUS) == TRUE
                ? true : false;
        // Status 4 marks a thread that is still sending
        mHasSending = cursor
                .getInt(ConversationListItemColumns.COLUMN_STATUS) == 4
                ? true : false;
        // Only an error value of exactly 1 marks the thread failed; other nonzero values read
        // false.
        mHasFailed = cursor.getInt(ConversationListItemColumns.COLUMN_ERROR) == TRUE
                ? true : false;
        mUnreadCount = cursor
                .getInt(ConversationListItemColumns.COLUMN_UNREAD_MESSAGE_COUNT);
        mHasHighPriority = cursor
                .getInt(ConversationListItemColumns.COLUMN_HAS_HIGH_PRIORITY) == TRUE
                ? true : false;
        mIsGroupMessaging = cursor
                .getInt(ConversationListItemColumns.COLUMN_GROUP_MESSAGING) == TRUE
                ? true : false;
        mMessageCount = cursor
                .getInt(ConversationListItemColumns.COLUMN_MESSAGE_COUNT);

        mRecipientIds = cursor.getString(ConversationListItemColumns.COLUMN_RECIPIENT_IDS);
        // Needs mRecipientIds from the line above; passing this routes later contact changes to
        // onModelChanged.
        mContactListModel = ContactListModel.getContactListByIds(mContext, mRecipientIds, this);

        mIsEmergencyMessage = cursor
                .getInt(ConversationListItemColumns.COLUMN_EMERGENCY_MESSAGE) == TRUE
                ? true : false;
        mIsVerifiedMessage = cursor
                .getInt(ConversationListItemColumns.COLUMN_VERIFIED_MESSAGE) == TRUE
                ? true : false;

        mIsAlertOn = cursor
                .getInt(ConversationListItemColumns.COLUMN_IS_ALERT_ON) == TRUE
                ? true : false;
        mIsGroupChat = cursor
                .getInt(ConversationListItemColumns.COLUMN_IS_GROUP_CHAT) == TRUE
                ? true : false;
        // Cursor.getString returns null for a null column, so both titles may be null.
        mGroupChatTitle = cursor
                .getString(ConversationListItemColumns.COLUMN_TITLE);
        mUserGroupChatTitle = cursor
                .getString(ConversationListItemColumns.COLUMN_USER_TITLE);
        mIsGroupChatInvite = cursor
                .getInt(ConversationListItemColumns.COLUMN_IS_GROUP_INVITE) == TRUE
                ? true : false;
        // The summary reads mIsGroupChatInvite, so it follows the flag.
        mSummary = getSummaryFromCursor(cursor);
        mIntegratedId = cursor
                .getLong(ConversationListItemColumns.COLUMN_INTEGRATED_ID);
        mAvailableMemberCount = cursor
                .getInt(ConversationListItemColumns.COLUMN_AVAILABLE_MEMBER_COUNT);
        mMemberCount = cursor
                .getInt(ConversationListItemColumns.COLUMN_MEMBER_COUNT);
    }

    /**
     * @param cursor Get the summary string from cursor.
     * @return content to show in conversation list as summary.
     */
    private String getSummaryFromCursor(Cursor cursor) {
        // Cases are checked in order: the 130 type, then the group invite, then RCS file types,
        // then MMS with no snippet, then the plain snippet. So an invite whose latest type is 130
        // shows the unreceived text.
        int type = cursor.getInt(ConversationListItemColumns.COLUMN_LATEST_MESSAGE_TYPE);
        // Type 130 is a message that has not been received yet
        if (130 == type) {
            return mContext.getString(R.string.unreceived_message);
        } else if (mIsGroupChatInvite) {
            return mContext.getString(R.string.sp_chatlist_last_message_group_chat_invitation_NORMAL);
        }

        String summary = "";
        // Decoded up front because the MMS branch needs its emptiness and the last branch needs
        // its text.
        String encodedSnippet = getEncodedSnippetFromCursor(cursor);

        // Set mms thread multi media summary.
        if (isRcsFile(type)) {
            // Checked before isMms; for an RCS type with no case in getRcsFileTypeString, such as
            // 1010, the summary is an empty string.
            summary = getRcsFileTypeString(type);
        } else if (isMms(type) && TextUtils.isEmpty(encodedSnippet)) {
            // An MMS whose snippet decodes to text skips this branch and shows that text like a
            // plain message.
            summary = mContext.getString(R.string.multimedia_message);
        } else {
            // The subject flag is read only on this path, so it never changes RCS file or
            // empty-MMS summaries.
            boolean isSubjectPrefix = cursor
                    .getInt(ConversationListItemColumns.COLUMN_IS_SUBJECT_SNIPPET) == TRUE
                    ? true : false;
            if (isSubjectPrefix) {
                // The label is joined to the snippet with no separator added here, so any spacing
                // must come from the resource string.
                summary = mContext.getString(R.string.subject_label)
                        + encodedSnippet;
            } else {
                summary = encodedSnippet;
            }
        }
        return summary;
    }

    /**
     * Determine whether the conversation contains rcs files
     *
     * @param type
     *            The type of latest message in the conversation
     * @return True if the conversation contains rcs files, else false
     */
    private boolean isRcsFile(int type) {
        // Strictly greater, so RCS text (1000) is not a file and goes to the snippet path; 1001
        // and above are files.
        if (type > MESSAGE_TYPE_RCS_TEXT) {
            return true;
        }
        return false;
    }

    /**
     * Determine whether the conversation contains mms files
     *
     * @param type
     *            The type of latest message in the conversation
     * @return True if the conversation contains mms files, else false
     */
    private boolean isMms(int type) {
        // True only for 1 through 999; SMS (0) and all RCS types (1000 and above) are excluded,
        // and negative types also return false.
        if (type > MESSAGE_TYPE_SMS && type < MESSAGE_TYPE_RCS_TEXT) {
            return true;
        }
        return false;
    }

    /**
     * Get the string of rcs file type
     *
     * @param type
     *            The type of latest message in the conversation
     * @return image, video, audio, location, contact, calendar or other
     */
    private String getRcsFileTypeString(int type) {
        String result = "";
        // Types with no case, such as 1000 or 1500, give an empty string.
        switch (type) {
        case MESSAGE_TYPE_RCS_IMAGE:
            result = mContext.getString(R.string.sp_picture_NORMAL);
            break;
        case MESSAGE_TYPE_RCS_VIDEO:
            result = mContext.getString(R.string.sp_video_NORMAL);
            break;
        case MESSAGE_TYPE_RCS_AUDIO:
            result = mContext.getString(R.string.sp_audio_NORMAL);
            break;
        case MESSAGE_TYPE_RCS_LOCATION:
            result = mContext.getString(R.string.sp_location_NORMAL);
            break;
        case MESSAGE_TYPE_RCS_CONTACT:
            result = mContext.getString(R.string.sp_contact_NORMAL);
            break;
        case MESSAGE_TYPE_RCS_CALENDAR:
            result = mContext.getString(R.string.sp_schedule_NORMAL);
            break;
        case MESSAGE_TYPE_RCS_UNKOWN:
            result = mContext.getString(R.string.sp_other_files_NORMAL);
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * Obtain the encoded string.
     * @param cursor the Cursor
     * @return encoded string.
     */
    private String getEncodedSnippetFromCursor(Cursor cursor) {
        // A null or empty snippet column yields "", never null, so callers can test it with
        // TextUtils.isEmpty.
        String encodedSnippet = "";
        String snippet = cursor.getString(ConversationListItemColumns.COLUMN_SNIPPET);
        if (!TextUtils.isEmpty(snippet)) {
            int snippetCharset = cursor.getInt(ConversationListItemColumns.COLUMN_SNIPPET_CHARSET);
            // When the snippetCharset equals 0, just return the snippet itself,
            // or create the encoded string using the byte value and charset
            if (snippetCharset == 0) {
                encodedSnippet = snippet;
            } else {
                // Turns the stored snippet back into bytes with PduPersister.getBytes and decodes
                // them with the charset from the cursor.
                EncodedStringValue value = new EncodedStringValue(snippetCharset,
                        PduPersister.getBytes(snippet));
                encodedSnippet = value.getString();
            }
        }
        return encodedSnippet;
    }

    @Override
    public long getThreadId() {
        return mThreadId;
    }

    @Override
    public String getSummary() {
        return mSummary;
    }

    @Override
    public int getUnreadCount() {
        return mUnreadCount;
    }

    @Override
    public String getFormattedDate() {
        return mFormattedDate;
    }

    @Override
    public boolean hasHighPriority() {
        return mHasHighPriority;
    }

    @Override
    public boolean hasFailed() {
        return mHasFailed;
    }

    @Override
    public boolean hasSending() {
        return mHasSending;
    }

    @Override
    public boolean hasAttachment() {
        return mHasAttachment;
    }

    @Override
    public boolean hasDraft() {
        return mHasDraft;
    }

    @Override
    public boolean hasSchduled() {
        return mHasScheduled;
    }

    @Override
    public ContactListModel getContactList() {
        return mContactListModel;
    }

    @Override
    public boolean isGroupMessaging() {
        return mIsGroupMessaging;
    }

    @Override
    public int getMessageCount() {
        return mMessageCount;
    }

    @Override
    public boolean isVerifiedMessage() {
        return mIsVerifiedMessage;
    }

    @Override
    public boolean isEmergencyMessage() {
        return mIsEmergencyMessage;
    }

    @Override
    public boolean isAlertOn() {
        return mIsAlertOn;
    }

    @Override
    public boolean isGroupChat() {
        return mIsGroupChat;
    }

    @Override
    public String getGroupChatTitle() {
        return mGroupChatTitle;
    }

    @Override
    public String getUserGroupChatTitle() {
        return mUserGroupChatTitle;
    }

    @Override
    public boolean isGroupChatInvite() {
        return mIsGroupChatInvite;
    }

    @Override
    public long getIntegratedId() {
        return mIntegratedId;
    }

    @Override
    public int getAvailableMemberCount() {
        return mAvailableMemberCount;
    }

    @Override
    public int getMemberCount() {
        return mMemberCount;
    }

    @Override
    public void notifyModelChanged() {
        // Observers get this item as the changed observable.
        notifyModelChanged(this);
    }

    private void notifyModelChanged(IModelChangedObservable observable) {
        // The walk runs while holding the lock on the inherited mObserverSet, matching other code
        // that synchronizes on the set; null entries are skipped.
        synchronized (mObserverSet) {
            Iterator<IModelChangedObserver> iterator = mObserverSet.iterator();

            while (iterator.hasNext()) {
                IModelChangedObserver observer = iterator.next();
                if (null != observer) {
                    observer.onModelChanged(observable);
                }
            }
        }
    }

    @Override
    public void onModelChanged(IModelChangedObservable observable) {
        // Rebuilds the list from the saved ids and passes this model again. If the lookup returns
        // null, the field becomes null and no observer is told.
        mContactListModel = ContactListModel.getContactListByIds(mContext, mRecipientIds, this);
        if (mContactListModel != null) {
            // Observers receive the contact list, not this item, as the changed observable.
            notifyModelChanged(mContactListModel);
        }
    }
}
