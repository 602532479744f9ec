/*
 * Defines the tag name strings of the configuration: structural names for profiles and SIM
 * matching, base item stems, and per-item tags. Each per-item tag joins a stem with a postfix, so
 * one item can carry several tags; "mms_priority", for example, has the value tag
 * "mms_priority_value" and the visibility tag "mms_priority_visible". The postfixes are protected,
 * so only this package, where PreferenceKeys builds keys from them, and subclasses can use them.
 * Many PreferenceKeys constants alias the value tags here, so a tag and the preference key storing
 * its setting are one string.
 */
package com.android.mms.config;

public class PriTags {
    protected static final String POSTFIX_ITEM_SUPPROT = "";
    /**
     * Marks the tag that names an item's stored setting; for example "sms_limit" + "_value" gives
     * "sms_limit_value".
     */
    protected static final String POSTFIX_ITEM_VALUE = "_value";
    /**
     * Marks whether an item is shown; the visibility tags below pair with value tags that share
     * their stem.
     */
    protected static final String POSTFIX_ITEM_VISIBLE = "_visible";
    /**
     * In this class only SMSC_ADDRESS_EDITABLE is built with this postfix.
     */
    protected static final String POSTFIX_ITEM_EDITABLE = "_editable";
    protected static final String POSTFIX_ITEM_SELECTABLE = "_selectable";

    /* DO NOT CHANGE THE NAMING OF THE FOLLOWING TAGS */
    public static final String PROFILES = "profiles";
    /**
     * Structural names for profiles and their SIM matching block; siminfo fields such as "mcc" and
     * "mnc" carry no postfix.
     */
    public static final String PROFILE = "profile";
    public static final String SIMINFO = "siminfo";
    public static final String OPERATOR = "operator";
    public static final String COUNTRY = "country";
    /**
     * PreferenceKeys reuses these SIM field names unchanged as preference keys.
     */
    public static final String MCC = "mcc";
    public static final String MNC = "mnc";
    public static final String SPN = "spn";
    public static final String GID = "gid";
    public static final String IMSI = "imsi";
    public static final String ICCID = "iccid";

    /******************************************************************/
    /*              tags for general configuration                    */
    /******************************************************************/
    /* DO NOT CHANGE THE NAMING OF THE FOLLOWING TAG */

    /* Location message */
    public static final String LOCATION_MESSAGE_VALUE = "location_message" + POSTFIX_ITEM_VALUE;
    
    /* GEOTAGED VISIBLE */
    public static final String GEOTAGED_MEDIA_VISIBLE = "geotaged_media" + POSTFIX_ITEM_VISIBLE;

    /* Value for NV */
    public static final String SMS_3GPP_SMSWRITEUICC_VALUE = "sms_3gpp_sms_write_uicc" + POSTFIX_ITEM_VALUE;

