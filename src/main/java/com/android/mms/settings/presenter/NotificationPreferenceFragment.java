/*
 * Shows and stores the chosen notification sound, and sets up summaries for the vibrate and
 * repeat-alert lists. Each ringtone pick goes through onPreferenceChange, which writes the picked
 * value into the screen's shared preferences under notification_sound_value and then rejects the
 * change. Each resume reads that value back and turns it into a title: an empty value becomes the
 * no-sound text, and a value that gives no Ringtone becomes the default-summary text. The
 * repeat-alert entry is removed when its feature flag is off.
 */
package com.android.mms.settings.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.RingtonePreference;
import android.text.TextUtils;

import com.android.mms.R;
import com.android.mms.base.preference.ISummarizableListPreferenceView;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.lge.media.RingtoneManagerEx;

public class NotificationPreferenceFragment extends PreferenceFragmentBase implements Preference.OnPreferenceChangeListener {

    /**
     * Used only when the key is absent, so a screen with nothing stored shows the title of the
     * system notification sound.
     */
    private static final String DEFAULT_NOTIFICATION_SOUND = "content://settings/system/notification_sound";
    private RingtonePreference mRingToneList;
    Preference.OnPreferenceChangeListener mVibrateListener;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The sound is reread on every resume, so the summary shows a choice made in the ringtone
        // picker while this fragment was paused.
        updateRingtoneSummary();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initializePreference();
    }

    private void initializePreference() {
        // Registering this fragment as the listener sends every pick through onPreferenceChange.
        mRingToneList = (RingtonePreference) findPreference("notification_sound_value");
        mRingToneList.setOnPreferenceChangeListener(this);

        ((ISummarizableListPreferenceView) findPreference("vibrate_mode_value")).initializeSummary();
        ((ISummarizableListPreferenceView) findPreference("repeat_alert_value")).initializeSummary();
    }

    @Override
    protected void removeUnusedPreference() {
        // Only repeat_alert_value depends on a flag here; the other entries always stay.
        if (!FeatureConfig.support(Feature.REPEAT_ALERT_VISIBILITY)) {
            removePreference("repeat_alert_value");
        }
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
            Preference preference) {
        super.onPreferenceTreeClick(preferenceScreen, preference);

        if (preference.getKey().equals("notification_sound_value")) {
            // do nothing
        } else if (preference.getKey().equals("vibrate_mode_value")) {
            // do nothing
        } else if (preference.getKey().equals("repeat_alert_value")) {
            // do nothing
        }

        return true;
    }

    public boolean onPreferenceChange(Preference pref, Object obj) {
        if (pref instanceof RingtonePreference) {
            String summary = obj.toString();
            // This is the same preferences file the preference manager uses, so getRingtoneStr
            // reads back what is written here.
            SharedPreferences sp = getActivity().getSharedPreferences(getPreferenceManager().getSharedPreferencesName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("notification_sound_value", summary);
            editor.commit();
        }
        // Returning false rejects the change for the preference itself, so the commit above is the
        // only write of the new value.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateRingtoneSummary() {
        mRingToneList.setSummary(getRingtoneStr(getActivity()));
    }

    public String getRingtoneStr(Context context) {
        String ringtoneStr = "";
        // Preferences are read through getActivity() rather than the context argument, so the
        // fragment must be attached; the context is used only for strings and the ringtone lookup.
        SharedPreferences sp = getActivity().getSharedPreferences(getPreferenceManager().getSharedPreferencesName(), Context.MODE_PRIVATE);
        ringtoneStr = sp.getString("notification_sound_value", DEFAULT_NOTIFICATION_SOUND);
        // A stored empty string reads as no sound; the default URI applies only when the key is
        // missing.
        if (ringtoneStr == null || TextUtils.isEmpty(ringtoneStr)) {
            return context.getString(R.string.pref_notification_no_sound);
        }
        Uri retUri = Uri.parse(ringtoneStr);
        Ringtone tone = null;
        if (retUri != null) {
            // The ringtone is resolved on the notification stream; if none can be built, the else
            // branch below shows the default summary text.
            tone = com.lge.media.RingtoneManagerEx.getRingtoneWithStreamType(
                    context, retUri,
                    AudioManager.STREAM_NOTIFICATION);
        }

        if (tone != null) {
            return tone.getTitle(context);
        } else {
            return context.getString(R.string.sp_sns_ringtone_def_summary_NORMAL);
        }
    }
    @Override
    protected int getPreferencesResource() {
        return R.xml.notification_preference;
    }
}
