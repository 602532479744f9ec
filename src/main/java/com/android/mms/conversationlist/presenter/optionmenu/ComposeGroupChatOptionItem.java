/*
 * Starts group chat composition by asking a contacts picker for RCS recipients. execute builds a
 * GET_CONTENTS intent and checks that some activity can handle it. Only then does it add the
 * recipient bounds and launch the picker through the operation presenter. postExecute claims the
 * result by matching the request code 100.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.mms.base.activity.IOperationPresenter;
import com.android.mms.base.options.presenter.OptionItem;

public class ComposeGroupChatOptionItem extends OptionItem {

    private static final String CONTACTS_ACTION = "com.android.contacts.action.GET_CONTENTS";
    private static final String CONTACTS_TYPE_RCS = "vnd.android.cursor.dir/rcs_phone_v2";

    private static final String EXTRA_KEY_CONTACTS_FUNC_CODE = "com.android.contacts.extra.FUNC_CODE";
    private static final String CONTACTS_FUNC_CODE_RCS = "RCSchat";
    private static final String EXTRA_KEY_MIN_RECIPIENTS = "com.android.contacts.extra.MIN_RECIPENTS";
    private static final String EXTRA_KEY_MAX_RECIPIENTS = "com.android.contacts.extra.MAX_RECIPENTS";

    /**
     * The picker is asked for at least 2 and at most 20 recipients, sent as the min and max
     * extras.
     */
    private static final int MIN_RECIPENTS_COUNT = 2;
    private static final int MAX_RECIPENTS_COUNT = 20;

    private IOperationPresenter mPresenter;

    public ComposeGroupChatOptionItem(Context context, int menuId, int itemTextResId, IOperationPresenter presenter) {
        super(context, menuId, itemTextResId);
        mPresenter = presenter;
    }

    @Override
    public boolean execute() {
        PackageManager pm = mContext.getPackageManager();
        Intent intent = new Intent(CONTACTS_ACTION);
        intent.setType(CONTACTS_TYPE_RCS);
        intent.putExtra(EXTRA_KEY_CONTACTS_FUNC_CODE, CONTACTS_FUNC_CODE_RCS);
        // If no default activity resolves the intent, nothing is launched and false is returned,
        // so the caller knows the option did nothing.
        if (pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            intent.putExtra(EXTRA_KEY_MAX_RECIPIENTS, MAX_RECIPENTS_COUNT);
            intent.putExtra(EXTRA_KEY_MIN_RECIPIENTS, MIN_RECIPENTS_COUNT);
            // Request code 100 must stay in step with the check in postExecute.
            mPresenter.startActivityForResult(intent, 100);
            return true;
        }
        return false;
    }

    @Override
    public boolean postExecute(int requestCode, int resultCode, Intent data) {
        // Any other request code is left for other handlers by returning false.
        if (requestCode == 100) {
            return true;
        }
        return false;
    }

}
