/*
 * Answers feature switches and typed configuration values that are decided in code instead of in a
 * resource or file. Feature answers mostly come from matching the build's OPERATOR or SUB_OPERATOR
 * code against an inline list, and fall back to each feature's default support when there is no
 * match. Editable values are read from and written to shared preferences under paired keys. The
 * maximum MMS size is kept in Settings.System instead. SMIL layout sizes, the folder and theme
 * flags and the RCS state are cached by initialize, so queries that read them assume initialize
 * has already run.
 */
package com.android.mms.config;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.mms.config.util.ConfigEnvironmentUtils;
import com.android.mms.config.util.CountryDetectionManager;
import com.android.mms.config.util.MultiSimUtils;
import com.android.mms.config.util.SharedPreferenceUtils;
import com.android.mms.config.util.VoLteStatusManager;
import com.lge.telephony.msim.LGMSimTelephonyManager;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Loader which loads configuration values defined in application code.
 */
public class CodeDefinitionLoader extends ConfigLoader {
    HashMap<Feature, ConfigInfo> mFeatrueMap = ConfigMap.getFeatureMap();
    HashMap<Value, ConfigInfo> mValueMap = ConfigMap.getValueMap();

    /** This string indicates the key value of MMS MAX size which is stored in the provider. **/
    private static final String MMS_SIZE_PROVIDER_KEY = "android.msg.mms.max.size";

    /** Configuration flag for Dual Active */
    public static final String CONFIG_FIELD_DSDA = "CAPP_DSDA";

    /** Configuration Build Flag */
    public static final String CONFIG_PACKAGE = "com.lge.config.ConfigBuildFlags";

    /** SMIL configuration values */
    private int mSmilLayoutMaxWidth;
    /**
     * These pixel sizes are measured once by initSmilLayoutParameters under the orientation
     * current at that moment, and stay zero until initialize runs; getInt then chooses among them
     * by the orientation at each call.
     */
    private int mSmilLayoutMaxHeight;
    private int mSmilLayoutImageHeightLandscape;
    private int mSmilLayoutTextHeightLandscape;
    private int mSmilLayoutImageHeightPortrait;
    private int mSmilLayoutTextHeightPortrait;

    /** Device type configuration values */
    private boolean mIsFolderPhone;
    /**
     * Set only by initBlackThemeModel from a device property, and read back by
     * support(BLACK_THEME_MODEL).
     */
    private boolean mIsBlackThemeModel;

    /** Flags **/
    private boolean mAliasEnabled = false;

    /** Integer Values **/
    private int mAliasRuleMinChars = 2;
    /**
     * The alias length limits live only in this instance; setValue(int) changes them without
     * persisting, so a new loader starts again from 2 and 48.
     */
    private int mAliasRuleMaxChars = 48;

    /** MultiPane Layout */
    private boolean mSplitView = false;

    /** RCS Feature */
    private static final int RCS_FEATURE_DISABLED = 0;
    private static final int RCS_FEATURE_ENABLED_SERVICE_ON = 1;
    private static final int RCS_FEATURE_ENABLED_SERVICE_OFF = 2;
    /**
     * This is static, so the RCS state is shared by every instance of this loader; it starts
     * disabled until initRcsFeature sets it.
     */
    private static int sRcsFeature = RCS_FEATURE_DISABLED;

