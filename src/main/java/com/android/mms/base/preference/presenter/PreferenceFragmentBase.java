/*
 * Base preference fragment that inflates a subclass's XML and, once its view exists, reports the
 * screen to an optional listener, restores the highlighted entry from saved state, then lets the
 * subclass remove entries. The highlight is keyed by fragment class name and saved across
 * recreation. The host activity calls its menu and key hooks.
 */
package com.android.mms.base.preference.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.android.mms.base.preference.ISelectablePreferenceView;

public abstract class PreferenceFragmentBase extends PreferenceFragment {
    private static final String ACTIVATED_PREFERENCE = "activated_preference";
    protected Context mContext = null;
    /**
     * Fragment name of the highlighted entry; null or empty means nothing is saved.
     */
    private String mActiviatedPreferenceName = null;

    private PreferenceFragmentBase.OnPreferenceBindedListener mOnPreferenceBindedListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(getPreferencesResource());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener sees the screen before removeUnusedPreference runs, so entries removed
        // below are still present to it.
        if (mOnPreferenceBindedListener != null) {
            mOnPreferenceBindedListener.onPreferenceBinded(getPreferenceScreen());
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(ACTIVATED_PREFERENCE)) {
            setActivatedPosition(savedInstanceState.getString(ACTIVATED_PREFERENCE));
        }
        this.removeUnusedPreference();
    }

    protected abstract int getPreferencesResource();

    protected abstract void removeUnusedPreference();

    /**
     * Removes the entry only when both the key's preference and the screen exist; otherwise does
     * nothing.
     */
    protected void removePreference(String key) {
        Preference pref = findPreference(key);
        PreferenceScreen prefScreen = getPreferenceScreen();
        if (prefScreen != null && pref != null) {
            prefScreen.removePreference(pref);
        }
    }

    public void restoreDefaultPreference(Context context) {
        // readAgain=true rereads the XML defaults even if they were applied before, but Android
        // only writes keys that have no stored value.
        PreferenceManager.setDefaultValues(context, getPreferencesResource(), true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(mActiviatedPreferenceName)) {
            outState.putString(ACTIVATED_PREFERENCE, mActiviatedPreferenceName);
        }
    }

    /**
     * Hook whose result the host activity returns from its own onCreateOptionsMenu; false keeps
     * the menu hidden.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    public void setOnPreferenceBindedListener(OnPreferenceBindedListener listener) {
        mOnPreferenceBindedListener = listener;
    }

    private ListView getPreferenceListView() {
        View root = getView();
        if (null == root) {
            return null;
        }
        View listView = root.findViewById(android.R.id.list);
        if (listView instanceof ListView) {
            return (ListView) listView;
        }
        return null;
    }

    public void setActivatedPosition(String fragmentName) {
        // Ignored while detached or for an empty name, which leaves the previous highlight and
        // saved name in place.
        if (!isAdded() || TextUtils.isEmpty(fragmentName)) {
            return;
        }
        mActiviatedPreferenceName = fragmentName;
        ListView listView = getPreferenceListView();
        if (listView != null) {
            listView.setCacheColorHint(Color.WHITE);
        }
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // Only direct children of the screen are checked; e.g. a name matching the second entry's
        // fragment selects it and deselects every other selectable entry.
        for (int index = 0; index < preferenceScreen.getPreferenceCount(); index++) {
            Preference pref = preferenceScreen.getPreference(index);
            if (pref instanceof ISelectablePreferenceView) {
                ((ISelectablePreferenceView) pref).setSelected(fragmentName
                        .equals(pref.getFragment()));
            }
        }
    }

    /**
     * Hook the host activity calls before its own key handling; by default the key is ignored.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
    }

    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        super.onAttach(activity);
    }

    public static interface OnPreferenceBindedListener {
        void onPreferenceBinded(PreferenceScreen preferenceScreen);
    }
}
