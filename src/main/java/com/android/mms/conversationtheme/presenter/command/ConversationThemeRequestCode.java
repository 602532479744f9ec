/*
 * Request codes passed to startActivityForResult by the background commands and matched in their
 * postExecute to tell picking, capturing and cropping results apart.
 */
package com.android.mms.conversationtheme.presenter.command;

public class ConversationThemeRequestCode {
    public static final int REQUEST_CODE_NONE                    = -1;
    public static final int REQUEST_CODE_GET_GALLERY_BACKGROUND  = 100;
    public static final int REQUEST_CODE_CROP_GALLERY_BACKGROUND = 101;
    public static final int REQUEST_CODE_GET_CAMERA_BACKGROUND   = 102;
    public static final int REQUEST_CODE_CROP_CAMERA_BACKGROUND  = 103;
}
