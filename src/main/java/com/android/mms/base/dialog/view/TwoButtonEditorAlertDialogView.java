/*
 * Builds an alert dialog with a single text editor, taken from layouts found by name in the
 * package DEF_PACKAGE. Button presses and every edit go to an
 * ITwoButtonEditorAlertDialogPresenter. The constructor assembles the view and hides the layout's
 * text label. setText sets the title, adds only the buttons whose labels are non-empty, and must
 * run before show(). Positive clicks go to onPositiveButtonSelected and other buttons to
 * onNegativeButtonSelected; cancelling notifies nobody.
 */
package com.android.mms.base.dialog.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mms.base.dialog.ITwoButtonEditorAlertDialogPresenter;
import com.android.mms.base.dialog.ITwoButtonEditorAlertDialogView;

public class TwoButtonEditorAlertDialogView implements ITwoButtonEditorAlertDialogView, DialogInterface.OnClickListener, 
																				android.view.View.OnClickListener, DialogInterface.OnCancelListener, TextWatcher{
    private ITwoButtonEditorAlertDialogPresenter mPresenter;
	private static final String ID_DIALOG_C_FRAME 	= "dialog_c_frame";
	private static final String ID_DIALOG_C_9 		= "dialog_c_9";
	private static final String DEF_TYPE 			= "layout";
	private static final String DEF_PACKAGE 		= "com.lge";
	
    protected AlertDialog.Builder mDialogBuilder;
    protected AlertDialog mDialog;
    private EditText mEditText;

    public TwoButtonEditorAlertDialogView(Context context) {
        mDialogBuilder = new AlertDialog.Builder(context);

        if (mDialogBuilder != null) {
        	int dialogCframe  		= context.getResources().getIdentifier(ID_DIALOG_C_FRAME,DEF_TYPE,DEF_PACKAGE);
        	int dialogC9 			= context.getResources().getIdentifier(ID_DIALOG_C_9,DEF_TYPE,DEF_PACKAGE);
        	LayoutInflater inflater	= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	LinearLayout contents	= (LinearLayout)inflater.inflate(dialogCframe, null);
        	// With attachToRoot true the call returns the frame, so the editor is looked up in the
        	// whole frame.
        	View viewC9   			= inflater.inflate(dialogC9, contents, true);
        	mEditText   			= (EditText)contents.findViewById(android.R.id.edit);
        	// After this, every text change, including one made by setEditorText, reaches the
        	// presenter, so setPresenter must come before any text is set.
        	mEditText.addTextChangedListener(this);
        	TextView textView	  	= (TextView)viewC9.findViewById(android.R.id.text1);
        	textView.setVisibility(View.GONE);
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

    public void setPresenter(ITwoButtonEditorAlertDialogPresenter presenter) {
        mPresenter = presenter;
    }

    public void onClick(DialogInterface di, int button) {
        // BUTTON1 is the older constant for the positive button; a button left off never calls
        // back.
        if (button == AlertDialog.BUTTON1) {
            mPresenter.onPositiveButtonSelected();
        } else {
            mPresenter.onNegativeButtonSelected();
        }
    }

    public void onCancel(DialogInterface di) {
    }

    public void onClick(View view) {

    }

    public void setText(String title, String negativeButton, String positiveButton) {
        mDialogBuilder.setTitle(title);
        // A null or empty label leaves that button off the dialog.
        if(!TextUtils.isEmpty(negativeButton)) {
            mDialogBuilder.setNegativeButton(negativeButton, this);
        }

        if(!TextUtils.isEmpty(positiveButton)) {
        	mDialogBuilder.setPositiveButton(positiveButton, this);
        }
    }

    public void setEditorText(String editorText) {
    	mEditText.setText(editorText);
    }
    public String getEditorText() {
        return mEditText.getText().toString();
    }
	/**
	 * Sends the whole current text after each edit, not just the changed range.
	 */
	public void afterTextChanged(Editable editable) {
		mPresenter.editorContentChanged(editable.toString());
	}
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
