/*
 * Base settings activity hosting a PreferenceFragmentBase list. With split view on, the first
 * entry naming a fragment opens in a second pane, later taps replace it there, and the list
 * highlights it; otherwise taps go to startSubPreferenceActivity. Pane fragments are built by
 * reflection from class names, and menu and key events go to the list fragment found by its tag.
 */
package com.android.mms.base.preference.presenter;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.mms.R;
import com.android.mms.base.activity.presenter.MessageCommonFeatureAdaptationActivity;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;

public abstract class PreferenceSettingActivityBase extends MessageCommonFeatureAdaptationActivity
        implements
        PreferenceFragment.OnPreferenceStartFragmentCallback,
        PreferenceFragmentBase.OnPreferenceBindedListener {
    private static final String LIST_TAG = "list";
    private static final String SUB_LIST_TAG = "sub_list";

    private boolean mSplitView;
    protected PreferenceFragmentBase mSettingFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.preference_setting_activity);
        // Must be set before the fragment's view is bound, since onPreferenceBinded reads it.
        setSupportSplitView(FeatureConfig.support(Feature.SPLIT_VIEW));
        if (mSettingFragment == null) {
            mSettingFragment = getPreferenceFragmentBase();
        }

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Registered before commit so the fragment reports its screen once its view is created.
        mSettingFragment.setOnPreferenceBindedListener(this);
        transaction.replace(R.id.main_list, mSettingFragment, LIST_TAG);
        transaction.commit();
    }

    protected void setSupportSplitView(boolean support) {
        mSplitView = support;
    }

    public void onPreferenceBinded(PreferenceScreen preferenceScreen) {
        // Single-pane mode ignores the binding; split view shows the sub_list pane and fills it.
        if (!mSplitView) {
            return;
        }
        findViewById(R.id.sub_list).setVisibility(View.VISIBLE);
        String fragmentName = null;
        int count = preferenceScreen.getPreferenceCount();
        // Stops at the first entry with a fragment; if none has one, the name is the last entry's
        // value (null or empty), or null on an empty screen.
        for (int index = 0; index < count; index++) {
            fragmentName = preferenceScreen.getPreference(index).getFragment();
            if (!TextUtils.isEmpty(fragmentName)) {
                break;
            }
        }

        // A missing or unusable name makes setRightPane throw, and the activity then finishes
        // instead of showing an empty pane.
        try {
            setRightPane(fragmentName);
        } catch (Exception e) {
            finish();
        }
    }

    private void setRightPane(String fragmentName) {
        PreferenceFragmentBase fragment = null;
        try {
            // Needs a public no-argument PreferenceFragmentBase subclass; a null name, an unknown
            // class or a wrong type all become IllegalStateException.
            fragment = (PreferenceFragmentBase) Class.forName(fragmentName).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(fragmentName + " cannot be an instance.");
        }
        getFragmentManager().beginTransaction().replace(R.id.sub_list, fragment, SUB_LIST_TAG)
                .commit();

        // Highlights the matching entry in the list pane.
        PreferenceFragmentBase leftPaneFragment = (PreferenceFragmentBase) getFragmentManager()
                .findFragmentByTag(LIST_TAG);
        leftPaneFragment.setActivatedPosition(fragmentName);
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {
        // Returning true marks the tap as handled; any exception, such as one from a bad class
        // name, returns false.
        try {
            if (mSplitView) {
                setRightPane(pref.getFragment());
            } else {
                startSubPreferenceActivity(pref.getFragment());
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    protected abstract PreferenceFragmentBase getPreferenceFragmentBase();

    protected abstract void startSubPreferenceActivity(String classname);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Whether the menu shows is the list fragment's hook result, which is false by default.
        PreferenceFragmentBase fragment = (PreferenceFragmentBase) getFragmentManager()
                .findFragmentByTag(LIST_TAG);
        return fragment.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PreferenceFragmentBase fragment = (PreferenceFragmentBase) getFragmentManager()
                .findFragmentByTag(LIST_TAG);
        // The fragment's hook runs first, but the key always continues to the base activity.
        fragment.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