    /** Constant values **/
    private static final boolean DEFAULT_CB_PORT_CHANGABLE = false;
    private static final boolean DEBUG_MODE_DEFAULT = false;
    private static final int DEFAULT_CB_PORT = 4370;
    private static final int DEFAULT_HTTP_RESPONSE_TIMEOUT = 60;
    /**
     * These static defaults are computed once at class load, and getString returns them whenever
     * the matching preference has never been written.
     */
    private static final int DEFAULT_HTTP_TRANSFER_TIMEOUT = DefaultValue.getDefaultHttpTransferTimeout();
    private static final int DEFAULT_MMS_SUBMIT_RETRY = DefaultValue.getDefaultMmsSubmitRetryCount();
    private static final int DEFAULT_MMS_RETRIEVE_RETRY = DefaultValue.getDefaultMmsRetrieveRetryCount();
    private static final String DEFAULT_MMSC_ADDRESS = DefaultValue.getDefaultMmscAddress();
    private static final String DEFAULT_MMSC_SECONDARY_ADDRESS = DefaultValue.getDefaultMmscSecondaryAddress();
    private static final String DEFAULT_MMS_PROXY = DefaultValue.getDefaultMmsProxy();
    private static final String DEFAULT_MMS_PROXY_PORT = "80";
    /**
     * Instance initializers run after the superclass constructor returns, so this reads mContext
     * as the superclass left it; the two UA defaults below depend on it and must stay declared
     * after it.
     */
    private final String RESELLER_ID = ConfigEnvironmentUtils.getResellerId(mContext);
    private final String DEFAULT_UA_STRING = DefaultValue.getDefaultMmsUaString(RESELLER_ID);
    private final String DEFAULT_UA_PROFILE = DefaultValue.getDefaultMmsUAProfile(RESELLER_ID);
    /**
     * These hidden menu modes are kept only in memory: setValue(boolean) sets them, getBoolean
     * returns them, and neither is persisted.
     */
    private boolean mIsHiddenMenuDeveloperMode;
    private boolean mIsHiddenMenuEditMode;
    
    public CodeDefinitionLoader(Context context) {
        super(context);
    }

    @Override
    public void initialize(Context context) {
        // Fills the cached fields that support and getInt read later; until this runs the SMIL
        // sizes are 0 and the folder and theme flags are false.
        initSmilLayoutParameters(context);
        initFolderPhone(context);
        initBlackThemeModel();
        initRcsFeature();
    }

    @Override
    public void onInitialized() {
        // Copies the persisted max MMS size, or "0" if none was saved, into Settings.System, which
        // is where getString(MAX_MMS_SIZE_CODE) reads it and where setValue writes it.
        Settings.System.putString(mContext.getContentResolver(),
                MMS_SIZE_PROVIDER_KEY, SharedPreferenceUtils.getValue("max_mms_size_value", "0"));
    }

