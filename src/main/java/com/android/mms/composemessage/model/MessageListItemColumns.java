/*
 * Gives the message list the same array object as the bubble projection, so both read the cursor
 * with one column order.
 */
package com.android.mms.composemessage.model;

import com.android.mms.base.widget.model.MessageBubbleColumns;

/**
 * The columns that the message list's rows are read by. MessageListAdapter and the bubble models
 * read them by position, through MessageBubbleColumns.
 */
public class MessageListItemColumns {
    public static final String[] PROJECTION = MessageBubbleColumns.PROJECTION;
}
