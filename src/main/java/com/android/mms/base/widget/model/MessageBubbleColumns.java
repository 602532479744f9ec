package com.android.mms.base.widget.model;

/**
 * message bubble 쿼리의 projection과 컬럼 인덱스.
 */
public class MessageBubbleColumns {
    
    /**
     * The COLUMN_* indices below are positions in this array. For example, COLUMN_ID = 1 is "_id".
     * Reorder both together.
     */
    public static final String[] PROJECTION = {
                    "transport_type",
                    "_id",
                    "type",
                    "body",
                    "date"
    };
    
    // These indices are used to optimize list item creation. They must match PROJECTION
    public static final int COLUMN_TRANSPORT_TYPE = 0;
    public static final int COLUMN_ID = 1;
    public static final int COLUMN_SMS_TYPE = 2;
    public static final int COLUMN_SMS_BODY = 3;
    public static final int COLUMN_SMS_DATE = 4;
}