    @Override
    public boolean support(Feature key) {
        // Each case either returns cached state or resolves an operator list through isSupported
        // or isNotSupported, which use the feature's default support when the code does not match.
        // Any Feature not listed here throws.
        switch (key) {
        case FOLDER_TYPE:
            return mIsFolderPhone;

        // 3rd party application support list : add operator name below
        // For example, if you add "KDDI" for URL Guard support, modify
        // as isSupported(key, new String[] {"KDDI"})
        case URL_GUARD:
            // This is an exclusion list: a matching OPERATOR turns the feature off, and any other
            // operator gets the feature's default.
            return isNotSupported(key, new String[] {
                    "VZW", "SPR", "USC", "ACG", "CRK", "LRA"});

        case QWERTY_KEYBOARD:
            return isSupportQwertyKeyboard();
        case BROADCAST_MESSAGE:
            return isSupported(key, new String[] { "KT","LGU","SKT"});
        case MULTI_FORWARD:
            return isSupported(key, new String[] { "CMCC"});
        case SMSC_PREFERENCE_ON_FIRST_DEPTH:
            return isSupported(key, new String[] {"KT","LGU","SKT" });
        case ENABLE_WRITE_DB_WITHOUT_DEFAULT_APP:
            return isSupported(key, new String[] {"KT","LGU","SKT" });
        case HIDE_NOTIFICATION_SETTING_BY_DEFAULT_APP:
            return isSupported(key, new String[] {"KT","LGU","SKT" });
        case HIDE_SPAM_SETTING_BY_DEFAULT_APP:
            return isSupported(key, new String[] { "KT","LGU"});
        case DSDA_TAB_SETTING:
            return isTabSettingMode(key);
        case SETTING_SUMMARY:
            return isSupported(key, new String[] {"VZW"});
        case STORE_TEXTLINK_HELPTIP_IN_GLOBAL_PREF:
            return isSupported(key, new String[] {"VZW"});
        // MULTISIM falls through, so both keys share the multi-SIM check.
        case MULTISIM:
        case COST_SAVE_MODE:
            return MultiSimUtils.isMultiSimEnabled();

        case SPLIT_VIEW:
            return mSplitView;

        case RCS_FEATURE:
            return isRcsFeatureEnabled();
        case RCS_SERVICE:
            return isRcsServiceOn();

        case UPDATE_JOYN_DATABASE:
            return isSupported(key, new String[] {"SKT"});
        case STORAGE_TYPE:
            return isNotSupported(key, new String[] {"DCM"});
            
        case MMS_TRANSFER_RESPONSE_TIMEOUT:
            return isSupported(key, new String[] { "VZW", "USC", "MPCS", "CRK"});

        case MMS_RESIZE_ON_RETRY:
            return isSupported(key, new String[] { "VZW"});

        case NV_DB_USAGE:
            return isSupported(key, new String[] { "VZW", "USC", "SPR", "CRK", "ACG", "LRA" });

        case BLOCK_HIDDEN_MENU_WITH_SPC:
            // Both the operator and the sub operator must pass. Each check falls back to the
            // default when its code does not match, so a non-matching build can still return true
            // if the default is true.
            return (isSupported(key, new String[] { "SPR" }) && isSupportedOnSubOperator(key, new String[] { "TRF" }));

        case HIDDEN_MENU:
            // Any build type other than "user", such as eng or userdebug, enables the hidden menu.
            return (!BUILD_TYPE.equals("user"));
        case BLACK_THEME_MODEL:
            return mIsBlackThemeModel;
        case SCHEDULED_MESSAGE:
            return isScheduledMessageSupported(key);
        case USE_ALIAS_NUMBER:
            return mAliasEnabled;
        case MARK_AS_READ:
            return isSupported(key, new String[] { "CT","ATT" });
        case SAVED_BOX:
            return isNotSupported(key, new String[] { "VZW", "SPR", "USC", "ACG", "LRA" });
        case SIM_BOX:
            return isSimBoxSupported(key);
        case SPLIT_CONVERSATION:
            return isSupported(key, new String[] {"CT"});
        case SHOW_UNREAD_COUNT_WITH_TOTAL_COUNT:
            return isSupported(key, new String[] {"CT", "CUCC", "CMCC"});
        case SORT_CONVERSATION:
            return isSupported(key, new String[] {"CT", "CUCC", "CMCC"});
        case ENHANCED_CALLER_ID:
            return isSupported(key, new String[] {"ATT"});
        case SHOW_DELETE_ICON_ON_TITLE_AREA:
            return isSupported(key, new String[] {"ATT"});
        case FORCE_SHOW_TOP:
            return isSupported(key, new String[] {"SPR", "USC"});
        case VERIFIED_MESSAGE:
            return isSupported(key, new String[] {"KT"});
        case VENDOR_SPECIFIC_EMOJI:
            return isSupported(key, new String[] {"DCM"});          
        case TALKBACK_CHECK_BOX_LATER:
            return isSupported(key, new String[] {"KT", "LGU", "SKT" });
        case KPAS:
            return isSupported(key, new String[] {"KT", "LGU", "SKT"});
            
        // Reaching this means the key was routed to this loader but has no case here.
        default:
            // This exception is called only on purpose!, if occurs this, fix it.
            throw new IllegalStateException("Getting feature from the code definition loader is failed");
        }
    }

    @Override
    public boolean getBoolean(Value key) {
        // Split view and the hidden menu modes come from in-memory fields; debug mode and the CB
        // port flag come from persisted preferences; the VoLTE answers are looked up by
        // VoLteStatusManager on every call.
        switch (key) {
        case SPLIT_VIEW:
            return mSplitView;
        case RCS_BRAND_TYPE_FULLY:
            return isRcsBrandTypeFully();
        case DEBUG_MODE:
            // The preference key here must match the one used by setValue(DEBUG_MODE) or writes
            // will never be seen.
            return SharedPreferenceUtils.getValue("debug_mode_value", DEBUG_MODE_DEFAULT);
        case CB_PORT_CHANGABLE:
            return SharedPreferenceUtils.getValue("kr_cb_port_changer_value", DEFAULT_CB_PORT_CHANGABLE);
        case HIDDEN_MENU_DEVELOPER_MODE:
            return mIsHiddenMenuDeveloperMode;
        case HIDDEN_MENU_EDIT_MODE:
            return mIsHiddenMenuEditMode;
        case MULTIPLE_PACKET_DISTRIBUTION_NETWORK:
            return VoLteStatusManager.isMultiplePacketDistributionNetworkSupported(mContext);
        case VOICE_OVER_LTE:
            return VoLteStatusManager.isVoLteSupported(mContext);
        case VOICE_OVER_LTE_CALL:
            return VoLteStatusManager.getVoLteCall();
            
        default:
            // This exception is called only on purpose!, if occurs this, fix it.
            throw new IllegalStateException("Reading from the code definition loader is failed.");
        }
    }

