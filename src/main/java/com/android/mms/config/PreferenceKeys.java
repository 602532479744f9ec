/*
 * Holds the string keys under which configuration values are kept in shared preferences. Many are
 * aliases of PriTags value tags, so an item's tag and the preference key for its setting are the
 * same string; the rest are literals. Almost every key ends in "_value", the POSTFIX_VALUE suffix.
 * The exceptions are the SIM fields, the service message key and the two zoom prefixes, which end
 * without it. The MMS NV group further down receives the values that NvLoader copies from the
 * service command layer.
 */
package com.android.mms.config;

public class PreferenceKeys {

    /******************************************************************/
    /*              keys for preference configuration                 */
    /******************************************************************/
    /* DO NOT CHANGE THE NAMING OF THE FOLLOWING KEY */
    public static final String POSTFIX_VALUE = PriTags.POSTFIX_ITEM_VALUE;

    /* keys for siminfo */
    public static final String MCC = PriTags.MCC;
    /**
     * SIM fields reuse the bare PriTags names with no "_value" suffix, so MNC is "mnc", the same
     * string as the siminfo tag.
     */
    public static final String MNC = PriTags.MNC;
    public static final String SPN = PriTags.SPN;
    public static final String GID = PriTags.GID;
    public static final String IMSI = PriTags.IMSI;
    public static final String ICCID = PriTags.ICCID;

    /* messaging - sms */
    public static final String SMS_DELIVERY_REPORT = PriTags.SMS_DELIVERY_REPORT_VALUE;
    /**
     * These alias PriTags value tags, so each key is the item stem plus "_value"; for example
     * SMS_PRIORITY is "sms_priority_value".
     */
    public static final String SMS_PRIORITY = PriTags.SMS_PRIORITY_VALUE;
    public static final String SMS_VALIDITY_PERIOD = PriTags.SMS_VALIDITY_PERIOD_VALUE;
    /**
     * PriTags.MANAGE_SIM_MESSAGE already includes the suffix, so this key is
     * "manage_sim_message_value".
     */
    public static final String MANAGE_SIM_MESSAGE = PriTags.MANAGE_SIM_MESSAGE;
    public static final String SMS_CHARACTER_ENCODING = PriTags.SMS_CHARACTER_ENCODING_VALUE;
    public static final String SMS_MESSAGE_REASSEMBLY = PriTags.SMS_MESSAGE_REASSEMBLY_VALUE;
    /**
     * A literal key. PriTags defines only the visible and editable tags for this item, which share
     * its "smsc_address" stem.
     */
    public static final String SMSC_ADDRESS  =  "smsc_address_value";

    /* messaging - mms */
    public static final String MMS_GROUP_MESSAGE =  PriTags.MMS_GROUP_MESSAGE_VALUE;
    /**
     * Delivery report and allow-delivery-report are separate keys, "mms_delivery_report_value" and
     * "mms_allow_delivery_report_value"; the read report pair below follows the same pattern.
     */
    public static final String MMS_DELIVERY_REPORT =  PriTags.MMS_DELIVERY_REPORT_VALUE;
    public static final String MMS_ALLOW_DELIVERY_REPORT = PriTags.MMS_ALLOW_DELIVERY_REPORT_VALUE;
    public static final String MMS_READ_REPORT =  PriTags.MMS_READ_REPORT_VALUE;
    public static final String MMS_ALLOW_READ_REPORT = PriTags.MMS_ALLOW_READ_REPORT_VALUE;
    public static final String MMS_AUTO_RETRIEVAL =  PriTags.MMS_AUTO_RETRIEVAL_VALUE;
    public static final String MMS_RETRIEVAL_DURING_ROAMING =  PriTags.MMS_RETRIEVAL_DURING_ROAMING_VALUE;
    public static final String CONVERT_SMS_TO_MMS = PriTags.CONVERT_SMS_TO_MMS_VALUE;
    public static final String MAX_MMS_SIZE = PriTags.MAX_MMS_SIZE_VALUE;
    public static final String MMS_PRIORITY =  PriTags.MMS_PRIORITY_VALUE;
    public static final String MMS_VALIDITY_PERIOD =  PriTags.MMS_VALIDITY_PERIOD_VALUE;
    public static final String MMS_CREATION_MODE =  PriTags.MMS_CREATION_MODE_VALUE;
    public static final String RECEIVE_ADVERTISEMENT = PriTags.RECEIVE_ADVERTISEMENT_VALUE;
    /**
     * Its PriTags source sits in the storage group, but the key text is "delete_old_message_value"
     * either way.
     */
    public static final String DELETE_OLD_MESSAGE = PriTags.DELETE_OLD_MESSAGE_VALUE;

