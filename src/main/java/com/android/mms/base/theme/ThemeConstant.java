/*
 * Shared keys for the theme store: the content URI, column names with their projection order, and
 * the special thread id and background index values.
 */
package com.android.mms.base.theme;

import android.net.Uri;

public class ThemeConstant {
    /**
     * Thread id of the row holding the theme shared by all conversations; per-thread rows take
     * precedence over it.
     */
    public static final long DEFAULT_THREAD_ID = -1L;

    /**
     * Background index meaning the background is an image stored with the row, not a built-in
     * drawable.
     */
    public static final int USER_DEFINED_BACKGROUND_INDEX = -1;
    public static final int DEFAULT_BACKGROUND_INDEX = 0;

    public static final int DEFAULT_BUBBLE_INDEX = 0;

    public static final String THEME_AUTHORITY = "com.android.mms.theme";
    public static final String TABLE_NAME = "theme";
    public static final Uri CONTENT_URI = Uri.parse("content://" + THEME_AUTHORITY + "/" + TABLE_NAME);

    public static final String _ID = "_id";
    public static final String THREAD_ID = "thread_id";
    public static final String BUBBLE_INDEX = "bubble_index";
    public static final String BG_INDEX = "bg_index";
    public static final String _DATA = "_data";
    /**
     * Query parameter that ThemeDatabaseModel.save appends as new_image=true on an update when a
     * new background image comes with the values.
     */
    public static final String PARAM_NEW_IMAGE = "new_image";

    public static final String[] THEME_PROJECTION = { 
        _ID, 
        THREAD_ID, 
        BUBBLE_INDEX,
        BG_INDEX, 
        _DATA 
        };
}