    @Override
    public int getInt(Value key) {
        switch (key) {
        case SMIL_LAYOUT_WIDTH:
            // The orientation is read on every call, so the value swaps when the device rotates:
            // landscape returns the stored width, anything else returns the stored height.
            return mContext.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE ? mSmilLayoutMaxWidth : mSmilLayoutMaxHeight;
        case SMIL_LAYOUT_HEIGHT:
            return mContext.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE ? mSmilLayoutMaxHeight : mSmilLayoutMaxWidth;
        case SMIL_LAYOUT_IMAGE_HEIGHT:
            return mContext.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE ?
                    mSmilLayoutImageHeightLandscape : mSmilLayoutImageHeightPortrait;
        case SMIL_LAYOUT_TEXT_HEIGHT:
            return mContext.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE ?
                            mSmilLayoutTextHeightLandscape : mSmilLayoutTextHeightPortrait;
        case RCS_BRAND_ID:
            return ResourceId.getRcsBrandId();
        case EMPTY_VIEW_ICON_RESOURCE_ID:
            return ResourceId.getEmptyViewResourceId();
        case ONLINE_ALBUM_ICON_RESOURCE_ID:    
            return ResourceId.getOnlineAlbumIconResourceId();
        case VOICE_OVER_LTE_CALL_SMALL_ICON_RESOURCE_ID:
            return VoLteStatusManager.getHdCallSmallIcon();
            
        case ALIAS_RULE_MIN_CHARS:
            return mAliasRuleMinChars;
        case ALIAS_RULE_MAX_CHARS:
            return mAliasRuleMaxChars;
        case SORT_TYPE:
            // Returns SortOrder.TIME_DESC until setValue(SORT_TYPE) has stored a choice.
            return SharedPreferenceUtils.getValue("sort_by_time_value", SortOrder.TIME_DESC);
        default:
            // This exception is called only on purpose!, if occurs this, fix it.
            throw new IllegalStateException("Reading from the code definition loader is failed.");
        }
    }
    /**
     * The string resource is resolved on each call, so the text follows the current locale.
     */
    private String getAnonymousRecipient() {
        return mContext.getString(ResourceId.getAnonymousRecipientResourceId());
    }
    
    private String getEmptyRecipient() {
        return mContext.getString(ResourceId.getEmptyRecipientResourceId());
    }
    
    private String getOnlineDisplayAddress() {
        return mContext.getString(ResourceId.getOnlineDisplayAddressResourceId());
    }
    
    @Override
    public float getFloat(Value key) {
        // Every key yields 0, since no float values are defined here.
        return 0f;
    }

