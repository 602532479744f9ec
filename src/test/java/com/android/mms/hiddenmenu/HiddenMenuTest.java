/*
 * Exercises the hidden menu screens the way a user reaches them. A request broadcast goes to the
 * receiver, the receiver starts a screen, and the test builds that recorded start into a running
 * activity. Taps and dialog edits on its rows are then checked against ValueConfig and shared
 * preferences. The static helpers start, idle, fragment, click and edit are shared with the other
 * hidden menu tests, and each step that sends, taps or saves drains the main looper before
 * anything is read. Edits made without debug mode are refused with a toast; the tests turn it on
 * through ValueConfig to see them applied.
 */
package com.android.mms.hiddenmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.mms.R;
import com.android.mms.config.ConfigFactory;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;
import com.android.mms.config.util.ConfigEnvironmentUtils;
import com.android.mms.config.util.SharedPreferenceUtils;
import com.android.mms.host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HiddenMenuTest {
    private final HostApp mApp = (HostApp) RuntimeEnvironment.getApplication();

    /** Sends a request as the developer menu does, and opens the screen that the answer starts. */
    private Activity request(String action) {
        // Naming the receiver class makes this an explicit broadcast, delivered to that component
        // alone.
        Intent intent = new Intent(action).putExtra("request_mode", "request_mode_configuration")
                .setClassName("com.android.mms", "com.android.mms.hiddenmenu.presenter.HiddenMenuReceiver");
        mApp.sendBroadcast(intent);
        idle();
        // Robolectric only records the activity start the receiver makes, so the recorded intent
        // is taken here and built into a running activity.
        return start(shadowOf(mApp).getNextStartedActivity());
    }

    static Activity start(Intent intent) {
        try {
            // The component's class is loaded by reflection and taken through setup (create,
            // start, resume) so its fragments exist. A class that is not an Activity fails the
            // asSubclass cast, and a missing class becomes a test failure.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        // Runs every task queued on the main looper so that broadcasts, clicks and dialog results
        // posted there take effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PreferenceFragment fragment(Activity activity) {
        // Screens started by a request host their preference fragment in the simple_fragment_frame
        // container; without one there this returns null.
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.simple_fragment_frame);
    }

    /** Clicks the preference's row, as a tap on the screen does. */
    static void click(PreferenceFragment fragment, String key) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        Preference preference = fragment.findPreference(key);
        // Rows are matched by identity with the preference object, so the click lands on the row
        // that preference occupies rather than on an assumed position.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == preference) {
                list.performItemClick(null, i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        // A missing key, or a preference not listed on this screen, fails the test instead of
        // passing silently.
        throw new AssertionError(key + " is not shown");
    }

    /** Types the text into the preference's editor dialog and saves it. */
    static void edit(PreferenceFragment fragment, String key, String text) {
        // The click opens the preference's editor dialog, which must be the latest dialog shown.
        // The text is set on its EditText and the positive button is pressed, and that press is
        // what stores the value.
        click(fragment, key);
        ((EditTextPreference) fragment.findPreference(key)).getEditText().setText(text);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void debugModeScreenShowsTheStateAndItsCheckBoxSetsIt() {
        // The debug mode request must land on this fragment class with its box unchecked.
        PreferenceFragment fragment = fragment(request(HiddenMenuConstant.ACTION_SET_DEBUG_MODE));
        assertEquals("com.android.mms.hiddenmenu.presenter.developer.SetDebugModeFragment",
                fragment.getClass().getName());
        android.preference.CheckBoxPreference debugMode =
                (android.preference.CheckBoxPreference) fragment.findPreference("debug_mode_value");
        assertFalse(debugMode.isChecked());

        click(fragment, "debug_mode_value");
        assertTrue(ValueConfig.getBoolean(Value.DEBUG_MODE));
        click(fragment, "debug_mode_value");
        assertFalse(ValueConfig.getBoolean(Value.DEBUG_MODE));
    }

    @Test
    public void configEnvironmentEditsAreRefusedWithoutDebugModeAndAppliedWithIt() {
        PreferenceFragment fragment = fragment(request(HiddenMenuConstant.ACTION_SET_CONFIG_ENVIRONMENT));
        // With debug mode off, the MCC edit is refused with a toast and the stored MCC stays
        // "310"; the operator likewise keeps ConfigEnvironmentUtils.OPERATOR.
        edit(fragment, "debug_mode_mcc_value", "450");
        assertEquals(mApp.getString(R.string.debug_turn_debug_mode_on), ShadowToast.getTextOfLatestToast());
        assertEquals("310", SharedPreferenceUtils.getValue("debug_mode_mcc_value", ""));
        edit(fragment, "debug_mode_operator_value", "skt");
        assertEquals(ConfigEnvironmentUtils.OPERATOR, SharedPreferenceUtils.getValue("debug_mode_operator_value", ""));

        ValueConfig.setValue(Value.DEBUG_MODE, true);
        fragment = fragment(request(HiddenMenuConstant.ACTION_SET_CONFIG_ENVIRONMENT));
        edit(fragment, "debug_mode_operator_value", "skt");
        // The lower-case text typed in is stored upper-cased.
        assertEquals("SKT", SharedPreferenceUtils.getValue("debug_mode_operator_value", ""));
        edit(fragment, "debug_mode_mcc_value", "450");
        edit(fragment, "debug_mode_mnc_value", "05");
        assertEquals("05", SharedPreferenceUtils.getValue("debug_mode_mnc_value", ""));
        // The next configuration load takes the SIM as the set MCC and MNC: their profile.
        ConfigFactory.getInstance().initialize();
        // The reloaded SMS limit differs from the "200" the other tests see, showing that a
        // different profile was picked.
        assertEquals("500", ValueConfig.getString(Value.SMS_LIMIT));
    }

    private PreferenceFragment openHiddenMenu(String code) {
        // The hidden code extra decides what the main list offers; its fragment sits in the
        // main_list container, not the simple frame.
        Activity activity = start(new Intent(mApp,
                com.android.mms.hiddenmenu.presenter.HiddenMenuActivity.class).putExtra("hidden_code", code));
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.main_list);
    }

    /** Clicks the entry and opens the screen it starts. */
    private PreferenceFragment open(PreferenceFragment fragment, String key) {
        click(fragment, key);
        return fragment(start(shadowOf(mApp).getNextStartedActivity()));
    }

    /** Opens what the screen's first entry starts. */
    private PreferenceFragment openFirst(PreferenceFragment fragment) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        list.performItemClick(null, 0, 0);
        idle();
        return fragment(start(shadowOf(mApp).getNextStartedActivity()));
    }

    private static int count(PreferenceFragment fragment) {
        return fragment.getPreferenceScreen().getPreferenceCount();
    }

    @Test
    public void operatorServiceMenusOpenFromTheHiddenMenu() {
        // Outside developer mode the operator's own menu alone is listed; the host's operator has none.
        PreferenceFragment hiddenMenu = openHiddenMenu(HiddenMenuConstant.OPERATOR_MENU_CODE);
        assertEquals(null, hiddenMenu.findPreference("developer_hidden_menu_value"));
        assertEquals(0, count(open(hiddenMenu, "operators_service_menu_value")));

        // The developer code lists five operator entries. Each opens a screen whose first entry
        // leads to the settings screen checked here.
        PreferenceFragment operators = open(openHiddenMenu(HiddenMenuConstant.DEVELOPER_MENU_CODE),
                "operators_service_menu_value");
        assertEquals(5, count(operators));
        PreferenceFragment sprMms = openFirst(open(operators, "spr_service_menu_value"));
        assertNotNull(sprMms.findPreference("mms_proxy_port_value"));
        PreferenceFragment uscMms = openFirst(open(operators, "usc_service_menu_value"));
        assertNotNull(uscMms.findPreference("mms_retrieve_retry_value"));
        // Each of these operators' screens has the same key, and an edit there must reach CB_PORT
        // for each in turn.
        for (String operator : new String[] {"lgu", "skt", "kt"}) {
            PreferenceFragment cellBroadcast = openFirst(open(operators, operator + "_service_menu_value"));
            edit(cellBroadcast, "kr_cb_port_value", "4370");
            assertEquals("4370", ValueConfig.getString(Value.CB_PORT));
        }
    }

    @Test
    public void anotherHiddenCodeGivesTheToastAndCloses() {
        Activity activity = start(new Intent(mApp,
                com.android.mms.hiddenmenu.presenter.HiddenMenuActivity.class).putExtra("hidden_code", "1234"));
        assertTrue(activity.isFinishing());
        assertEquals("Inappropriate hidden code was inserted - 1234", ShadowToast.getTextOfLatestToast());
    }

    /** The value config row of this value: the list shows its name and current value. */
    private static int row(ListView list, String name) {
        // Matching needs each adapter item to equal the value's name string.
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** Taps the value's row, types the text into the editor and saves. */
    private static void editValue(ListView list, String name, String text) {
        int position = row(list, name);
        // The row is scrolled to and the list laid out at a fixed size so that a child view exists
        // for it. Children are counted from the first visible position: with row 12 and first
        // visible row 10, the child index is 2.
        list.setSelection(position);
        list.layout(0, 0, 480, 4000);
        android.view.View view = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(view, position, position);
        idle();
        // The tap opens an editor whose EditText has the android.R.id.edit id; the text is typed
        // there and saved with the positive button.
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) editor.findViewById(android.R.id.edit)).setText(text);
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void valueConfigListsTheValuesAndSetsAnEditWithDebugMode() {
        Activity activity = request(HiddenMenuConstant.ACTION_SET_VALUE_CONFIG);
        ListView list = ((android.app.ListFragment) activity.getFragmentManager()
                .findFragmentById(R.id.simple_fragment_frame)).getListView();
        // The screen's intent carries three parallel lists, so the index found among the names
        // reads that value's type and text from the others; DEBUG_MODE must not be among them.
        Intent answer = activity.getIntent();
        int sms = answer.getStringArrayListExtra("value_name_list").indexOf("SMS_LIMIT");
        assertEquals("STRING", answer.getStringArrayListExtra("value_type_list").get(sms));
        assertEquals("200", answer.getStringArrayListExtra("value_list").get(sms));
        assertEquals(-1, answer.getStringArrayListExtra("value_name_list").indexOf("DEBUG_MODE"));
        row(list, "SMS_LIMIT");

        editValue(list, "SMS_LIMIT", "123");
        assertEquals(mApp.getString(R.string.debug_turn_debug_mode_on), ShadowToast.getTextOfLatestToast());
        assertEquals("200", ValueConfig.getString(Value.SMS_LIMIT));

        ValueConfig.setValue(Value.DEBUG_MODE, true);
        activity = request(HiddenMenuConstant.ACTION_SET_VALUE_CONFIG);
        list = ((android.app.ListFragment) activity.getFragmentManager()
                .findFragmentById(R.id.simple_fragment_frame)).getListView();
        // With debug mode on, text that does not parse as the value's type is refused: "one" for
        // an integer, and "True" for a boolean, which shows the boolean check is case-sensitive.
        editValue(list, "SORT_TYPE", "one");
        assertEquals(mApp.getString(R.string.debug_invalid_type), ShadowToast.getTextOfLatestToast());
        editValue(list, "SPAM_MESSAGE", "True");
        assertEquals(mApp.getString(R.string.debug_invalid_type), ShadowToast.getTextOfLatestToast());
        editValue(list, "SMS_LIMIT", "123");
        assertEquals("123", ValueConfig.getString(Value.SMS_LIMIT));
        editValue(list, "SORT_TYPE", "1");
        assertEquals(1, ValueConfig.getInt(Value.SORT_TYPE));
    }
}