    /* messaging - limit */
    public static final String SMS_LIMIT = PriTags.SMS_LIMIT_VALUE;
    /**
     * Limits resolve to "mms_limit_value" and "rcs_limit_value"; STORAGE_TYPE is
     * "storage_type_value".
     */
    public static final String MMS_LIMIT = PriTags.MMS_LIMIT_VALUE;
    public static final String RCS_LIMIT = PriTags.RCS_LIMIT_VALUE;
    public static final String STORAGE_TYPE = PriTags.STORAGE_TYPE_VALUE;

    /* messaging - signature */
    public static final String SIGNATURE = PriTags.SIGNATURE_MESSAGE_VALUE;
    /**
     * Built from the base stem rather than from a PriTags constant: "signature_message" + "_text"
     * + "_value" gives "signature_message_text_value", which is a different key from SIGNATURE
     * ("signature_message_value").
     */
    public static final String SIGNATURE_TEXT = PriTags.SIGNATURE_MESSAGE+"_text"+POSTFIX_VALUE;

    /* messaging - callback */
    public static final String CALLBACK = PriTags.CALLBACK_MESSAGE_VALUE;
    /**
     * Built the same way, giving "callback_message_text_value", which is separate from CALLBACK
     * ("callback_message_value").
     */
    public static final String CALLBACK_TEXT = PriTags.CALLBACK_MESSAGE+"_text"+POSTFIX_VALUE;

    /* notification */
    public static final String ENABLE_NOTIFICATION = "enable_notification_value";
    /**
     * Notification keys are literals not tied to PriTags, and their text need not match the
     * constant name; ENABLE_POPUP is stored as "message_poster_popup_value".
     */
    public static final String ENABLE_POPUP = "message_poster_popup_value";
    public static final String ENABLE_PREVIEW = "message_preview_value";
    public static final String RINGTONE = "notification_sound_value";
    public static final String VIBRATE = "vibrate_mode_value";
    public static final String REPEAT_ALERT = "repeat_alert_value";

    /* spam message - block spam message */
    public static final String BLOCK_SPAM = PriTags.SPAM_MESSAGE_VALUE;
    /**
     * Resolves to "spam_message_unknown_number_value", the PriTags spam stem plus
     * "_unknown_number".
     */
    public static final String BLOCK_SPAM_UNKNOWN_NUMBER = PriTags.SPAM_MESSAGE_UNKNOWN_NUMBER_VALUE;
    public static final String SPAM_WORDS = "spam_words_value";
    /**
     * The key text uses the singular "spam_number_value" while the constant is SPAM_NUMBERS.
     */
    public static final String SPAM_NUMBERS = "spam_number_value";

    /* rcs - chat */
    public static final String RCS_SEND_READ_REPORT = "rcs_send_read_report_value";

    /* rcs - file transfer */
    public static final String RCS_FILE_AUTO_RETRIEVE = "rcs_file_auto_retrieve_value";
    /**
     * The RCS file transfer keys are literals, each the constant name in lower case plus "_value".
     */
    public static final String RCS_ROAMING_FILE_AUTO_RETRIEVE = "rcs_roaming_file_auto_retrieve_value";
    public static final String RCS_LARGE_FILE_SIZE = "rcs_large_file_size_value";
    public static final String RCS_IMAGE_SIZE = "rcs_image_size_value";
    public static final String RCS_VIDEO_SIZE = "rcs_video_size_value";