    @Override
    public String getString(Value key) {
        switch (key) {
        case MMSC_ADDRESS:
            // Each preference key below is the same one that setValue(String) writes, so a value
            // stored there is returned here and the default applies only until the first write.
            return SharedPreferenceUtils.getValue("mmsc_address_value", DEFAULT_MMSC_ADDRESS);
        case SECONDARY_MMSC_ADDRESS:
            return SharedPreferenceUtils.getValue("secondary_mmsc_address_value",
                    DEFAULT_MMSC_SECONDARY_ADDRESS);
        case PROXY_ADDRESS:
            return SharedPreferenceUtils.getValue("mms_proxy_value", DEFAULT_MMS_PROXY);
        case PROXY_PORT:
            return SharedPreferenceUtils.getValue("mms_proxy_port_value",
                    DEFAULT_MMS_PROXY_PORT);
        case UA_STRING:
            return SharedPreferenceUtils.getValue("ua_string_value", DEFAULT_UA_STRING);
        case UA_PROFILE:
            return SharedPreferenceUtils.getValue("ua_profile_value", DEFAULT_UA_PROFILE);
        case MMS_HTTP_TRANSFER_TIMEOUT:
            // Timeouts and retry counts are kept as strings, so callers must parse them; the
            // numeric defaults are turned into text with String.valueOf.
            return SharedPreferenceUtils.getValue("mms_http_transfer_timeout_value",
                    String.valueOf(DEFAULT_HTTP_TRANSFER_TIMEOUT));
        case MMS_HTTP_RESPONSE_TIMEOUT:
            return SharedPreferenceUtils.getValue("mms_http_response_timeout_value",
                    String.valueOf(DEFAULT_HTTP_RESPONSE_TIMEOUT));
        case MMS_SUBMIT_RETRY:
            return SharedPreferenceUtils.getValue("mms_submit_retry_value",
                    String.valueOf(DEFAULT_MMS_SUBMIT_RETRY));
        case MMS_RETRIEVE_RETRY:
            return SharedPreferenceUtils.getValue("mms_retrieve_retry_value",
                    String.valueOf(DEFAULT_MMS_RETRIEVE_RETRY));
        case MAX_MMS_SIZE_CODE:
            // Read from Settings.System, which returns null if the key has never been written, for
            // example before onInitialized or setValue has stored a size.
            return Settings.System.getString(mContext.getContentResolver(), MMS_SIZE_PROVIDER_KEY);
        case RCS_BRAND_STRING:
            return getRcsBrandString();
        case CB_PORT:
            return SharedPreferenceUtils.getValue("kr_cb_port_value", String.valueOf(DEFAULT_CB_PORT));
        case CURRENT_OPERATOR_SERVICE_MENU_KEY:
            return getOperatorServiceMenuKey();
        case PACKAGE_NAME:
            return getPakcageName();
            
        case ONLINE_ALBUM_DISPLAY_ADDRESS:
              return getOnlineDisplayAddress();
        case EMPTY_RECIPIENT:
              return getEmptyRecipient();
        case ANONYMOUS_RECIPIENT:
              return getAnonymousRecipient();
        case COUNTRY_ISO:
            return CountryDetectionManager.getCurrentCountryIso();

        case COUNTRY_ISO_FOR_NUMBER_FORMAT:
            return getCountryIsoForNumberFormat();
        case HIDDEN_MENU_ACTIVITY_CLASS:
            return "com.android.mms.hiddenmenu.presenter.HiddenMenuActivity";
        case HIDDEN_MENU_ACTIVITY_EXTRA_KEY:
            return "hidden_code";
        case HIDDEN_CODE_SEQUENCE:
            return DefaultValue.DEFAULT_HIDDEN_CODE_SEQUENCE;
        default:
            // Only the keys above are readable here; any other String key throws.
            throw new IllegalStateException("Writing to the code definition loader is not allowed.");
        }
    }

    private String getPakcageName() {
        // Falls back to the ConfigInfo default for PACKAGE_NAME when the context reports a null or
        // empty name.
        String packageName = mContext.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            packageName = getConfigInfo(Value.PACKAGE_NAME).getDefaultString();
        }

