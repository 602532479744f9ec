/*
 * Edit-text preference whose dialog uses a custom layout, an input filter supplied by a presenter,
 * and a Save button that follows the input. The presenter and the options (summary auto-update,
 * empty-input allowance, hint, input type) are set through the interface setters and read when the
 * dialog binds or closes. Showing the dialog binds the EditText, then updateButtonState sets the
 * positive button, and each later text change re-runs that check through the watcher. On a
 * positive close the entered text is stored and, if enabled, copied to the summary.
 */
package com.android.mms.base.preference.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.DialerKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.mms.R;
import com.android.mms.base.preference.IFilteredEditTextPreferencePresenter;
import com.android.mms.base.preference.IFilteredEditTextPreferenceView;

public class FilteredEditTextPreferenceView extends EditTextPreference implements
        IFilteredEditTextPreferenceView {

    /** context */
    private Context mContext;
    /** filterd edit text presenter */
    private IFilteredEditTextPreferencePresenter mFilteredEditTextPresenter;
    /** determine if text is automatically sets as preference Summary */
    private boolean mAutoUpdateSummary = false;
    /** determine if allow input empty text */
    private boolean mAllowInputEmptyText = false;
    /** edit text hint */
    private String mHintText = null; 
    /** edit text input type */
    private EditorInputType mInputType = EditorInputType.NUMBER_ONLY;
    
    /**
     * Swaps in a layout that must contain an edit_container view, because
     * onAddEditTextToDialogView places the EditText there, and relabels the positive button as
     * save.
     */
    public FilteredEditTextPreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setDialogLayoutResource(R.layout.pref_dialog_edit_text);
        setPositiveButtonText(mContext.getText(R.string.save));
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public void setFilteredEditTextPresenter(IFilteredEditTextPreferencePresenter presenter) {
        mFilteredEditTextPresenter = presenter;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public void setAutoUpdateSummary(boolean enabled) {
        mAutoUpdateSummary = enabled;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void setInputType(EditorInputType inputType) {
        mInputType = inputType;
    }
    
    /**
     * Only onTextChanged acts: every edit re-checks whether Save may be pressed.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                int before, int count) {
            updateButtonState();
        }

        public void afterTextChanged(Editable editableText) {
        }
    };

    /** 
     * {@inheritDoc}
     */
    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        // setFilteredEditTextPresenter must have been called before the dialog binds, since its
        // filter is read below without a null check.
        EditText editText = getEditText();
        if (editText != null) {
            // Falls back to the enter_prefix string when no hint was set.
            editText.setHint(mHintText != null ? mHintText
                    : mContext.getResources().getString(R.string.enter_prefix));
            editText.addTextChangedListener(mTextEditorWatcher);
            editText.setMovementMethod(ArrowKeyMovementMethod.getInstance());
            editText.setKeyListener(DialerKeyListener.getInstance());
            editText.selectAll();
            editText.setSingleLine();
            // setFilters replaces all existing filters, so the presenter's filter is the only one
            // applied.
            editText.setFilters(new InputFilter[] { mFilteredEditTextPresenter.getFilter(getContext()) });
            
            // For TEXT_NUMBER the field switches to sentence-capitalized text, and
            // TextView.setInputType installs a key listener for that type, replacing the dialer
            // listener set above; other input types keep dialer-style keys.
            if (mInputType == EditorInputType.TEXT_NUMBER) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            }
        }
    }

    /** 
     * {@inheritDoc}
     */
    protected void onAddEditTextToDialogView(View dialogView, EditText editText) {
        // The EditText goes into edit_container at full width and wrapped height; if the layout
        // lacks that container, the EditText is not added at all.
        ViewGroup container = (ViewGroup)dialogView
                .findViewById(R.id.edit_container);
        if (container != null) {
            container.addView(editText, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);
        // Dialog buttons exist only once the dialog is shown, so the initial Save state is set
        // after super.showDialog rather than in onBindDialogView.
        updateButtonState();
    }

    /**
     * Enables the positive button unless empty input is disallowed and the field is empty. For
     * example, with mAllowInputEmptyText false, typing "1" enables it and deleting that character
     * disables it again. Does nothing while there is no EditText or no AlertDialog.
     */
    private void updateButtonState() {
        EditText editText = getEditText();
        Dialog dialog = getDialog();

        if (editText != null) {
            if (dialog instanceof AlertDialog) {
                AlertDialog dlg = (AlertDialog) dialog;
                Button b = dlg.getButton(DialogInterface.BUTTON_POSITIVE);

                if (mAllowInputEmptyText) {
                    b.setEnabled(true);
                } else {
                    b.setEnabled(editText.getText().toString().length() > 0);
                }
            }
        }
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        EditText editText = getEditText();
        // The text is read before super.onDialogClosed runs; a cancelled dialog leaves the stored
        // value and summary unchanged.
        String text = editText != null ? editText.getText().toString() : null;
        if (positiveResult) {
            setText(text);
            if (mAutoUpdateSummary) {
                setSummary(text);
            }
        }
        
        super.onDialogClosed(positiveResult);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void setSummaryText(String text) {
        setSummary(text);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void setHintText(String text) {
        mHintText = text;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public void setAllowInputEmptyText(boolean isAllow) {
        mAllowInputEmptyText = isAllow;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public void setContentText(String text) {
        setText(text);
    }
}
