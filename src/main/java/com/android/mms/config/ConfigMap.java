/*
 * Builds two fixed lookup tables once, when the class is initialized: one from Feature to
 * ConfigInfo and one from Value to ConfigInfo. Two static getters hand them out. Each entry
 * records where its setting comes from (CODE_DEFINITIION, PRI, NV or SYSTEM_PROPERTY) and its
 * default. Entries not defined in code also carry a name string or an NvIds constant. The static
 * block calls constructFeatureMap and then constructValueMap; each creates an empty HashMap and
 * passes it down through grouped add methods that put entries into it. Nothing in this class
 * writes to either map afterwards, and every getter call returns the same instance.
 */
package com.android.mms.config;

import com.android.mms.R;

import java.util.HashMap;

public class ConfigMap {

    /**
     * Feature table, assigned once in the static block. Entries use the form (storage, boolean
     * default) or (storage, boolean default, name). HashMap.get returns null for a Feature that
     * was never put here, so callers see null rather than a default.
     */
    private static final HashMap<Feature, ConfigInfo> mFeatureMap;

    /**
     * Value table, also assigned once in the static block. Most entries add a ValueType (BOOLEAN,
     * STRING or INTEGER), so the default may be a boolean, a String or an int. Some boolean
     * entries use the two-argument form without a ValueType.
     */
    private static final HashMap<Value, ConfigInfo> mValueMap;

    static {
        // Runs once at class initialization, before either getter can return. Both fields are
        // static final, so this block is the only place they can be assigned. Neither build reads
        // the other map, so swapping these two lines would not change either result.
        mFeatureMap = constructFeatureMap();
        mValueMap = constructValueMap();
    }

    /**
     * Fills a fresh map through three groups of puts. HashMap.put replaces the value of an
     * existing key, so a Feature put in two groups would keep the later one. No Feature is put
     * twice in this class, so the group order does not currently affect the result.
     */
    private static HashMap<Feature, ConfigInfo> constructFeatureMap() {
        HashMap<Feature, ConfigInfo> featureMap = new HashMap<Feature, ConfigInfo>();
        addFunctionFeatureToMap(featureMap);
        addSettingPreferenceFeatureToMap(featureMap);
        addAdditionalFeatureToMap(featureMap);
        return featureMap;
    }

    /**
     * Delegates to six section methods that write into the same map passed in. Adding a new
     * section means adding both a method and a call here, or its entries never reach the table.
     */
    private static void addSettingPreferenceFeatureToMap(HashMap<Feature, ConfigInfo> featureMap) {
        addMessagingPreferenceFeatureToMap(featureMap);
        addMmsPreferenceFeatureToMap(featureMap);
        addSmsPreferenceFeatureToMap(featureMap);
        addStoragePreferenceFeatureToMap(featureMap);
        addNotificationPreferenceFeatureToMap(featureMap);
        addEmergencyAlertPreferenceFeatureToMap(featureMap);
    }