        return packageName;
    }

    private String getOperatorServiceMenuKey() {
        // Maps the operator code to the preference key of its service menu; operators not listed
        // get an empty string.
        String operatorMenuKey = "";
        if (OPERATOR.equals("SPR")) {
            operatorMenuKey = "spr_service_menu_value";
        } else if (OPERATOR.equals("USC")) {
            operatorMenuKey = "usc_service_menu_value";
        } else if (OPERATOR.equals("SKT")) {
            operatorMenuKey = "skt_service_menu_value";
        } else if (OPERATOR.equals("KT")) {
            operatorMenuKey = "kt_service_menu_value";
        } else if (OPERATOR.equals("LGU")) {
            operatorMenuKey = "lgu_service_menu_value";
        }
        return operatorMenuKey;
    }

    @Override
    public void setValue(Value key, String value) {
        // Only these keys are writable; each writes the preference key that getString reads, and
        // any other key throws.
        switch (key) {
        case MMSC_ADDRESS:
            SharedPreferenceUtils.setValue("mmsc_address_value", value);
            break;
        case SECONDARY_MMSC_ADDRESS:
            SharedPreferenceUtils.setValue("secondary_mmsc_address_value", value);
            break;
        case PROXY_ADDRESS:
            SharedPreferenceUtils.setValue("mms_proxy_value", value);
            break;
        case PROXY_PORT:
            SharedPreferenceUtils.setValue("mms_proxy_port_value", value);
            break;
        case UA_STRING:
            SharedPreferenceUtils.setValue("ua_string_value", value);
            break;
        case UA_PROFILE:
            SharedPreferenceUtils.setValue("ua_profile_value", value);
            break;
        case MMS_HTTP_TRANSFER_TIMEOUT:
            SharedPreferenceUtils.setValue("mms_http_transfer_timeout_value", value);
            break;
        case MMS_HTTP_RESPONSE_TIMEOUT:
            SharedPreferenceUtils.setValue("mms_http_response_timeout_value", value);
            break;
        case MMS_SUBMIT_RETRY:
            SharedPreferenceUtils.setValue("mms_submit_retry_value", value);
            break;
        case MMS_RETRIEVE_RETRY:
            SharedPreferenceUtils.setValue("mms_retrieve_retry_value", value);
            break;
        case MAX_MMS_SIZE_CODE:
            // The MMS size goes to Settings.System and not to preferences, matching how getString
            // reads it.
            Settings.System.putString(mContext.getContentResolver(), MMS_SIZE_PROVIDER_KEY, value);
            break;
        case CB_PORT:
            SharedPreferenceUtils.setValue("kr_cb_port_value", value);
            break;
        default:
            throw new IllegalStateException("Writing to the code definition loader is not allowed.");
        }
    }

    @Override
    public void setValue(Value key, float value) {
        // Float values cannot be written; every call throws.
        throw new IllegalStateException("Writing to the code definition loader is not allowed.");
    }

    @Override
    public void setValue(Value key, int value) {
        switch (key) {
        case ALIAS_RULE_MIN_CHARS:
            // Stored only in memory; this is not persisted.
            mAliasRuleMinChars = value;
            break;
        case ALIAS_RULE_MAX_CHARS:
            mAliasRuleMaxChars = value;
            break;
        case SORT_TYPE:
            SharedPreferenceUtils.setValue("sort_by_time_value", value);
            break;
        default:
            throw new IllegalStateException("Writing to the code definition loader is not allowed.");
        }
    }

    @Override
    public void setValue(Value key, boolean value) {
        switch (key) {
        case SPLIT_VIEW:
            // Split view is held only in memory, while debug mode and the CB port flag below are
            // persisted.
            mSplitView = value;
            break;
        case DEBUG_MODE:
            SharedPreferenceUtils.setValue("debug_mode_value", value);
            break;
        case CB_PORT_CHANGABLE:
            SharedPreferenceUtils.setValue("kr_cb_port_changer_value", value);
            break;
        case HIDDEN_MENU_DEVELOPER_MODE:
            mIsHiddenMenuDeveloperMode = value;
            break;
        case HIDDEN_MENU_EDIT_MODE:
            mIsHiddenMenuEditMode = value;
            break;
        default:
            throw new IllegalStateException("Writing to the code definition loader is not allowed.");
        }
    }

    /**
     * Get whether this new code should be supported on the given operator
     */
    private boolean isSupported(Feature key, String[] supportOperators) {
        // Returns true on a match. Otherwise the feature's default decides, so an unlisted
        // operator can still be supported if the default is true.
        if (isMatchedOperator(supportOperators, OPERATOR)) return true;

        // Use default value if the operator is not matched
        return getDefaultSupport(key);
    }

    /**
     * Get whether this new code should be supported on the given sub operator
     */
    private boolean isSupportedOnSubOperator(Feature key, String[] supportOperators) {
        // This is the same rule as isSupported, but it matches against SUB_OPERATOR instead of
        // OPERATOR.
        if (isMatchedOperator(supportOperators, SUB_OPERATOR)) return true;

        // Use default value if the sub operator is not matched
        return getDefaultSupport(key);
    }

    /**
     * Get whether this new code should not be supported on the given operator
     */
    private boolean isNotSupported(Feature key, String[] unSupportOperators) {
        // A match forces false. With no match the default decides, so OPERATOR "VZW" against the
        // list {"VZW"} gives false, and any other code gives the default.
        if (isMatchedOperator(unSupportOperators, OPERATOR)) return false;

        // Use default value if the operator is not matched
        return getDefaultSupport(key);
        
    }

    /**
     * Get whether this new code should not be supported on the given sub operator
     */
    private boolean isNotSupportedOnSubOperator(Feature key, String[] unSupportOperators) {
        if (isMatchedOperator(unSupportOperators, SUB_OPERATOR)) return false;

        // Use default value if the sub operator is not matched
        return getDefaultSupport(key);
    }

    /**
     * Judge that given operator code is matched
     *
     * @param operators the code array to search
     * @param operatorCode the code to search on operators
     * @return if operatorCode is one of codes in operators, true; otherwise, false
     */
    private boolean isMatchedOperator(String[] operators, String operatorCode) {
        boolean matched = false;

        // A null list or a null or empty code counts as no match, so the callers fall back to the
        // feature default.
        if (operators == null || TextUtils.isEmpty(operatorCode)) return matched;

        for (String n : operators) {
            // The comparison is exact and case-sensitive: "KT" matches "KT" but "kt" does not.
            // Null entries never match.
            if (operatorCode.equals(n)) {
                matched = true;
                break;
            }
        }

        return matched;
    }
    @SuppressWarnings("deprecation")
    private void initSmilLayoutParameters(Context context) {
        // Initialize width and height for smil layouts.
        // On landscape mode, width and heigth would be configured as portrait mode.
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels and rounds half up: 360dp at density 3.0 gives 360*3+0.5 = 1080.5,
        // which truncates to 1080.
        mSmilLayoutMaxWidth = (int) (context.getResources().getConfiguration().screenWidthDp * scale + 0.5f);
        mSmilLayoutMaxHeight = (int) (context.getResources().getConfiguration().screenHeightDp * scale + 0.5f);
        // The available height is split 90/10 between image and text: a height of 1920 gives an
        // image of 1728 and text of 192. The portrait pair applies the same split to the width.
        mSmilLayoutImageHeightLandscape = (int) (mSmilLayoutMaxHeight * 0.9f);
        mSmilLayoutTextHeightLandscape = (int) (mSmilLayoutMaxHeight * 0.1f);
        mSmilLayoutImageHeightPortrait = (int) (mSmilLayoutMaxWidth * 0.9f);
        mSmilLayoutTextHeightPortrait = (int) (mSmilLayoutMaxWidth * 0.1f);
    }
    
    private void initFolderPhone(Context context){
      // A 12-key hardware keyboard marks the device as a folder phone; any other keyboard type,
      // including none, clears the flag.
      Configuration cf = mContext.getResources().getConfiguration(); 
        if (cf.keyboard == Configuration.KEYBOARD_12KEY) {
            mIsFolderPhone = true;
        } else {
            mIsFolderPhone = false;
        }
    }
    
    private void initBlackThemeModel() {
        String deviceName = SystemProperties.get("ro.product.device");
        // Only a non-empty device name that starts with the fixed prefix sets the flag; a missing
        // property leaves it false.
        if (!TextUtils.isEmpty(deviceName) && deviceName.startsWith("zee")) {
            mIsBlackThemeModel = true;
        } else {
            mIsBlackThemeModel = false;
        }
    }
    
    /**
     * Read whether boolean type value is true or false
     */
    private boolean getConfigBuildFlag(String fieldName) {
        boolean retVal = false;
        try {
            // The build-flag class and its field are looked up by name through reflection; if
            // either is missing, or the field is not boolean, the exception is caught, a stack
            // trace is printed and false is returned.
            Field field = Class.forName(CONFIG_PACKAGE).getDeclaredField(fieldName);
            field.setAccessible(true);
            // For a static field the object passed to Field.getBoolean is ignored, so passing the
            // Class object here still reads the static value.
            retVal = field.getBoolean(Class.forName(CONFIG_PACKAGE));
        } catch (Exception e) {
            e.printStackTrace();
            retVal = false;
            return retVal;
        }
        return retVal;
    }
    
    private boolean isTabSettingMode(Feature key) {
        // True when the dual-active build flag is set. Otherwise it needs dual-SIM dual activation
        // for COUNTRY_CODE and an isSupported pass, which also succeeds through the feature
        // default when the operator is not listed.
        if (getConfigBuildFlag(CONFIG_FIELD_DSDA) || (MultiSimUtils.isDualSimDualActivation(COUNTRY_CODE) && isSupported(key, new String[] { "CT", "CMCC" }))) {
            return true;
        }
        return false;
    }    
    
    private boolean isSupportQwertyKeyboard() {
        // The keyboard type is read from the current configuration on each call and is not cached.
        int keyboard = mContext.getResources().getConfiguration().keyboard;
        if(keyboard == Configuration.KEYBOARD_QWERTY) {
             return true;
        }
        
        return false;
    }
    private void initRcsFeature() {
        setRcsFeature();
    }
    
    /**
     * The feature counts as enabled in both enabled states, whether the service is on or off; only
     * the disabled state returns false.
     */
    private boolean isRcsFeatureEnabled() {
        if (sRcsFeature == RCS_FEATURE_ENABLED_SERVICE_ON
                || sRcsFeature == RCS_FEATURE_ENABLED_SERVICE_OFF) {
            return true;
        }
        return false;
    }

    private boolean isRcsServiceOn() {
        if (sRcsFeature == RCS_FEATURE_ENABLED_SERVICE_ON) {
            return true;
        }
        return false;
    }

    private void setRcsFeature() {
        // Stores the service-on state, so once initialize has run both RCS_FEATURE and RCS_SERVICE
        // report true.
        sRcsFeature = RCS_FEATURE_ENABLED_SERVICE_ON;
    }
    
    private boolean isRcsBrandTypeFully() {
        // Constant false, so getBoolean(RCS_BRAND_TYPE_FULLY) reports false.
        return false;
    }

    private String getRcsBrandString() {
        // Resolves the same resource id that getInt(RCS_BRAND_ID) returns, as text.
        return mContext.getString(ResourceId.getRcsBrandId());
    }
    
    private boolean isScheduledMessageSupported(Feature key) {
        // The CDMA check runs first and overrides the list, so a CDMA operator gets false even
        // when its code is not listed.
        if (ConfigEnvironmentUtils.isCdmaOperator()) {
            return false;
        }
        return isNotSupported(key, new String[] { "VZW", "SPR", "USC", "ACG", "LRA" });
    }
    
    private boolean isSimBoxSupported(Feature key) {
        if (OPERATOR.equals("DCM")) {
            // For this operator the answer depends on the SIM in the default subscription, not on
            // the feature default.
            int subscription = LGMSimTelephonyManager.getDefault().getDefaultSubscription();
            SimInfoItem simInfoItem = new SimInfoItem(mContext, subscription);
            String simOperator = String.valueOf(simInfoItem.getMcc()) + simInfoItem.getMnc();
            // The MCC and MNC are joined as text and compared exactly against two fixed codes; any
            // other SIM returns false.
            if (simOperator != null && ((simOperator.equals("44010") || (simOperator.equals("440010"))))) {
                return true;
            }
            return false;
        } else {
            return isNotSupported(key, new String[] {
                    "VZW", "SPR", "USC", "ACG",
                    "LRA", "CT", "CMCC", "CUCC" });
        }
    }

    private String getCountryIsoForNumberFormat() {
        String countryIso = COUNTRY_CODE;
        // These three operator codes always format numbers as "KR"; every other operator uses the
        // detected country ISO.
        if (OPERATOR.equals("KT") || OPERATOR.equals("LGU")
                || OPERATOR.equals("SKT")) {
            countryIso = "KR";
        } else {
            countryIso = CountryDetectionManager.getCurrentCountryIso();
        }
        return countryIso;
    }
}
