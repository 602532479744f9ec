/*
 * Hidden developer list of configuration values, where each row shows a value's name above its
 * current value in red. Names, types and values come from the launching intent as three parallel
 * string lists, matched by index throughout. Tapping a row shows a toast for names in the three
 * blocked groups, or else opens an editor dialog. Saving works only with debug mode on and a value
 * that parses as the row's type; it then broadcasts the change and updates the row.
 */
package com.android.mms.hiddenmenu.presenter.developer;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mms.R;
import com.android.mms.base.dialog.ITwoButtonEditorAlertDialogView;
import com.android.mms.base.dialog.presenter.TwoButtonEditorAlertDialogPresenter;
import com.android.mms.base.dialog.view.TwoButtonEditorAlertDialogView;
import com.android.mms.config.Value;
import com.android.mms.config.util.SharedPreferenceUtils;

import java.util.ArrayList;

public class SetValueConfigFragment extends ListFragment {

    /**
     * Values that cannot be edited here; tapping one only shows a not-supported toast.
     */
    private static final Value[] UNSUPPORT_GROUP = {
        Value.SMIL_LAYOUT_HEIGHT,
        Value.SMIL_LAYOUT_WIDTH,
        Value.SMIL_LAYOUT_IMAGE_HEIGHT,
        Value.SMIL_LAYOUT_TEXT_HEIGHT,
        Value.RCS_BRAND_TYPE_FULLY,
        Value.RCS_BRAND_STRING,
        Value.RCS_BRAND_ID,
        Value.MULTIPLE_PACKET_DISTRIBUTION_NETWORK,
        Value.VOICE_OVER_LTE,
        Value.VOICE_OVER_LTE_CALL,
        Value.COUNTRY_ISO,
        Value.PACKAGE_NAME,
    };

    /**
     * Values that follow from operator and country code; the toast points to changing those
     * instead.
     */
    private static final Value[] SUGGEST_OPERATOR_COUNTRY_CHANGE_GROUP = {
        Value.ONLINE_ALBUM_ICON_RESOURCE_ID,
        Value.ONLINE_ALBUM_DISPLAY_ADDRESS,
    };

    /**
     * Values that follow from the operator; the toast points to changing it instead.
     */
    private static final Value[] SUGGEST_OPERATOR_CHANGE_GROUP = {
        Value.CURRENT_OPERATOR_SERVICE_MENU_KEY,
        Value.EMPTY_RECIPIENT,
        Value.ANONYMOUS_RECIPIENT,
        Value.COUNTRY_ISO_FOR_NUMBER_FORMAT,
        Value.VOICE_OVER_LTE_CALL_SMALL_ICON_RESOURCE_ID,
        Value.EMPTY_VIEW_ICON_RESOURCE_ID,
    };

    /**
     * Type names as they appear in the intent's value_type_list; any other type skips validation.
     */
    private static final String VALUE_TYPE_BOOLEAN = "BOOLEAN";
    private static final String VALUE_TYPE_INTEGER = "INTEGER";
    private static final String VALUE_TYPE_FLOAT = "FLOAT";

    private static final String VALUE_TRUE = "true";
    private static final String VALUE_FALSE = "false";

    private static final int LISTVEW_LINE_FONT_SIZE = 20;

    /**
     * Parallel lists from the intent: entry i of each describes the same value, so they must keep
     * the same length and order. Only mValueList changes, after a save.
     */
    private ArrayList<String> mNameList;
    private ArrayList<String> mValueList;
    private ArrayList<String> mTypeList;
    private ArrayAdapter<String> mListAdapter = null;
    private Context mContext;
    private boolean mDebugMode;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        Intent intent = activity.getIntent();
        if (intent != null) {
            mNameList = intent.getStringArrayListExtra("value_name_list");
            mTypeList = intent.getStringArrayListExtra("value_type_list");
            mValueList = intent.getStringArrayListExtra("value_list");
            // Read once at attach time and not updated later, so a debug mode change made
            // elsewhere is seen only when this screen is attached again.
            mDebugMode = intent.getBooleanExtra("debug_mode",
                    SharedPreferenceUtils.getValue("debug_mode_value", false));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    private void initialize() {
        getActivity().setTitle(R.string.debug_value_config);

        // The adapter is backed by mNameList. getView fills both lines from the name and value
        // lists at the same position.
        mListAdapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_list_item_2, android.R.id.text1, mNameList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text1 = (TextView) view.findViewById(android.R.id.text1);
                TextView text2 = (TextView) view.findViewById(android.R.id.text2);

                text1.setText(mNameList.get(position));
                text1.setTextSize(LISTVEW_LINE_FONT_SIZE);

                text2.setText(mValueList.get(position));
                text2.setTextSize(LISTVEW_LINE_FONT_SIZE);
                text2.setTextColor(mContext.getResources().getColor(android.R.color.holo_red_light));

                return view;
            }
        };

