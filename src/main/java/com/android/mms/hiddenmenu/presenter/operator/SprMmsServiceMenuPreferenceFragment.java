/*
 * Edits the MMSC address, MMS proxy and proxy port shown from ValueConfig and writes changes to
 * the matching NV values. Each of the three rows gets a 100-character filter, a summary preloaded
 * from ValueConfig and this fragment as change listener. Rows can be tapped only in hidden-menu
 * edit mode. When BLOCK_HIDDEN_MENU_WITH_SPC is supported, onAttach binds mAtClient and onCreate
 * shows a code dialog; cancelling it closes the screen, and too many failures start a shutdown
 * activity.
 */
package com.android.mms.hiddenmenu.presenter.operator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.widget.Toast;

import com.android.mms.R;
import com.android.mms.base.dialog.ITwoButtonEditorAlertDialogView;
import com.android.mms.base.dialog.presenter.TwoButtonEditorAlertDialogPresenter;
import com.android.mms.base.dialog.view.TwoButtonEditorAlertDialogView;
import com.android.mms.base.preference.presenter.FilteredEditTextPreferencePresenter;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.base.preference.view.FilteredEditTextPreferenceView;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;
import com.lge.android.atservice.client.LGATCMDClient;

public class SprMmsServiceMenuPreferenceFragment extends PreferenceFragmentBase implements
        Preference.OnPreferenceChangeListener {

    private FilteredEditTextPreferenceView mMmscAddress;
    private FilteredEditTextPreferenceView mMmsProxy;
    private FilteredEditTextPreferenceView mMmsProxyPort;
    private LGATCMDClient mAtClient;
    private Context mContext;

    @Override
    protected int getPreferencesResource() {
        return R.xml.spr_mms_service_menu_preference;
    }

    @Override
    protected void removeUnusedPreference() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mMmscAddress = (FilteredEditTextPreferenceView) findPreference("mmsc_address_value");
        setFilteredEditTextPreferenceView(mMmscAddress);

        mMmsProxy = (FilteredEditTextPreferenceView) findPreference("mms_proxy_value");
        setFilteredEditTextPreferenceView(mMmsProxy);

        mMmsProxyPort = (FilteredEditTextPreferenceView) findPreference("mms_proxy_port_value");
        setFilteredEditTextPreferenceView(mMmsProxyPort);

        this.initializeSummary();
        this.disablePreference();

        // The dialog uses mContext and mAtClient, which onAttach sets before onCreate runs in the
        // fragment lifecycle.
        if (FeatureConfig.support(Feature.BLOCK_HIDDEN_MENU_WITH_SPC)) {
            this.showSpcCodeEditorDialog();
        }
    }

    /**
     * Shared setup for each editable row: the summary tracks the value, changes go to
     * onPreferenceChange, and the presenter caps input at 100 characters without being kept in a
     * field.
     */
    private void setFilteredEditTextPreferenceView(FilteredEditTextPreferenceView preferenceView) {
        preferenceView.setAutoUpdateSummary(true);
        preferenceView.setOnPreferenceChangeListener(this);
        new FilteredEditTextPreferencePresenter(preferenceView) {

            @Override
            protected int getMaxLength() {
                return 100;
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mContext = this.getActivity();

        // The client is bound under the same feature check that shows the code dialog, so
        // validateSpcCode has a client when it runs.
        if (FeatureConfig.support(Feature.BLOCK_HIDDEN_MENU_WITH_SPC)) {
            mAtClient = new LGATCMDClient(mContext);
            mAtClient.bindService();
        }
    }

    public void onDetach() {
        super.onDetach();

        // mAtClient stays null when the feature is off, so unbinding is skipped then.
        if (mAtClient != null) {
            mAtClient.unbindService();
        }
    }

    private void disablePreference() {
        boolean editMode = ValueConfig.getBoolean(Value.HIDDEN_MENU_EDIT_MODE);

        // When edit mode is off, rows stay visible but cannot be tapped, so no edit dialog opens.
        mMmscAddress.setSelectable(editMode);
        mMmsProxy.setSelectable(editMode);
        mMmsProxyPort.setSelectable(editMode);
    }

    private void initializeSummary() {
        mMmscAddress.setSummary(ValueConfig.getString(Value.MMSC_ADDRESS));
        mMmsProxy.setSummary(ValueConfig.getString(Value.PROXY_ADDRESS));
        mMmsProxyPort.setSummary(ValueConfig.getString(Value.PROXY_PORT));
    }

    /**
     * Every branch returns false, which under the Preference API tells the framework not to store
     * the new value itself; only the ValueConfig writes below record it.
     */
    public boolean onPreferenceChange(Preference top, Object objectValue) {
        boolean retVal = false;

        if (top == mMmscAddress) {
            ValueConfig.setValue(Value.MMSC_ADDRESS_NV, (String)objectValue);
        }
        else if (top == mMmsProxy) {
            // Proxy and port are stored as one host:port string, so a proxy edit is joined with
            // the port now in ValueConfig. For example, input host with stored port 80 gives
            // host:80.
            StringBuilder sb = new StringBuilder((String)objectValue).append(":").append(ValueConfig.getString(Value.PROXY_PORT));
            ValueConfig.setValue(Value.PROXY_ADDRESS_WITH_PORT_NV, sb.toString());
        }
        else if (top == mMmsProxyPort) {
            // Mirror of the proxy branch: the stored proxy address is kept and only the port part
            // is replaced.
            StringBuilder sb = new StringBuilder(ValueConfig.getString(Value.PROXY_ADDRESS)).append(":")
                                                                                        .append((String)objectValue);
            ValueConfig.setValue(Value.PROXY_ADDRESS_WITH_PORT_NV, sb.toString());
        }
        return retVal;
    }

    private void showSpcCodeEditorDialog() {
        ITwoButtonEditorAlertDialogView view = new TwoButtonEditorAlertDialogView(mContext);
        new TwoButtonEditorAlertDialogPresenter(mContext, view) {

            // Counts wrong codes for this dialog; it starts at zero each time
            // showSpcCodeEditorDialog builds a new presenter.
            private int mTryCount = 0;

            private static final int MAX_TRY_COUNT = 15;
            private static final int SPC_CODE_LENGTH = 6;
            private static final int RESPONSE_OK = -1;
            private static final String SHUT_DOWN_PACKAGE_NAME = "com.lge.CdmaTrfHiddenMenu";
            private static final String SHUT_DOWN_CLASS_NAME = "com.lge.CdmaTrfHiddenMenu.spec.SPCFailShutdown";

            @Override
            protected void initialize() {
                // Sets the dialog title and the cancel and OK labels from string resources.
                this.getView().setText(mContext.getResources().getString(R.string.debug_service_code)
                        , mContext.getResources().getString(R.string.dialog_cancel)
                        , mContext.getResources().getString(R.string.dialog_ok));
            }

            @Override
            public void onNegativeButtonSelected() {
                super.onNegativeButtonSelected();

                // Cancelling finishes the host activity, so the menu is left rather than shown
                // without a code.
                SprMmsServiceMenuPreferenceFragment.this.getActivity().finish();
            }

            @Override
            public void editorContentChanged(String editorContent) {
                super.editorContentChanged(editorContent);

                // This runs on each edit but checks only at exactly SPC_CODE_LENGTH characters, so
                // the first five typed characters trigger nothing.
                if ((editorContent != null) && (editorContent.length() == SPC_CODE_LENGTH)) {
                    if (validateSpcCode(editorContent)) {
                        getView().dismiss();
                    }
                    else {
                        // For example, the first 14 wrong codes clear the field and show the
                        // incorrect toast; the 15th reaches MAX_TRY_COUNT, closes the dialog and
                        // starts the shutdown activity.
                        ++mTryCount;

                        if (mTryCount >= MAX_TRY_COUNT) {
                            getView().dismiss();

                            Toast.makeText(mContext,
                                           R.string.debug_service_code_failure,
                                           Toast.LENGTH_SHORT).show();

                            startShutDownActivity();
                        }
                        else {
                            // If clearing the editor reports a change, the empty text fails the
                            // length check, so no extra attempt is counted.
                            getView().setEditorText("");
                            Toast.makeText(mContext,
                                           R.string.debug_service_code_incorrect,
                                           Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            private void startShutDownActivity() {
                Intent intent = new Intent();
                intent.setClassName(SHUT_DOWN_PACKAGE_NAME, SHUT_DOWN_CLASS_NAME);
                // The target is named by explicit package and class. FLAG_ACTIVITY_NEW_TASK starts
                // it in its own task, and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps it out of the
                // recent-apps list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                mContext.startActivity(intent);
            }

            private boolean validateSpcCode(String spcCode) {
                // Sends the code's bytes in the platform default charset with request code 9000. A
                // null response, or any result other than RESPONSE_OK, counts as a wrong code.
                LGATCMDClient.Response response = SprMmsServiceMenuPreferenceFragment.this.mAtClient.request(9000,
                        spcCode.getBytes());
                if (response == null) {
                    return false;
                }

                if (response.result != RESPONSE_OK) {
                    return false;
                }
                
                return true;
            }
        };

        view.show();
    }
}