    /* group conversation reply all */
    public static final String GROUP_CONVERSATION_REPLY_ALL = "group_conversation_reply_all_value";
    public static final String GROUP_CONVERSATION_REPLY_ALL_GUIDE = "group_conversation_reply_all_gudie_value";

    /* broadcast message */
    public static final String BROADCAST_MESSAGE = "broadcast_message_value";
    public static final String BROADCAST_MESSAGE_GUIDE = "broadcast_message_guide_value";

    /* default message app */
    public static final String DEFAULT_MESSAGE_APP = "default_sms_app_value";

    /* settings */
    public static final String NOTIFICATION_SETTING = "notification_setting_value";
    /**
     * The settings keys are literals with a "_setting_value" ending; SPAM_SETTING is stored as
     * "spam_message_setting_value".
     */
    public static final String STORAGE_SETTING = "storage_setting_value";
    public static final String SMS_SETTING = "sms_setting_value";
    public static final String MMS_SETTING = "mms_setting_value";
    public static final String RCS_SETTING = "rcs_setting_value";
    public static final String GROUP_CONVERSATION_SETTING = "group_conversation_setting_value";
    public static final String CONVERSATION_THEME_SETTING = "conversation_theme_setting_value";
    public static final String SPAM_SETTING = "spam_message_setting_value";

    /* input */
    public static final String QUICK_MESSAGE = "quick_message_value";
    /**
     * URLGUARD's key splits the words as "url_guard_value".
     */
    public static final String URLGUARD = "url_guard_value";
    public static final String SEND_MESSAGE_WITH_ENTER_KEY = "send_message_with_enter_key_value";
    public static final String SEND_MESSAGE_WITH_ENTER_KEY_IN_QWERTY_MODEL = "send_message_with_enter_key_in_qwerty_model_value";
    public static final String TEXT_LINK = "text_link_value";

    /* messaging - send */
    public static final String FORWARD_SENDER = "forward_sender_value";

    /* service message */
    public static final String SERVICE_MESSAGE = PriTags.SERVICE_MESSAGE;

    /* emergency alert */
    public static final String EMERGENCY_ALERT_SETTING = "emergency_alert_setting_value";

    /* broadcast message setting */
    public static final String BROADCAST_MESSAGE_SETTING = "broadcast_message_setting_value";

    /* sort by time */
    public static final String SORT_BY_TIME_VALUE = "sort_by_time_value";

    /* Location message */
    public static final String LOCATION_MESSAGE_VALUE = PriTags.LOCATION_MESSAGE_VALUE;

    /* GEOTAGED VISIBLE */
    public static final String GEOTAGED_MEDIA_VISIBLE = PriTags.GEOTAGED_MEDIA_VISIBLE;
    
    /* NV Values */
    public static final String SMS_3GPP_SMSWRITEUICC = PriTags.SMS_3GPP_SMSWRITEUICC_VALUE;

    /* MMS NV Values */
    public static final String MMSC_ADDRESS = "mmsc_address_value";
    /**
     * The MMS NV group. NvLoader writes MMSC_ADDRESS, MMS_PROXY, MMS_PROXY_PORT, UA_PROFILE,
     * UA_STRING and both timeouts; the other keys here are not written by it.
     */
    public static final String SECONDARY_MMSC_ADDRESS = "secondary_mmsc_address_value";
    /**
     * Receives only the part before the first colon of the proxy command value; the part after it
     * goes to MMS_PROXY_PORT.
     */
    public static final String MMS_PROXY = "mms_proxy_value";
    /**
     * Stored as text, such as "8080", because NvLoader writes it through the String overload.
     */
    public static final String MMS_PROXY_PORT = "mms_proxy_port_value";
    /**
     * Filled from CMD_MMS_PROFILE_URL.
     */
    public static final String UA_PROFILE = "ua_profile_value";
    /**
     * Filled from CMD_MMS_DEVICE_TIMEOUT; the key text reads "transfer" although the constant name
     * differs.
     */
    public static final String MMS_HTTP_TRANSFTER_TIMEOUT = "mms_http_transfer_timeout_value";
    /**
     * Filled from CMD_MMS_RESPONSE_TIMEOUT.
     */
    public static final String MMS_HTTP_RESPONSE_TIMEOUT = "mms_http_response_timeout_value";
    public static final String MMS_SUBMIT_RETRY = "mms_submit_retry_value";
    public static final String MMS_RETRIEVE_RETRY = "mms_retrieve_retry_value";
    /**
     * Filled from CMD_MMS_USERAGENT.
     */
    public static final String UA_STRING = "ua_string_value";
    public static final String LOAD_PDU = "load_pdu_value";
    public static final String CONVERT_PDU = "convert_pdu_value";
    public static final String SEND_PDU = "send_pdu_value";

