/*
 * Builds a number drum picker dialog over the range min to max and passes its events to an
 * IDrumPickerPresenter. Picking a value calls presenter.setData with the position. Pressing OK
 * first lets the dialog handle the click and then calls presenter.updateValue. The dialog is built
 * once in the constructor, and show() only displays it.
 */
package com.android.mms.base.dialog.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Button;

import com.android.mms.base.dialog.IDrumPickerDialogView;
import com.android.mms.base.dialog.IDrumPickerPresenter;
import com.lge.sui.widget.control.SUIDrumPicker;
import com.lge.sui.widget.dialog.SUIDrumPickerDialog;

public class DrumPickerDialogView implements IDrumPickerDialogView {
    private SUIDrumPickerDialog.Builder mDialogBuilder;
    private SUIDrumPickerDialog mDialog;
    
    public DrumPickerDialogView(final Context context,
                                final IDrumPickerPresenter presenter,
                                      int        max,
                                      int        min,
                                      boolean    autoUpdateTitle,
                                final CharSequence title,
                                      int        position) {
        // Its position parameter is the picked one, not the constructor's starting position.
        SUIDrumPickerDialog.OnDataSetListener onDataSetListener = new SUIDrumPickerDialog.OnDataSetListener() {
            public void onDataSet(SUIDrumPicker v, int position) {
                presenter.setData(position);
            }
        };
        
        android.content.DialogInterface.OnClickListener positiveButtonClickListener = 
            new android.content.DialogInterface.OnClickListener() {
                // The dialog's own click handling runs first, so it has done its work before the
                // presenter is asked to update the value.
                public void onClick(DialogInterface dialog, int which) {
                    ((SUIDrumPickerDialog)dialog).onClick(dialog, which);
                    presenter.updateValue();
                }
            };
        
        DialogInterface.OnKeyListener onKeyListener = 
            new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // When the centre key is released and focus is elsewhere, focus moves to OK
                    // and the event is consumed. Once OK has focus, returning false leaves the
                    // event to the dialog's normal handling, so from the picker it takes two
                    // presses to act on OK.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_UP) {
                        SUIDrumPickerDialog picker = (SUIDrumPickerDialog) dialog;
                        Button pbtn = picker.getButton(DialogInterface.BUTTON_POSITIVE);
                        if (!pbtn.isFocused()) {
                            pbtn.requestFocus();
                            return true;
                        }
                    }
                    return false;
                }
            };
            
        mDialogBuilder = new SUIDrumPickerDialog.Builder(context, onDataSetListener)
                            .setValues(min, max)
                            .setAutoUpdateTitle(autoUpdateTitle)
                            .setTitleBuilder(new SUIDrumPickerDialog.TitleBuilder() {
                                @Override
                                public String getTitle(int position, String number) {
                                    return title.toString();
                                }
                            })
                            .setPosition(position);
            
        mDialog = mDialogBuilder.build();
        // Sets the positive button to the platform OK label with the wrapping listener above.
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), positiveButtonClickListener);
        mDialog.setOnKeyListener(onKeyListener);
    }
    
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }
}