        setListAdapter(mListAdapter);
    }

    /**
     * Matches the enum constant's name(), so the shown name must equal it exactly, case included.
     */
    private boolean isNameMatched(Value[] groupValueNameList, String valueName) {
        for (Value value : groupValueNameList) {
            if (valueName.equals(value.name())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onListItemClick(ListView l, View view, final int position, long id) {
        TextView text1 = (TextView) view.findViewById(android.R.id.text1);
        String valueName = text1.getText().toString();
        // Groups are checked in this order, so a name listed in more than one gets the first
        // group's toast. The name comes from the row's text, which getView set from mNameList.
        if (isNameMatched(UNSUPPORT_GROUP, valueName)) {
            showToastPopup(R.string.debug_not_supported);
        } else if (isNameMatched(SUGGEST_OPERATOR_CHANGE_GROUP, valueName)) {
            showToastPopup(R.string.debug_change_operator);
        } else if (isNameMatched(SUGGEST_OPERATOR_COUNTRY_CHANGE_GROUP, valueName)) {
            showToastPopup(R.string.debug_change_operator_and_county_code);
        } else {
            showEditorDialog(view, position);
        }
    }

    private void showToastPopup(int resId) {
        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }

    private void showEditorDialog(final View view, final int position) {
        final ITwoButtonEditorAlertDialogView dialogView =
                new TwoButtonEditorAlertDialogView(mContext);

        new TwoButtonEditorAlertDialogPresenter(mContext, dialogView) {
            @Override
            protected void initialize() {
                // The dialog is filled from the tapped row's view: its name text goes in with the
                // save label, and its current value becomes the editor's starting text.
                TextView text1 = (TextView) view.findViewById(android.R.id.text1);
                TextView text2 = (TextView) view.findViewById(android.R.id.text2);
                getView().setText(text1.getText().toString(), null,
                        mContext.getResources().getString(R.string.save));
                getView().setEditorText(text2.getText().toString());
            }

            @Override
            public void onPositiveButtonSelected() {
                // On success the typed text goes out as the value extra, along with the row's name
                // and type, and the row is updated in place. Otherwise a toast says why: an
                // invalid value when debug mode is on, or a request to turn it on.
                if (mDebugMode && isValidValueType()) {
                    Intent intent = new Intent("com.android.mms.action.SET_CONFIGURATION");
                    String valueName = mNameList.get(position);
                    String valueType = mTypeList.get(position);
                    intent.putExtra("value_name", valueName);
                    intent.putExtra("value_type", valueType);
                    intent.putExtra("value", getView().getEditorText());
                    mValueList.set(position, getView().getEditorText());
                    mListAdapter.notifyDataSetChanged();
                    mContext.sendBroadcast(intent);
                } else {
                    showToastPopup(mDebugMode ? R.string.debug_invalid_type
                            : R.string.debug_turn_debug_mode_on);
                }
            }

            @Override
            public void editorContentChanged(String changedContent) {
            }

            // BOOLEAN accepts only lower-case "true" or "false", so "True" fails. INTEGER must
            // parse with Integer.valueOf, so "12a" or "3000000000" fail. FLOAT must parse with
            // Float.valueOf, so "1.5" passes. Any other type string accepts every input.
            private boolean isValidValueType() {
                String valueType = mTypeList.get(position);
                String value = getView().getEditorText();

                boolean isValidValueType = true;

                if (valueType.equals(VALUE_TYPE_BOOLEAN)) {
                    if (!value.equals(VALUE_TRUE) && !value.equals(VALUE_FALSE)) {
                        isValidValueType = false;
                    }
                } else if (valueType.equals(VALUE_TYPE_INTEGER)) {
                    try {
                        Integer.valueOf(value);
                    } catch (NumberFormatException exception) {
                        isValidValueType = false;
                        exception.printStackTrace();
                    }
                } else if (valueType.equals(VALUE_TYPE_FLOAT)) {
                    try {
                        Float.valueOf(value);
                    } catch (NumberFormatException exception) {
                        isValidValueType = false;
                        exception.printStackTrace();
                    }
                }
                return isValidValueType;
            }

        };
        dialogView.show();
    }
}