    /* CB Port Value*/
    public static final String KR_CB_PORT_CHANGER = "kr_cb_port_changer_value";
    /**
     * KR_CB_PORT_CHANGER and KR_CB_PORT are distinct literal keys, "kr_cb_port_changer_value" and
     * "kr_cb_port_value".
     */
    public static final String KR_CB_PORT = "kr_cb_port_value";

    /* Debug Only */
    public static final String MMS_HIDDEN_MENU = "mms_hidden_menu_value";
    /**
     * Debug menu keys share the "_menu_value" ending.
     */
    public static final String CONFIG_ENVIRONMENT_MENU = "config_environment_menu_value";
    public static final String DEBUG_MODE_MENU = "debug_mode_menu_value";
    public static final String VALUE_CONFIG_MENU = "value_config_menu_value";

    /**
     * The debug mode keys all start with "debug_mode", for example "debug_mode_mcc_value".
     */
    public static final String DEBUG_MODE = "debug_mode_value";
    public static final String DEBUG_MODE_MCC = "debug_mode_mcc_value";
    public static final String DEBUG_MODE_MNC = "debug_mode_mnc_value";
    public static final String DEBUG_MODE_OPERATOR = "debug_mode_operator_value";
    public static final String DEBUG_MODE_SUB_OPERATOR = "debug_mode_sub_operator_value";
    public static final String DEBUG_MODE_COUNTRY_CODE = "debug_mode_country_code_value";

    /**
     * Further debug mode keys, "debug_mode_kill_my_process_value" and
     * "debug_mode_clear_data_value".
     */
    public static final String DEBUG_MODE_KILL_MY_PROCESS = "debug_mode_kill_my_process_value";
    public static final String DEBUG_MODE_CLEAR_DATA = "debug_mode_clear_data_value";

    /* zoom level */
    public static final String ZOOM_LEVEL_PREFIX = "zoom_level_";
    
    /* operator`s service menu */
    public static final String OPERATORS_SERVICE_MENU = "operators_service_menu_value";
    /**
     * The key text "developer_hidden_menu_value" has "menu" once, although the constant name
     * repeats it.
     */
    public static final String DEVELOPER_HIDDEN_MENU_MENU = "developer_hidden_menu_value";
    public static final String SPR_SERVICE_MENU = "spr_service_menu_value";
    public static final String USC_SERVICE_MENU = "usc_service_menu_value";
    public static final String LGU_SERVICE_MENU = "lgu_service_menu_value";
    public static final String SKT_SERVICE_MENU = "skt_service_menu_value";
    public static final String KT_SERVICE_MENU = "kt_service_menu_value";
    /**
     * The MMS service menu keys add "_mms" after the operator prefix, so SPR_SERVICE_MENU and
     * SPR_MMS_SERVICE_MENU stay distinct.
     */
    public static final String SPR_MMS_SERVICE_MENU = "spr_mms_service_menu_value";
    public static final String USC_MMS_SERVICE_MENU = "usc_mms_service_menu_value";
    public static final String KR_CB_SERVICE_MENU = "kr_cb_service_menu_value";
    
    /**
     * A prefix like ZOOM_LEVEL_PREFIX: it ends in an underscore with no "_value" suffix, so text
     * appended to it completes the key.
     */
    public static final String GLOBAL_ZOOM_LEVEL_PREFIX = "global_zoom_level_";
}