    private static void addAdditionalFeatureToMap(HashMap<Feature, ConfigInfo> featureMap) {
        // Almost every entry in this method uses the two-argument CODE_DEFINITIION form: only the
        // boolean default, with no name string. Each such flag's value is fixed by this line.
        featureMap.put(Feature.FOLDER_TYPE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.MULTI_FORWARD, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.ENABLE_WRITE_DB_WITHOUT_DEFAULT_APP, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.DSDA_TAB_SETTING, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.SETTING_SUMMARY, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        // Within this method, only STORAGE_TYPE, SPLIT_VIEW, SCHEDULED_MESSAGE, SAVED_BOX and
        // SIM_BOX (plus GEOTAGED_MEDIA below) default to true; all the others default to false.
        featureMap.put(Feature.STORAGE_TYPE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, true));
        featureMap.put(Feature.STORE_TEXTLINK_HELPTIP_IN_GLOBAL_PREF, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.MULTISIM, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.SPLIT_VIEW, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, true));
        featureMap.put(Feature.UPDATE_JOYN_DATABASE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        // The one PRI entry among code-defined neighbours. It therefore takes a third argument,
        // the name string "geotaged_media_visible", which is a plain literal to keep in step with
        // wherever that PRI item is defined.
        featureMap.put(Feature.GEOTAGED_MEDIA, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "geotaged_media_visible"));
        featureMap.put(Feature.MMS_TRANSFER_RESPONSE_TIMEOUT, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.NV_DB_USAGE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.BLOCK_HIDDEN_MENU_WITH_SPC, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.HIDDEN_MENU, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.BLACK_THEME_MODEL, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.SCHEDULED_MESSAGE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, true));
        featureMap.put(Feature.USE_ALIAS_NUMBER, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.MARK_AS_READ, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.SAVED_BOX, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, true));
        featureMap.put(Feature.SIM_BOX, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, true));
        featureMap.put(Feature.SPLIT_CONVERSATION, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.SHOW_UNREAD_COUNT_WITH_TOTAL_COUNT, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.SORT_CONVERSATION, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.ENHANCED_CALLER_ID, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.COST_SAVE_MODE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.SHOW_DELETE_ICON_ON_TITLE_AREA, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.FORCE_SHOW_TOP, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.VERIFIED_MESSAGE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.VENDOR_SPECIFIC_EMOJI, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.TALKBACK_CHECK_BOX_LATER, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.KPAS, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
   }

    /**
     * Top-level function switches, all PRI. Each name is the constant's name in lower case, e.g.
     * VOICE_MAIL gives "voice_mail". Only MMS_MESSAGE defaults to true.
     */
    private static void addFunctionFeatureToMap(HashMap<Feature, ConfigInfo> featureMap) {
        featureMap.put(Feature.MMS_MESSAGE, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "mms_message"));
        featureMap.put(Feature.NEXT_GENERATION_MESSAGING, new ConfigInfo(ConfigInfo.StorageType.PRI, false, "next_generation_messaging"));
        featureMap.put(Feature.SERVICE_MESSAGE, new ConfigInfo(ConfigInfo.StorageType.PRI, false, "service_message"));
        featureMap.put(Feature.EMERGENCY_ALERT, new ConfigInfo(ConfigInfo.StorageType.PRI, false, "emergency_alert"));
        featureMap.put(Feature.SPAM_MESSAGE, new ConfigInfo(ConfigInfo.StorageType.PRI, false, "spam_message"));
        featureMap.put(Feature.ONLINE_ALBUM, new ConfigInfo(ConfigInfo.StorageType.PRI, false, "online_album"));
        featureMap.put(Feature.VOICE_MAIL, new ConfigInfo(ConfigInfo.StorageType.PRI, false, "voice_mail"));
    }

    private static void addMmsPreferenceFeatureToMap(HashMap<Feature, ConfigInfo> featureMap) {
        // MMS visibility flags, all PRI and all defaulting to true. Names follow the stem of the
        // constant with "_visible", e.g. MMS_GROUP_MESSAGE_VISIBILITY gives
        // "mms_group_message_visible". The matching Value entry uses the same stem with "_value",
        // e.g. "mms_group_message_value".
        featureMap.put(Feature.MMS_GROUP_MESSAGE_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "mms_group_message_visible"));
        featureMap.put(Feature.MMS_DELIVERY_REPORT_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "mms_delivery_report_visible"));
        featureMap.put(Feature.MMS_ALLOW_DELIVERY_REPORT_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "mms_allow_delivery_report_visible"));
        featureMap.put(Feature.MMS_READ_REPORT_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "mms_read_report_visible"));
        featureMap.put(Feature.MMS_ALLOW_READ_REPORT_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "mms_allow_read_report_visible"));
        featureMap.put(Feature.MMS_AUTO_RETRIEVAL_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "mms_auto_retrieval_visible"));
        featureMap.put(Feature.MMS_RETRIEVAL_DURING_ROAMING_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "mms_retrieval_during_roaming_visible"));
        featureMap.put(Feature.CONVERT_SMS_TO_MMS_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "convert_sms_to_mms_visible"));
        featureMap.put(Feature.MAX_MMS_SIZE_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "max_mms_size_visible"));
        featureMap.put(Feature.MMS_PRIORITY_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "mms_priority_visible"));
        featureMap.put(Feature.MMS_VALIDITY_PERIOD_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "mms_validity_period_visible"));
        featureMap.put(Feature.MMS_CREATION_MODE_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "mms_creation_mode_visible"));
        featureMap.put(Feature.RECEIVE_ADVERTISEMENT_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "receive_advertisement_visible"));
    }

    private static void addSmsPreferenceFeatureToMap(HashMap<Feature, ConfigInfo> featureMap) {
        // SMS visibility flags follow the same "_visible" pattern with true defaults.
        // MANAGE_SIM_MESSAGE_VISIBILITY and SMSC_ADDRESS_VISIBILITY have no Value entry with the
        // same stem in this class.
        featureMap.put(Feature.SMS_DELIVERY_REPORT_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "sms_delivery_report_visible"));
        featureMap.put(Feature.SMS_PRIORITY_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "sms_priority_visible"));
        featureMap.put(Feature.SMS_VALIDITY_PERIOD_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "sms_validity_period_visible"));
        featureMap.put(Feature.MANAGE_SIM_MESSAGE_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "manage_sim_message_visible"));
        featureMap.put(Feature.SMSC_ADDRESS_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "smsc_address_visible"));
        featureMap.put(Feature.SMS_CHARACTER_ENCODING_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "sms_character_encoding_visible"));
        featureMap.put(Feature.SMS_MESSAGE_REASSEMBLY_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "sms_message_reassembly_visible"));
        // Unlike its neighbours, this name ends in "_editable", not "_visible". Anything that
        // builds or matches these names by suffix has to treat it separately.
        featureMap.put(Feature.SMSC_ADDRESS_EDITING, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "smsc_address_editable"));
    }

    private static void addMessagingPreferenceFeatureToMap(HashMap<Feature, ConfigInfo> featureMap) {
        // Messaging preference flags, all code-defined with no name string. URL_GUARD is the only
        // one defaulting to true.
        featureMap.put(Feature.URL_GUARD, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, true));
        featureMap.put(Feature.QWERTY_KEYBOARD, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.BROADCAST_MESSAGE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.SMSC_PREFERENCE_ON_FIRST_DEPTH, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.HIDE_NOTIFICATION_SETTING_BY_DEFAULT_APP, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.HIDE_SPAM_SETTING_BY_DEFAULT_APP, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.RCS_FEATURE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        featureMap.put(Feature.RCS_SERVICE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
    }

    private static void addEmergencyAlertPreferenceFeatureToMap(HashMap<Feature, ConfigInfo> featureMap) {
        // The only emergency-alert preference entry: PRI, default true. It sits in the Feature map
        // only; the Value map has no emergency-alert section.
        featureMap.put(Feature.EMERGENCY_ALERT_GUIDE_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "emergency_alert_guide_visible"));
    }

    private static void addNotificationPreferenceFeatureToMap(HashMap<Feature, ConfigInfo> featureMap) {
        // The only notification preference entry: PRI, default true. Like the emergency-alert
        // entry, it has no counterpart section on the Value side.
        featureMap.put(Feature.REPEAT_ALERT_VISIBILITY, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "repeat_alert_visible"));
    }

    private static void addStoragePreferenceFeatureToMap(HashMap<Feature, ConfigInfo> featureMap) {
        // Both features default to true here. The Value entries of the same names
        // ("signature_message_value", "callback_message_value") default to false, so availability
        // and the stored choice are separate entries with separate defaults.
        featureMap.put(Feature.SIGNATURE_MESSAGE, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "signature_message"));
        featureMap.put(Feature.CALLBACK_MESSAGE, new ConfigInfo(ConfigInfo.StorageType.PRI, true, "callback_message"));
    }

    /**
     * Fills the Value table in two groups: preference values first, then additional values. No
     * Value key is put twice, so the order does not change any entry.
     */
    private static HashMap<Value, ConfigInfo> constructValueMap() {
        HashMap<Value, ConfigInfo> valueMap = new HashMap<Value, ConfigInfo>();
        addSettingPreferenceValueToMap(valueMap);
        addAdditionalValueToMap(valueMap);
        return valueMap;
    }

    /**
     * Five sections. There is no notification or emergency-alert section here, although the
     * Feature side has both, and the spam section has no Feature-side counterpart method.
     */
    private static void addSettingPreferenceValueToMap(HashMap<Value, ConfigInfo> valueMap) {
        addMessagingPreferenceValueToMap(valueMap);
        addMmsPreferenceValueToMap(valueMap);
        addSmsPreferenceValueToMap(valueMap);
        addStoragePreferenceValueToMap(valueMap);
        addSpamPreferenceValueToMap(valueMap);
    }

    private static void addSpamPreferenceValueToMap(HashMap<Value, ConfigInfo> valueMap) {
        // Four-argument form: storage, ValueType, default and name string. A BOOLEAN ValueType is
        // paired with a boolean default; SPAM_MESSAGE starts true and the unknown-number option
        // false.
        valueMap.put(Value.SPAM_MESSAGE, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, true, "spam_message_value"));
        valueMap.put(Value.SPAM_MESSAGE_UNKNOWN_NUMBER, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, false, "spam_message_unknown_number_value"));
    }

    private static void addStoragePreferenceValueToMap(HashMap<Value, ConfigInfo> valueMap) {
        valueMap.put(Value.DELETE_OLD_MESSAGE, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, true, "delete_old_message_value"));
        // The limits are STRING entries with default "50", not INTEGER entries. A caller that
        // needs a number has to parse the text; for example, Integer.parseInt("50") gives 50.
        valueMap.put(Value.SMS_LIMIT, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.STRING, "50", "sms_limit_value"));
        valueMap.put(Value.MMS_LIMIT, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.STRING, "50", "mms_limit_value"));
        valueMap.put(Value.RCS_LIMIT, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.STRING, "50", "rcs_limit_value"));
        // STORAGE_TYPE is also held as text, default "0". That pairs with the code-defined
        // Feature.STORAGE_TYPE flag, which defaults to true.
        valueMap.put(Value.STORAGE_TYPE, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.STRING, "0", "storage_type_value"));
        valueMap.put(Value.SIGNATURE_MESSAGE, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, false, "signature_message_value"));
        valueMap.put(Value.CALLBACK_MESSAGE, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, false, "callback_message_value"));
    }

    private static void addSmsPreferenceValueToMap(HashMap<Value, ConfigInfo> valueMap) {
        // SMS values mix two types. Delivery report and reassembly are BOOLEAN, default false.
        // Priority "0", validity period "6" and character encoding "0" are STRING defaults, to be
        // parsed by whoever needs them as numbers.
        valueMap.put(Value.SMS_DELIVERY_REPORT, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, false, "sms_delivery_report_value"));
        valueMap.put(Value.SMS_PRIORITY, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.STRING, "0", "sms_priority_value"));
        valueMap.put(Value.SMS_VALIDITY_PERIOD, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.STRING, "6", "sms_validity_period_value"));
        valueMap.put(Value.SMS_CHARACTER_ENCODING, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.STRING, "0", "sms_character_encoding_value"));
        valueMap.put(Value.SMS_MESSAGE_REASSEMBLY, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, false, "sms_message_reassembly_value"));
    }

    private static void addMmsPreferenceValueToMap(HashMap<Value, ConfigInfo> valueMap) {
        // MMS values, each pairing with a "_visible" Feature of the same stem. The
        // allow-delivery-report, allow-read-report, auto-retrieval and roaming-retrieval entries
        // default to true; the other BOOLEAN entries default to false.
        valueMap.put(Value.MMS_GROUP_MESSAGE, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, false, "mms_group_message_value"));
        valueMap.put(Value.MMS_DELIVERY_REPORT, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, false, "mms_delivery_report_value"));
        valueMap.put(Value.MMS_ALLOW_DELIVERY_REPORT, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, true, "mms_allow_delivery_report_value"));
        valueMap.put(Value.MMS_READ_REPORT, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, false, "mms_read_report_value"));
        valueMap.put(Value.MMS_ALLOW_READ_REPORT, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, true, "mms_allow_read_report_value"));
        valueMap.put(Value.MMS_AUTO_RETRIEVAL, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, true, "mms_auto_retrieval_value"));
        valueMap.put(Value.MMS_RETRIEVAL_DURING_ROAMING, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, true, "mms_retrieval_during_roaming_value"));
        valueMap.put(Value.CONVERT_SMS_TO_MMS, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, false, "convert_sms_to_mms_value"));
        // MAX_MMS_SIZE is PRI text "300". MAX_MMS_SIZE_CODE in the additional group holds the same
        // "300" but as a code-defined entry, so a change to one default does not carry over to the
        // other.
        valueMap.put(Value.MAX_MMS_SIZE, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.STRING, "300", "max_mms_size_value"));
        valueMap.put(Value.MMS_PRIORITY, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.STRING, "1", "mms_priority_value"));
        valueMap.put(Value.MMS_VALIDITY_PERIOD, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.STRING, "6", "mms_validity_period_value"));
        valueMap.put(Value.MMS_CREATION_MODE, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.STRING, "2", "mms_creation_mode_value"));
        valueMap.put(Value.RECEIVE_ADVERTISEMENT, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, false, "receive_advertisement_value"));
    }

    private static void addMessagingPreferenceValueToMap(HashMap<Value, ConfigInfo> valueMap) {
        // The only messaging-section value: PRI, default false. Its name shares the stem of the
        // PRI Feature.SERVICE_MESSAGE entry ("service_message").
        valueMap.put(Value.SERVICE_MESSAGE, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.BOOLEAN, false, "service_message_value"));
    }

    private static void addAdditionalValueToMap(HashMap<Value, ConfigInfo> valueMap) {
        // Code-defined entries take a three-argument form: storage, ValueType and default, with no
        // name string. The SMIL numbers are consistent: image height 320 plus text height 160
        // equals the layout height of 480, and the width is 320.
        valueMap.put(Value.SMIL_LAYOUT_HEIGHT, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.INTEGER, 480));
        valueMap.put(Value.SMIL_LAYOUT_WIDTH, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.INTEGER, 320));
        valueMap.put(Value.SMIL_LAYOUT_IMAGE_HEIGHT, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.INTEGER, 320));
        valueMap.put(Value.SMIL_LAYOUT_TEXT_HEIGHT, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.INTEGER, 160));
        valueMap.put(Value.MAX_MMS_SIZE_CODE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, "300"));
        // A boolean value in the two-argument form, with no ValueType. This is the same form as
        // the code-defined Feature entries.
        valueMap.put(Value.SPLIT_VIEW, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        valueMap.put(Value.RCS_BRAND_TYPE_FULLY, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        valueMap.put(Value.RCS_BRAND_STRING, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, ""));
        valueMap.put(Value.RCS_BRAND_ID, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.INTEGER, 0));
        // NV entries take an NvIds constant as the fourth argument instead of a name string. The
        // PRI entry on the next line holds the same default of zero, but as INTEGER 0 rather than
        // the text "0", so the two must be read with different types.
        valueMap.put(Value.SMS_3GPP_SMSWRITEUICC_NV, new ConfigInfo(ConfigInfo.StorageType.NV, ConfigInfo.ValueType.STRING, "0", NvIds.CMD_SMS_3GPP_SMSWRITEUICC));
        valueMap.put(Value.SMS_3GPP_SMSWRITEUICC, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.INTEGER, 0, "sms_3gpp_sms_write_uicc_value"));
        // SYSTEM_PROPERTY entry whose fourth argument is the property name. It is typed STRING
        // with default "1", which fits Android system properties being read as strings.
        valueMap.put(Value.SMS_GSM_ALPHABET_SYSTEM, new ConfigInfo(ConfigInfo.StorageType.SYSTEM_PROPERTY, ConfigInfo.ValueType.STRING, "1", "persist.gsm.sms.forcegsm7"));
        valueMap.put(Value.DEBUG_MODE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        // Code-defined MMS network settings, all held as STRING. This includes the numeric ones
        // below: timeouts "240" and "60", and retry counts "5".
        valueMap.put(Value.MMSC_ADDRESS, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, "mmsc.operator.example"));
        valueMap.put(Value.SECONDARY_MMSC_ADDRESS, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, "mmsc.operator.example"));
        valueMap.put(Value.PROXY_ADDRESS, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, "123.456.789"));
        valueMap.put(Value.PROXY_PORT, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, "80"));
        valueMap.put(Value.UA_STRING, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, "Vendor-Android-MMS"));
        valueMap.put(Value.UA_PROFILE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, "http://www.google.com/oha/rdf/ua-profile-kila.xml"));
        valueMap.put(Value.MMS_HTTP_TRANSFER_TIMEOUT, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, "240"));
        valueMap.put(Value.MMS_HTTP_RESPONSE_TIMEOUT, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, "60"));
        valueMap.put(Value.MMS_SUBMIT_RETRY, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, "5"));
        valueMap.put(Value.MMS_RETRIEVE_RETRY, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, "5"));
        // NV counterparts of the code-defined MMS network entries above, each keyed by an NvIds
        // constant. The MMSC address, proxy address and both timeout defaults match their
        // code-defined counterparts.
        valueMap.put(Value.MMSC_ADDRESS_NV, new ConfigInfo(ConfigInfo.StorageType.NV, ConfigInfo.ValueType.STRING, "mmsc.operator.example", NvIds.CMD_MMS_MMSC_ADDRESS));
        valueMap.put(Value.PROXY_ADDRESS_WITH_PORT_NV, new ConfigInfo(ConfigInfo.StorageType.NV, ConfigInfo.ValueType.STRING, "123.456.789", NvIds.CMD_MMS_PROXY_WITH_PORT));
        valueMap.put(Value.UA_STRING_NV, new ConfigInfo(ConfigInfo.StorageType.NV, ConfigInfo.ValueType.STRING, "80", NvIds.CMD_MMS_USERAGENT));
        valueMap.put(Value.UA_PROFILE_NV, new ConfigInfo(ConfigInfo.StorageType.NV, ConfigInfo.ValueType.STRING, "80", NvIds.CMD_MMS_PROFILE_URL));
        valueMap.put(Value.MMS_HTTP_TRANSFER_TIMEOUT_NV, new ConfigInfo(ConfigInfo.StorageType.NV, ConfigInfo.ValueType.STRING, "240", NvIds.CMD_MMS_DEVICE_TIMEOUT));
        valueMap.put(Value.MMS_HTTP_RESPONSE_TIMEOUT_NV, new ConfigInfo(ConfigInfo.StorageType.NV, ConfigInfo.ValueType.STRING, "60", NvIds.CMD_MMS_RESPONSE_TIMEOUT));
        valueMap.put(Value.CB_PORT_CHANGABLE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        // The port is text "4370", not an INTEGER. CB_PORT_CHANGABLE on the previous line is
        // code-defined false.
        valueMap.put(Value.CB_PORT, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, "4370"));
        valueMap.put(Value.HIDDEN_MENU_DEVELOPER_MODE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        valueMap.put(Value.HIDDEN_MENU_EDIT_MODE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, true));

        valueMap.put(Value.CURRENT_OPERATOR_SERVICE_MENU_KEY, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, ""));
        // INTEGER entries can hold resource ids. R.drawable constants are ints from the generated
        // R class, so removing or renaming the drawable breaks compilation of this file.
        valueMap.put(Value.EMPTY_VIEW_ICON_RESOURCE_ID, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.INTEGER, R.drawable.ic_compose));
        valueMap.put(Value.PACKAGE_NAME, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, "com.android.mms"));
        // The online album address is PRI, with name "online_album_address_value" and an empty
        // default. The display address and icon just below are code-defined, and the voice mail
        // address is PRI like the album address.
        valueMap.put(Value.ONLINE_ALBUM_ADDRESS, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.STRING, "", "online_album_address_value"));
        valueMap.put(Value.ONLINE_ALBUM_DISPLAY_ADDRESS, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, ""));
        valueMap.put(Value.ONLINE_ALBUM_ICON_RESOURCE_ID, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.INTEGER, R.drawable.ic_message_empty));
        valueMap.put(Value.VOICE_MAIL_ADDRESS, new ConfigInfo(ConfigInfo.StorageType.PRI, ConfigInfo.ValueType.STRING, "", "voice_mail_address_value"));
        valueMap.put(Value.EMPTY_RECIPIENT, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, ""));
        valueMap.put(Value.ANONYMOUS_RECIPIENT, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, ""));
        valueMap.put(Value.MULTIPLE_PACKET_DISTRIBUTION_NETWORK, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        valueMap.put(Value.COUNTRY_ISO, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, ""));
        valueMap.put(Value.COUNTRY_ISO_FOR_NUMBER_FORMAT, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, ""));
        valueMap.put(Value.VOICE_OVER_LTE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        valueMap.put(Value.VOICE_OVER_LTE_CALL, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, false));
        valueMap.put(Value.VOICE_OVER_LTE_CALL_SMALL_ICON_RESOURCE_ID, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.INTEGER, R.drawable.btn_volte_call_lgt_normal));
        // Alias rule bounds as INTEGER entries: minimum 2 and maximum 48. Keep min at or below max
        // when editing either value.
        valueMap.put(Value.ALIAS_RULE_MIN_CHARS, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.INTEGER, 2));
        valueMap.put(Value.ALIAS_RULE_MAX_CHARS, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.INTEGER, 48));
        // The default sort comes from SortOrder.TIME_DESC, not a literal. It must be an
        // int-compatible constant to fit the INTEGER ValueType.
        valueMap.put(Value.SORT_TYPE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.INTEGER, SortOrder.TIME_DESC));
        // The activity is named by a string literal, not a class reference. Moving or renaming
        // that class will not cause a compile error here, so this text must be updated by hand.
        valueMap.put(Value.HIDDEN_MENU_ACTIVITY_CLASS, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, "com.android.mms.hiddenmenu.presenter.HiddenMenuActivity"));
        valueMap.put(Value.HIDDEN_MENU_ACTIVITY_EXTRA_KEY, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, ""));
        // Default taken from DefaultValue.DEFAULT_HIDDEN_CODE_SEQUENCE, so it changes with that
        // constant rather than with this line.
        valueMap.put(Value.HIDDEN_CODE_SEQUENCE, new ConfigInfo(ConfigInfo.StorageType.CODE_DEFINITIION, ConfigInfo.ValueType.STRING, DefaultValue.DEFAULT_HIDDEN_CODE_SEQUENCE));

    }

    /**
     * Returns the static map itself, not a copy, so every caller shares one instance and a put or
     * remove by any caller is seen by all others. A Feature with no entry gives null from get.
     */
    public static HashMap<Feature, ConfigInfo> getFeatureMap() {
        return mFeatureMap;
    }

    /**
     * Returns the shared static Value map itself, so changes made through it are seen everywhere.
     * A Value with no entry gives null from get.
     */
    public static HashMap<Value, ConfigInfo> getValueMap() {
        return mValueMap;
    }
}
