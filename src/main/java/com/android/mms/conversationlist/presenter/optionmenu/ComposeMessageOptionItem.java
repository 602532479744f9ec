/*
 * Menu item that opens the compose screen, but only when the app has authority as the default
 * messaging app. Its four constructors just forward to StartActivityOptionItem, choosing either a
 * resource id or literal text for the label, with or without a menu id.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;

import com.android.mms.base.options.presenter.StartActivityOptionItem;
import com.android.mms.base.util.DefaultMessageUtils;

public class ComposeMessageOptionItem extends StartActivityOptionItem {

    public ComposeMessageOptionItem(Context context, int titleLabelResourceId, Class targetActivityClass) {
        super(context, titleLabelResourceId, targetActivityClass);
    }

    public ComposeMessageOptionItem(Context context, int menuId, int titleLabelResourceId, Class targetActivityClass) {
        super(context, menuId, titleLabelResourceId, targetActivityClass);
    }

    public ComposeMessageOptionItem(Context context, int menuId, String titleLabelText, Class targetActivityClass) {
        super(context, menuId, titleLabelText, targetActivityClass);
    }

    public ComposeMessageOptionItem(Context context, String titleLabelText, Class targetActivityClass) {
        super(context, titleLabelText, targetActivityClass);
    }

    @Override
    public boolean execute() {
        // Without default-app authority, the user gets a toast and no activity starts; false
        // reports that nothing happened.
        if (!DefaultMessageUtils.hasAuthorityOnDefaultMessageApp(mContext)) {
            DefaultMessageUtils.showComposeMessageDisabledToastPopup(mContext);
            return false;
        }
        return super.execute();
    }
}
