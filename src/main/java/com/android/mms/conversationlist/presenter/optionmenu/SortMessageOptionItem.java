/*
 * Opens a single-choice dialog for the conversation sort order and saves the pick. execute reads
 * the stored SORT_TYPE and preselects the matching row. On a tap it writes the new type back to
 * ValueConfig, asks the database model to requery all threads, and closes the dialog.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.mms.R;
import com.android.mms.base.options.presenter.OptionItem;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;
import com.android.mms.conversationlist.IConversationListDatabaseModel;

public class SortMessageOptionItem extends OptionItem {
    private IConversationListDatabaseModel mDatabaseModel;
    /**
     * Row positions within the sort_by_time_type array: row 0 is descending and row 1 is
     * ascending.
     */
    private static final int CHOICE_ITEM_DESC = 0;
    private static final int CHOICE_ITEM_ASC = 1;
    public SortMessageOptionItem(Context context, int id, int titleResourceId,
            IConversationListDatabaseModel databaseModel) {
        super(context, id, titleResourceId);
        mContext = context;
        mDatabaseModel = databaseModel;
    }

    public boolean execute() {
        int choice = ValueConfig.getInt(Value.SORT_TYPE);
        // Any stored value other than 0 maps to the ascending row; for example, a stored 1 or 5
        // both preselect row 1.
        int selectedItem = CHOICE_ITEM_DESC;
        // sort type 0 is the default (descending) order
        if (choice == 0) {
            selectedItem = CHOICE_ITEM_DESC;
        } else {
            selectedItem = CHOICE_ITEM_ASC;
        }
        AlertDialog.Builder sortingDialog = new AlertDialog.Builder(mContext);
        sortingDialog.setCancelable(true);
        sortingDialog.setTitle(R.string.sort_by);
        sortingDialog.setSingleChoiceItems(R.array.sort_by_time_type, selectedItem,
                new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                // Maps the tapped row back to a stored sort type: row 0 saves 0, and any other row
                // saves 1.
                int selectedType = (which == CHOICE_ITEM_DESC ? 0 : 1);
                ValueConfig.setValue(Value.SORT_TYPE, selectedType);
                // The new type is saved before all threads are requeried, so the refresh runs
                // after the stored order has changed.
                mDatabaseModel.queryAllThreads();
                dialog.dismiss();
            }
        });
        // Cancel, or backing out since the dialog is cancelable, closes the dialog and leaves the
        // stored sort type as it was.
        sortingDialog.setNegativeButton(R.string.dialog_cancel, null);
        sortingDialog.show();
        return true;
    }
}
