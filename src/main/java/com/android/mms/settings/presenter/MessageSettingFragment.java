/*
 * Builds the top-level messaging settings screen from R.xml.messaging_preference. It drops entries
 * by feature flag, fills in summaries, and enables entries according to whether the app holds
 * default-messaging authority. onAttach stores the context and onCreate runs initialize, which
 * looks up the preferences and starts the ACMS presenter; onResume re-applies enabled states and
 * onDestroy finishes that presenter. A text-link checkbox change is always vetoed and then
 * applied, or not, by a confirmation dialog. restoreDefaultSetting clears stored values, reloads
 * config and rebuilds the whole screen, and key presses are matched against a configured sequence
 * that opens a hidden-code editor.
 */
package com.android.mms.settings.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Toast;

import com.android.mms.R;
import com.android.mms.base.dialog.ICommonAlertDialogView;
import com.android.mms.base.dialog.ITwoButtonEditorAlertDialogView;
import com.android.mms.base.dialog.presenter.TwoButtonEditorAlertDialogPresenter;
import com.android.mms.base.dialog.view.OkCancelAlertDialogView;
import com.android.mms.base.dialog.view.TwoButtonEditorAlertDialogView;
import com.android.mms.base.options.IOptionInvoker;
import com.android.mms.base.options.presenter.OptionHelper;
import com.android.mms.base.preference.ISummarizableListPreferenceView;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.base.theme.IThemeDatabaseModel;
import com.android.mms.base.theme.model.ThemeDatabaseModel;
import com.android.mms.base.util.DefaultMessageUtils;
import com.android.mms.config.ConfigFactory;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;
import com.android.mms.config.util.SharedPreferenceUtils;
import com.android.mms.conversationtheme.presenter.ConversationThemeActivity;
import com.android.mms.settings.IAcmsPreferencePresenter;
import com.android.mms.settings.IRestoreDefaultSettingPresenter;
import com.android.mms.settings.presenter.optionmenu.MessageSettingOptionHelper;
import com.android.mms.settings.view.EditSmscPreferenceView;

/**
 * With this fragment:
 * Users can set messaging option.
 */
