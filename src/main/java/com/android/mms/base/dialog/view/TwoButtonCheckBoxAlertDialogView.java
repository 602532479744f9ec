/*
 * Builds a two-button alert dialog whose body is a message text and a checkbox. Both come from
 * layouts found by name in the package DEF_PACKAGE. Button presses and checkbox taps go to an
 * ITwoButtonCheckBoxAlertDialogPresenter. The constructor assembles the content view. setText puts
 * the title, message, checkbox label and both buttons on the builder, so it must run before
 * show(). A positive click goes to onPositiveButtonSelected and any other button to
 * onNegativeButtonSelected. A checkbox tap reports the new checked state, and cancelling the
 * dialog notifies nobody.
 */
package com.android.mms.base.dialog.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mms.base.dialog.ITwoButtonCheckBoxAlertDialogPresenter;
import com.android.mms.base.dialog.ITwoButtonCheckBoxAlertDialogView;

public class TwoButtonCheckBoxAlertDialogView implements ITwoButtonCheckBoxAlertDialogView, DialogInterface.OnClickListener, android.view.View.OnClickListener, DialogInterface.OnCancelListener {
    private ITwoButtonCheckBoxAlertDialogPresenter mPresenter;
	/**
	 * Layout names looked up at runtime through getIdentifier with DEF_TYPE and DEF_PACKAGE.
	 */
	private static final String ID_DIALOG_C_FRAME 	= "dialog_c_frame";
	private static final String ID_DIALOG_C_1 		= "dialog_c_1";
	private static final String ID_DIALOG_C_11 		= "dialog_c_11";
	private static final String DEF_TYPE 			= "layout";
	private static final String DEF_PACKAGE 		= "com.lge";
	
    protected AlertDialog.Builder mDialogBuilder;
    protected AlertDialog mDialog;
    private CheckBox mCheckBox;
	private TextView mMessage;

    public TwoButtonCheckBoxAlertDialogView(Context context) {
        mDialogBuilder = new AlertDialog.Builder(context);

        if (mDialogBuilder != null) {
        	int dialogCframe  	= context.getResources().getIdentifier(ID_DIALOG_C_FRAME,DEF_TYPE,DEF_PACKAGE);
        	int dialogC1 		= context.getResources().getIdentifier(ID_DIALOG_C_1,DEF_TYPE,DEF_PACKAGE);
        	int dialogC11 		= context.getResources().getIdentifier(ID_DIALOG_C_11,DEF_TYPE,DEF_PACKAGE);
        	LayoutInflater inflater	= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	LinearLayout contents	= (LinearLayout)inflater.inflate(dialogCframe, null);
        	// With attachToRoot true, inflate returns the root, so viewC1 and viewC11 are both the
        	// frame and the lookups below search the whole frame.
        	View viewC1   			= inflater.inflate(dialogC1, contents, true);
        	View viewC11  			= inflater.inflate(dialogC11, contents, true);
        	mMessage	  			= (TextView)viewC1.findViewById(android.R.id.text1);
        	mCheckBox   			= (CheckBox)viewC11.findViewById(android.R.id.checkbox);
        	mCheckBox.setOnClickListener(this);
        	// Replaces whatever typeface the inflated layout gives the message with the platform
        	// default.
        	mMessage.setTypeface(Typeface.DEFAULT);
        	mDialogBuilder.setCancelable(true);
        	mDialogBuilder.setView(contents);
            mDialogBuilder.setOnCancelListener(this);
        }
    }

    public void show() {
        if (mDialogBuilder != null) {
            mDialog = mDialogBuilder.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setPresenter(ITwoButtonCheckBoxAlertDialogPresenter presenter) {
        mPresenter = presenter;
    }

    public void onClick(DialogInterface di, int button) {
        // BUTTON1 is the older constant for the positive button.
        if (button == AlertDialog.BUTTON1) {
            mPresenter.onPositiveButtonSelected();
        } else {
            mPresenter.onNegativeButtonSelected();
        }
    }

    /**
     * Left empty, so a back-key or outside cancel is reported as neither button.
     */
    public void onCancel(DialogInterface di) {
    }

    public void onClick(View view) {
        if (view == mCheckBox) {
            // The checkbox has already toggled when its click listener runs, so the presenter gets
            // the new value.
            mPresenter.checkBoxSelected(isCheckBoxChecked());
        }
    }

    public void setText(String title, String message, String checkBoxMessage, String negativeButton, String positiveButton) {
        mDialogBuilder.setTitle(title);
        mMessage.setText(message);
        mCheckBox.setText(checkBoxMessage);

        mDialogBuilder.setNegativeButton(negativeButton, this);
        mDialogBuilder.setPositiveButton(positiveButton, this);
    }

    public void setCheckBoxVisible(boolean visible) {
        // GONE also frees the checkbox's space; isCheckBoxVisible returns false for both GONE and
        // INVISIBLE.
        mCheckBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCheckBoxChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    public boolean isCheckBoxChecked() {
        return mCheckBox.isChecked();
    }

    public boolean isCheckBoxVisible() {
        return (mCheckBox.getVisibility() == View.VISIBLE);
    }

    public void setCheckBoxMessage(String checkBoxMessage) {
        mCheckBox.setText(checkBoxMessage);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

}