    /* messaging : sms & mms */
    public static final String MMS_MESSAGE =  "mms_message";
    /**
     * Bare item stems without a postfix. Several of them build composite tags further down:
     * service message, emergency alert, spam, signature, callback, online album and voice mail.
     */
    public static final String NEXT_GENERATION_MESSAGING =  "next_generation_messaging";
    public static final String SERVICE_MESSAGE =  "service_message";
    public static final String EMERGENCY_ALERT =  "emergency_alert";
    public static final String SPAM_MESSAGE =  "spam_message";
    public static final String SIGNATURE_MESSAGE =  "signature_message";
    public static final String CALLBACK_MESSAGE =  "callback_message";
    public static final String ONLINE_ALBUM = "online_album";
    public static final String VOICE_MAIL = "voice_mail";
    /* messaging - service message */
    public static final String SERVICE_MESSAGE_VALUE = SERVICE_MESSAGE + POSTFIX_ITEM_VALUE;
    /* messaging - mms */
    public static final String MMS_GROUP_MESSAGE_VALUE = "mms_group_message" + POSTFIX_ITEM_VALUE;
    /**
     * MMS value tags; each shares its stem with a visibility tag in the next group, so the two
     * lists line up one to one.
     */
    public static final String MMS_DELIVERY_REPORT_VALUE = "mms_delivery_report" + POSTFIX_ITEM_VALUE;
    public static final String MMS_ALLOW_DELIVERY_REPORT_VALUE = "mms_allow_delivery_report" + POSTFIX_ITEM_VALUE;
    public static final String MMS_READ_REPORT_VALUE = "mms_read_report" + POSTFIX_ITEM_VALUE;
    public static final String MMS_ALLOW_READ_REPORT_VALUE = "mms_allow_read_report" + POSTFIX_ITEM_VALUE;
    public static final String MMS_AUTO_RETRIEVAL_VALUE = "mms_auto_retrieval" + POSTFIX_ITEM_VALUE;
    public static final String MMS_RETRIEVAL_DURING_ROAMING_VALUE = "mms_retrieval_during_roaming" + POSTFIX_ITEM_VALUE;
    public static final String CONVERT_SMS_TO_MMS_VALUE = "convert_sms_to_mms" + POSTFIX_ITEM_VALUE;
    /**
     * Resolves to "max_mms_size_value", which is also PreferenceKeys.MAX_MMS_SIZE.
     */
    public static final String MAX_MMS_SIZE_VALUE = "max_mms_size" + POSTFIX_ITEM_VALUE;
    public static final String MMS_PRIORITY_VALUE = "mms_priority" + POSTFIX_ITEM_VALUE;
    public static final String MMS_VALIDITY_PERIOD_VALUE = "mms_validity_period" + POSTFIX_ITEM_VALUE;
    public static final String MMS_CREATION_MODE_VALUE = "mms_creation_mode" + POSTFIX_ITEM_VALUE;
    public static final String RECEIVE_ADVERTISEMENT_VALUE = "receive_advertisement" + POSTFIX_ITEM_VALUE;
    /* messaging - service message - mms */
    public static final String MMS_GROUP_MESSAGE_VISIBLE = "mms_group_message" + POSTFIX_ITEM_VISIBLE;
    /**
     * Visibility counterparts of the MMS value tags above, same stems with "_visible".
     */
    public static final String MMS_DELIVERY_REPORT_VISIBLE = "mms_delivery_report" + POSTFIX_ITEM_VISIBLE;
    public static final String MMS_ALLOW_DELIVERY_REPORT_VISIBLE = "mms_allow_delivery_report" + POSTFIX_ITEM_VISIBLE;
    public static final String MMS_READ_REPORT_VISIBLE = "mms_read_report" + POSTFIX_ITEM_VISIBLE;
    public static final String MMS_ALLOW_READ_REPORT_VISIBLE = "mms_allow_read_report" + POSTFIX_ITEM_VISIBLE;
    public static final String MMS_AUTO_RETRIEVAL_VISIBLE = "mms_auto_retrieval" + POSTFIX_ITEM_VISIBLE;
    public static final String MMS_RETRIEVAL_DURING_ROAMING_VISIBLE = "mms_retrieval_during_roaming" + POSTFIX_ITEM_VISIBLE;
    public static final String CONVERT_SMS_TO_MMS_VISIBLE = "convert_sms_to_mms" + POSTFIX_ITEM_VISIBLE;
    public static final String MAX_MMS_SIZE_VISIBLE = "max_mms_size" + POSTFIX_ITEM_VISIBLE;
    public static final String MMS_PRIORITY_VISIBLE = "mms_priority" + POSTFIX_ITEM_VISIBLE;
    public static final String MMS_VALIDITY_PERIOD_VISIBLE = "mms_validity_period" + POSTFIX_ITEM_VISIBLE;
    public static final String MMS_CREATION_MODE_VISIBLE = "mms_creation_mode" + POSTFIX_ITEM_VISIBLE;
    public static final String RECEIVE_ADVERTISEMENT_VISIBLE = "receive_advertisement" + POSTFIX_ITEM_VISIBLE;
    /* messaging - service message - sms */
    public static final String SMS_DELIVERY_REPORT_VALUE =  "sms_delivery_report" + POSTFIX_ITEM_VALUE;
    /**
     * SMS value tags; the visibility tags that follow use the same stems.
     */
    public static final String SMS_PRIORITY_VALUE = "sms_priority" + POSTFIX_ITEM_VALUE;
    public static final String SMS_VALIDITY_PERIOD_VALUE = "sms_validity_period" + POSTFIX_ITEM_VALUE;
    /**
     * The name lacks a _VALUE ending, but the string is "manage_sim_message_value"; its visibility
     * partner is MANAGE_SIM_MESSAGE_VISIBLE.
     */
    public static final String MANAGE_SIM_MESSAGE = "manage_sim_message" + POSTFIX_ITEM_VALUE;
    public static final String SMS_CHARACTER_ENCODING_VALUE = "sms_character_encoding" + POSTFIX_ITEM_VALUE;
    public static final String SMS_MESSAGE_REASSEMBLY_VALUE = "sms_message_reassembly" + POSTFIX_ITEM_VALUE;    
    public static final String SMS_DELIVERY_REPORT_VISIBLE =  "sms_delivery_report" + POSTFIX_ITEM_VISIBLE;
    public static final String SMS_PRIORITY_VISIBLE = "sms_priority" + POSTFIX_ITEM_VISIBLE;
    public static final String SMS_VALIDITY_PERIOD_VISIBLE = "sms_validity_period" + POSTFIX_ITEM_VISIBLE;
    public static final String MANAGE_SIM_MESSAGE_VISIBLE = "manage_sim_message" + POSTFIX_ITEM_VISIBLE;
    /**
     * The SMSC address has visible and editable tags here but no value tag; its preference key is
     * a literal in PreferenceKeys.
     */
    public static final String SMSC_ADDRESS_VISIBLE  =  "smsc_address" + POSTFIX_ITEM_VISIBLE;
    public static final String SMS_CHARACTER_ENCODING_VISIBLE  =  "sms_character_encoding" + POSTFIX_ITEM_VISIBLE;
    public static final String SMS_MESSAGE_REASSEMBLY_VISIBLE = "sms_message_reassembly" + POSTFIX_ITEM_VISIBLE;
    /**
     * Resolves to "smsc_address_editable", the only tag in this class built with the editable
     * postfix.
     */
    public static final String SMSC_ADDRESS_EDITABLE  =  "smsc_address" + POSTFIX_ITEM_EDITABLE;
    /* messaging - storage */
    public static final String DELETE_OLD_MESSAGE_VALUE =  "delete_old_message" + POSTFIX_ITEM_VALUE;
    /**
     * Storage value tags, such as "sms_limit_value", "mms_limit_value", "rcs_limit_value" and
     * "storage_type_value".
     */
    public static final String SMS_LIMIT_VALUE =  "sms_limit" + POSTFIX_ITEM_VALUE;
    public static final String MMS_LIMIT_VALUE =  "mms_limit" + POSTFIX_ITEM_VALUE;
    public static final String RCS_LIMIT_VALUE =  "rcs_limit" + POSTFIX_ITEM_VALUE;
    public static final String STORAGE_TYPE_VALUE =  "storage_type" + POSTFIX_ITEM_VALUE;
    /* messaging - signature */
    public static final String SIGNATURE_MESSAGE_VALUE = SIGNATURE_MESSAGE+POSTFIX_ITEM_VALUE;
    /* messaging - callback */
    public static final String CALLBACK_MESSAGE_VALUE = CALLBACK_MESSAGE+POSTFIX_ITEM_VALUE;
    /* messaging - emergency_alert */
    public static final String REPEAT_ALERT_VISIBLE = "repeat_alert" + POSTFIX_ITEM_VISIBLE;
    /**
     * Built from the emergency alert stem: "emergency_alert" + "_guide" + "_visible" gives
     * "emergency_alert_guide_visible".
     */
    public static final String EMERGENCY_ALERT_GUIDE_VISIBLE = EMERGENCY_ALERT+"_guide" + POSTFIX_ITEM_VISIBLE;
    /* messaging - spam */
    public static final String SPAM_MESSAGE_VALUE = SPAM_MESSAGE + POSTFIX_ITEM_VALUE;
    /**
     * "spam_message" + "_unknown_number" + "_value" gives "spam_message_unknown_number_value",
     * separate from SPAM_MESSAGE_VALUE ("spam_message_value").
     */
    public static final String SPAM_MESSAGE_UNKNOWN_NUMBER_VALUE = SPAM_MESSAGE+"_unknown_number" + POSTFIX_ITEM_VALUE;
    
    /* Online Album address */
    public static final String ONLINE_ALBUM_ADDRESS_VALUE = ONLINE_ALBUM+"_address" + POSTFIX_ITEM_VALUE;
    /* Voicemail address */
    public static final String VOICE_MAIL_ADDRESS_VALUE = VOICE_MAIL+"_address"+POSTFIX_ITEM_VALUE;
}