public class MessageSettingFragment extends PreferenceFragmentBase
implements Preference.OnPreferenceChangeListener, IRestoreDefaultSettingPresenter {
    private static final String TAG = "MessageSettingFragment";

    /**
     * The attaching Activity, set in onAttach; every later step reads it, so the methods below
     * assume the fragment is already attached.
     */
    private Context mContext;
    private Preference mStorageMenu;
    private Preference mSmsMenu;
    private Preference mMmsMenu;
    private Preference mGroupConvMenu;
    private Preference mConversationskinMenu;
    private Preference mNotificationMenu;
    private Preference mCmasMenu;
    public  Preference mQuickMessage;
    public  Preference mUrlGuard;
    public  ISummarizableListPreferenceView mSendMessageWithEnterKey;
    public  Preference mSendMessageWithEnterKeyInQwertyModel;
    private OptionHelper mOptionHelper;
    private ISummarizableListPreferenceView mCharacterencoding;
    private ISummarizableListPreferenceView mMmsCreationMode;
    private EditSmscPreferenceView mSmscEditPreference;
    private CheckBoxPreference mTextLinkMenu;

    private static final String NOTIFICATION_SETTING_KEY = "notification_setting_value";
    private static final String SPAM_MESSAGE_SETTING_KEY = "spam_message_setting_value";

    private IAcmsPreferencePresenter mAcmsPrefPresenter;

    /**
     * How many chunks of the hidden key sequence have matched in a row; validateHiddenCode
     * advances it and puts it back to 0 on a mismatch or a full match.
     */
    private int mHiddenCodeIndex;
    /**
     * Enabling the options menu is what makes onPrepareOptionsMenu run; the items themselves come
     * from mOptionHelper.
     */
    public MessageSettingFragment() {
        // Be sure to call the super class.
        super();
        // Set Option Menu Visible.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
        // Created after initialize, so the option helper is handed a fragment whose preference
        // fields are already set.
        mOptionHelper = new MessageSettingOptionHelper(mContext, this);

        // The same authority check drives setAllPreferenceEnabled, which disables most entries in
        // this case.
        if (!DefaultMessageUtils.hasAuthorityOnDefaultMessageApp(mContext)) {
            Toast.makeText(mContext, R.string.default_sms_app_preference_noti, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume because the default messaging app may have changed while the
        // screen was hidden, for example after tapping the default_sms_app_value entry.
        setAllPreferenceEnabled();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initialize has created the ACMS
        // presenter.
        destroyAcmsPreference();
    }

    /**
     * Initialize Preference.
     */
    private void initialize() {
        // Looks up every field from the current screen; restoreDefaultSetting calls this again
        // after re-inflating, because references kept from the old screen would point at discarded
        // preferences.
        Preference mDefaultMessageAppMenu = findPreference("default_sms_app_value");
        if (FeatureConfig.support(Feature.ENABLE_WRITE_DB_WITHOUT_DEFAULT_APP)) {
            mDefaultMessageAppMenu.setSummary(R.string.default_sms_app_preference_summary_kr_new);
        } else {
            mDefaultMessageAppMenu.setSummary(R.string.default_sms_app_preference_summary_global_new);
        }
        mStorageMenu = findPreference("storage_setting_value");
        mSmsMenu = findPreference("sms_setting_value");
        mMmsMenu = findPreference("mms_setting_value");
        mGroupConvMenu = findPreference("group_conversation_setting_value");
        mConversationskinMenu = findPreference("conversation_theme_setting_value");
        mNotificationMenu = findPreference(NOTIFICATION_SETTING_KEY);
        mQuickMessage = findPreference("quick_message_value");
        mUrlGuard = (CheckBoxPreference) findPreference("url_guard_value");
        mSendMessageWithEnterKey = (ISummarizableListPreferenceView)
                findPreference("send_message_with_enter_key_value");
        mSendMessageWithEnterKeyInQwertyModel =
                (CheckBoxPreference) findPreference("send_message_with_enter_key_in_qwerty_model_value");
        
        mTextLinkMenu = (CheckBoxPreference) findPreference("text_link_value");
        // Only the text-link entry sends its changes to onPreferenceChange.
        mTextLinkMenu.setOnPreferenceChangeListener(this);
        mCmasMenu = findPreference("emergency_alert_setting_value");
        mCharacterencoding = (ISummarizableListPreferenceView)
                findPreference("sms_character_encoding_value");
        mMmsCreationMode = (ISummarizableListPreferenceView)
                findPreference("mms_creation_mode_value");
        mSmscEditPreference = (EditSmscPreferenceView) findPreference("smsc_address_value");
        EditSmscPreferencePresenter editsmscprefpresenter =
                new EditSmscPreferencePresenter(mSmscEditPreference,
                        mSmscEditPreference);
        Preference mRCSMessages = findPreference("rcs_setting_value");
        // The title is formatted with the brand string from ValueConfig.
        mRCSMessages.setTitle(
                getString(R.string.pref_setting_rcs_title, ValueConfig.getString(Value.RCS_BRAND_STRING)));
        setSummmary();
        initializeAcmsPreference();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Log.d(TAG, "onPreferenceChange, key=" + preference.getKey() +
                ", value=" + newValue.toString());
        // Returning false vetoes the change, so the box keeps its old state until the dialog
        // listener sets it. For example, ticking an unchecked box shows the "on" note and leaves
        // the box unchecked until a button is pressed.
        if (preference.getKey().equals("text_link_value")) {
            Boolean isChecked = (Boolean) newValue;
            
            // show dialog.
            showTextLinkDisplayNoteDialog(isChecked);
            return false;
        }
        // Every other key is vetoed too, although only text_link_value registers this listener.
        return false;
    }
    
    /**
     * Each entry goes when its flag is off. The default-app entry goes once authority is already
     * held, since there is nothing left to grant.
     */
    @Override
    protected void removeUnusedPreference() {
        // Remove unused preference.
        if (DefaultMessageUtils.hasAuthorityOnDefaultMessageApp(mContext)) {
            removePreference("default_sms_app_value");
        }
        if (!FeatureConfig.support(Feature.MMS_MESSAGE)) {
            removePreference("mms_setting_value");
        }
        if (!FeatureConfig.support(Feature.RCS_FEATURE)) {
            removePreference("rcs_setting_value");
        }
        if (!FeatureConfig.support(Feature.URL_GUARD)) {
            removePreference("url_guard_value");
        }
        if (!FeatureConfig.support(Feature.NEXT_GENERATION_MESSAGING)) {
            removePreference("group_conversation_setting_value");
        }
        if (!FeatureConfig.support(Feature.SPAM_MESSAGE)) {
            removePreference("spam_message_setting_value");
        }
        if (!FeatureConfig.support(Feature.EMERGENCY_ALERT)) {
            removePreference("emergency_alert_setting_value");
        }
        // Exactly one of the two enter-key variants survives: the QWERTY one when the flag is on,
        // the plain one otherwise.
        if (!FeatureConfig.support(Feature.QWERTY_KEYBOARD)){
            removePreference("send_message_with_enter_key_in_qwerty_model_value");
        } else {
            removePreference("send_message_with_enter_key_value");
        }
        if (!FeatureConfig.support(Feature.BROADCAST_MESSAGE)) {
            removePreference("broadcast_message_setting_value");
        }
        if (!FeatureConfig.support(Feature.MULTI_FORWARD)) {
            removePreference("forward_sender_value");
        }
        if (!FeatureConfig.support(Feature.SERVICE_MESSAGE)) {
            removePreference("service_message");
        }
        if (!FeatureConfig.support(Feature.SMSC_PREFERENCE_ON_FIRST_DEPTH)) {
            removePreference("smsc_address_value");
        }
        // These two lists show here only when the DSDA tab flag and their visibility flag are both
        // on. MmsPreferenceFragment hides its own mms_creation_mode_value under DSDA, so with
        // visibility on, exactly one of the two screens offers it.
        if (!FeatureConfig.support(Feature.DSDA_TAB_SETTING)
                || !FeatureConfig.support(Feature.SMS_CHARACTER_ENCODING_VISIBILITY)) {
            removePreference("sms_character_encoding_value");
        }
        if (!FeatureConfig.support(Feature.DSDA_TAB_SETTING)
                || !FeatureConfig.support(Feature.MMS_CREATION_MODE_VISIBILITY)) {
            removePreference("mms_creation_mode_value");
        }
    }

    /**
     * onPreferenceTreeClick.
     *
     * @param preferenceScreen A PreferenceScreen.
     * @param preference A Preference.
     * @return boolean
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean onPreferenceTreeClick(
            PreferenceScreen preferenceScreen, Preference preference) {
        // super runs first, and every click reports as handled, including keys this method
        // ignores.
        super.onPreferenceTreeClick(preferenceScreen, preference);
        if (preference.getKey().equals("default_sms_app_value")) {
            DefaultMessageUtils.setDefaultMessageApp(mContext);
        } else if (preference.getKey().equals("conversation_theme_setting_value")) {
            Intent intent = new Intent(mContext, ConversationThemeActivity.class);
            startActivity(intent);
        }

        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Invoke option menu.
        IOptionInvoker iOptionInvoker = mOptionHelper.getOptionInvoker();
        iOptionInvoker.prepareOptionsMenu(menu);
    }
    
    /**
     * Restore all preferences to default value.
     */
    @Override
    public void restoreDefaultSetting() {
        // clear saved changes.
        SharedPreferenceUtils.clear();

        // reset all features.
        ConfigFactory configFactory = ConfigFactory.getInstance();
        configFactory.initialize();

        // Remove current all preferences.
        setPreferenceScreen(null);

        // Add preferences from preference resource xml.
        addPreferencesFromResource(getPreferencesResource());

        // Reset preferences.
        restoreDefaultPreference(mContext);
        // Child fragments are reset only after re-inflation, because their class names are read
        // from the new screen's preferences.
        restoreDefaultPreferencePerChildFragment();
        resetConversationTheme();

        // This order matters. initialize re-binds the fields to the new preferences,
        // removeUnusedPreference trims by the reloaded flags, and setAllPreferenceEnabled
        // reapplies the authority rules.
        initialize();
        removeUnusedPreference();
        setAllPreferenceEnabled();

        // make toast message.
        Toast.makeText(mContext, R.string.pref_setting_mms_reset_title, Toast.LENGTH_SHORT).show();
    }

    /**
     * Restore preferences from its child fragment.
     */
    private void restoreDefaultPreferencePerChildFragment() {
        // Only direct children of the screen are visited. Each one that names a fragment class is
        // instantiated by reflection, never attached, and asked only to write its defaults. A
        // class that can't be created or isn't a PreferenceFragmentBase aborts the whole reset
        // with IllegalStateException.
        PreferenceScreen ps = getPreferenceScreen();
        int count = ps.getPreferenceCount();
        for (int i = 0; i < count; i++) {
            Preference pref = ps.getPreference(i);

            String fragmentName = pref.getFragment();
            if (!TextUtils.isEmpty(fragmentName)) {
                PreferenceFragmentBase childFragment = null;
                try {
                    childFragment = (PreferenceFragmentBase)
                            Class.forName(fragmentName).newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(
                            fragmentName + " cannot be an instance.");
                }
                childFragment.restoreDefaultPreference(mContext);
            }
        }
    }

    /**
     * Reset conversation theme.
     */
    private void resetConversationTheme() {
        // Clears stored conversation themes so they match the freshly restored settings.
        IThemeDatabaseModel mThemeDatabaseModel = new ThemeDatabaseModel(mContext);
        mThemeDatabaseModel.resetAll();
    }

    /**
     * Set all preference use enabled.
     *
     */
    private void setAllPreferenceEnabled() {
        // Walks only top-level entries; nested screens are left to their own fragments, and null
        // entries are skipped.
        PreferenceScreen screen = getPreferenceScreen();
        int cnt = screen.getPreferenceCount();
        for (int i = 0; i < cnt; i++) {
            Preference pref = screen.getPreference(i);
            if (pref != null) {
                setPreferenceEnabled(pref);
            }
        }
    }

    /**
     * Set preference use enable.
     */
    private void setPreferenceEnabled(Preference pref) {
        // With authority every entry is enabled. Without it, the default-app entry stays enabled
        // so the user can grant authority, and notification or spam entries are forced off when
        // their flag is set. Everything else follows whether the database is writable without
        // authority.
        if (DefaultMessageUtils.hasAuthorityOnDefaultMessageApp(mContext)) { 
            // Enable all.
            pref.setEnabled(true);
        } else {
            if (pref.getKey().equals("default_sms_app_value")) {
                pref.setEnabled(true);
                return;
            }
            
            if (FeatureConfig.support(Feature.HIDE_NOTIFICATION_SETTING_BY_DEFAULT_APP) &&
                    pref.getKey().equals(NOTIFICATION_SETTING_KEY)) {
                // disable this prefernece without default app authority
                pref.setEnabled(false);
                return;
            }
            if (FeatureConfig.support(Feature.HIDE_SPAM_SETTING_BY_DEFAULT_APP) &&
                    pref.getKey().equals(SPAM_MESSAGE_SETTING_KEY)) {
                // disable this prefernece without default app authority
                pref.setEnabled(false);
                return;
            }
            pref.setEnabled(DefaultMessageUtils.isWritableDatabaseWithoutAuthorityOnDefaultMessageApp());
        }
    }

    /**
     * Set preference summary.
     *
     */
    private void setSummmary() {
        // Descriptive summaries are only set under SETTING_SUMMARY, with the MMS text depending on
        // geotagging support. The three list preferences always initialize their own summaries.
        if (FeatureConfig.support(Feature.SETTING_SUMMARY)) {
            mStorageMenu.setSummary(R.string.storage_substring);
            mSmsMenu.setSummary(R.string.text_message_substring);
            if (FeatureConfig.support(Feature.GEOTAGED_MEDIA)) {
                mMmsMenu.setSummary(R.string.multimedia_message_substring);
            } else {
                mMmsMenu.setSummary(R.string.multimedia_message_substring_without_geotagging);
            }
            mGroupConvMenu.setSummary(R.string.group_conversation_substring);
            mConversationskinMenu.setSummary(R.string.conversation_skin_substring);
            mNotificationMenu.setSummary(R.string.notification_substring_vzw);
            mQuickMessage.setSummary(R.string.quick_message_substring);
            mCmasMenu.setSummary(R.string.receive_emergency_alerts_substring_vzw);
        }
        mSendMessageWithEnterKey.initializeSummary();
        mCharacterencoding.initializeSummary();
        mMmsCreationMode.initializeSummary();
    }

    private class TextLinkDisplayCancelListener
        implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
        /**
         * The value the user asked for; the checkbox itself still shows the opposite, because the
         * change was vetoed.
         */
        private boolean mIsOn =  false;
        private TextLinkDisplayCancelListener(boolean isOn) {
            super();
            mIsOn = isOn;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // onClick applies the requested value for the buttons this listener is attached to.
            // onCancel sets !mIsOn, which restores the state the box already shows.
            if (mTextLinkMenu != null) {
                mTextLinkMenu.setChecked(mIsOn);
            }            
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (mTextLinkMenu != null) {
                mTextLinkMenu.setChecked(!mIsOn);
            }
        }
    }

    private void showTextLinkDisplayNoteDialog(boolean isCheck) {        
        // The note matches the direction of the change: turning links on shows the "on" note,
        // turning them off the "off" note.
        int msgId = (isCheck ? R.string.textlink_setting_on_note :
            R.string.textlink_setting_off_note);

        // One listener goes into two slots of the dialog, with null between them, so both its
        // click and its cancel paths are wired.
        TextLinkDisplayCancelListener TextLinkDisplayListener =
            new TextLinkDisplayCancelListener(isCheck);
        ICommonAlertDialogView serviceMessageDialog =
            new OkCancelAlertDialogView(mContext, R.string.note, msgId,
            TextLinkDisplayListener, null, TextLinkDisplayListener);
        serviceMessageDialog.show();
    }

    private void initializeAcmsPreference() {
        // Bound to whatever screen is current; initialize, and so each restore, creates a new
        // presenter.
        mAcmsPrefPresenter = new AcmsPreferencePresenter(mContext, getPreferenceScreen());
        mAcmsPrefPresenter.start();
    }

    private void destroyAcmsPreference() {
        if (mAcmsPrefPresenter != null) {
            mAcmsPrefPresenter.finish();
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);

        // Every key press feeds the matcher, and the dialog appears only when the last chunk of
        // the sequence matches.
        if (validateHiddenCode(keyCode)) {
            showHiddenCodeEditorDialog();
        }
    }

    /**
     * The configured sequence is cut into chunks as wide as the current key code's decimal text.
     * With a made-up sequence "123", key 1 matches chunk "1" and the index becomes 1; key 2
     * matches "2" and it becomes 2. Key 3 matches chunk 2, the index equals 3/1-1=2, so it resets
     * to 0 and true is returned. A wrong key, or a chunk past the end, resets the index to 0.
     */
    private boolean validateHiddenCode(int keyCode) {
        String hiddenCode = ValueConfig.getString(Value.HIDDEN_CODE_SEQUENCE);
        String inputKeyCode = String.valueOf(keyCode);
        int keyCodeLen = inputKeyCode.length();
        if ((mHiddenCodeIndex + 1) * keyCodeLen <= hiddenCode.length()
                && hiddenCode.substring(mHiddenCodeIndex * keyCodeLen,
                (mHiddenCodeIndex + 1) * keyCodeLen).equals(inputKeyCode)) {
            if (mHiddenCodeIndex == (hiddenCode.length() / keyCodeLen) - 1) {
                mHiddenCodeIndex = 0;
                return true;
            } else {
                mHiddenCodeIndex++;
            }
        } else {
            mHiddenCodeIndex = 0;
        }

        return false;
    }

    private void showHiddenCodeEditorDialog() {
        // The anonymous presenter fills the dialog text in initialize. Its positive button starts
        // the activity named in config, passing the typed text as an extra under the configured
        // key; a class that can't be found is printed and nothing opens.
        ITwoButtonEditorAlertDialogView view = new TwoButtonEditorAlertDialogView(mContext);
        new TwoButtonEditorAlertDialogPresenter(mContext, view) {
            @Override
            protected void initialize() {
                getView().setText(
                        mContext.getResources().getString(R.string.debug_hidden_code), null,
                        mContext.getResources().getString(R.string.dialog_ok));
            }

            @Override
            public void onPositiveButtonSelected() {
                try {
                    String hiddenCode = getView().getEditorText();
                    Intent intent = new Intent(mContext,
                            Class.forName(ValueConfig.getString(Value.HIDDEN_MENU_ACTIVITY_CLASS)));
                    intent.putExtra(ValueConfig.getString(Value.HIDDEN_MENU_ACTIVITY_EXTRA_KEY), hiddenCode);
                    MessageSettingFragment.this.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };
        view.show();
    }

    @Override
    protected int getPreferencesResource() {
        // Used both for the first inflation and by restoreDefaultSetting when rebuilding the
        // screen.
        return R.xml.messaging_preference;
    }
}
