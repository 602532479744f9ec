/*
 * Collects the shared keys of the hidden menu: entry codes, intent actions, fragment and receiver
 * class names, request modes and intent extra names, all compile-time constants.
 */
package com.android.mms.hiddenmenu;

public class HiddenMenuConstant {

    /** Hidden Menu Code */
    public static final int KEYCODE_NONE = -1;
    /**
     * The developer code begins with the full operator code, so any test by prefix would match
     * both.
     */
    public static final String OPERATOR_MENU_CODE = "egassem";
    public static final String DEVELOPER_MENU_CODE = "egassem ved";

    public static final String PACKAGE_NAME = "com.android.mms";

    /** Action names */
    public static final String ACTION_SET_DEBUG_MODE = PACKAGE_NAME + ".action.SET_DEBUG_MODE";
    /**
     * Every action string is built from PACKAGE_NAME, so changing it changes all four actions at
     * once; as constant expressions they are inlined into callers, which must be recompiled to see
     * a change.
     */
    public static final String ACTION_SET_CONFIGURATION = PACKAGE_NAME + ".action.SET_CONFIGURATION";
    public static final String ACTION_SET_VALUE_CONFIG = PACKAGE_NAME + ".action.SET_VALUE_CONFIG";
    public static final String ACTION_SET_CONFIG_ENVIRONMENT = PACKAGE_NAME + ".action.SET_CONFIG_ENVIRONMENT";

    /** Fragment names */
    public static final String SET_VALUE_CONFIG_FRAGMENT = "com.android.mms.hiddenmenu.presenter.developer.SetValueConfigFragment";
    /**
     * Fragment and receiver classes are named by string, so moving or renaming those classes does
     * not update these values.
     */
    public static final String SET_DEBUG_MODE_FRAGMENT = "com.android.mms.hiddenmenu.presenter.developer.SetDebugModeFragment";
    public static final String SET_CONFIG_ENVIRONMENT_FRAGMENT = "com.android.mms.hiddenmenu.presenter.developer.SetConfigEnvironmentFragment";
    public static final String HIDDEN_MENU_RECEIVER = "com.android.mms.hiddenmenu.presenter.HiddenMenuReceiver";

    /** Request modes */
    public static final String REQUEST_MODE_ACTIVITY = "request_mode_activity";
    public static final String REQUEST_MODE_CONFIGURATION = "request_mode_configuration";

    /** extras */
    public static final String EXTRA_REQUEST_MODE = "request_mode";
    public static final String EXTRA_DEBUG_MODE = "debug_mode";
    public static final String EXTRA_MCC = "mcc";
    public static final String EXTRA_MNC = "mnc";
    public static final String EXTRA_COUNTRY_CODE = "country_code";
    public static final String EXTRA_OPERATOR = "operator";
    public static final String EXTRA_SUB_OPERATOR = "sub_operator";
    public static final String EXTRA_VALUE_NAME = "value_name";
    public static final String EXTRA_VALUE_TYPE = "value_type";
    public static final String EXTRA_VALUE = "value";
    public static final String EXTRA_VALUE_NAME_LIST = "value_name_list";
    public static final String EXTRA_VALUE_TYPE_LIST = "value_type_list";
    public static final String EXTRA_VALUE_LIST = "value_list";

    /**
     * These keys reuse the same strings as EXTRA_VALUE_NAME and EXTRA_VALUE_NAME_LIST, so putting
     * a feature name and a value name into one Intent keeps only the one written last.
     */
    public static final String EXTRA_FEATURE_NAME = "value_name";
    public static final String EXTRA_FEATURE_NAME_LIST = "value_name_list";
    public static final String EXTRA_CONFIG_TYPE = "config_type";
}
