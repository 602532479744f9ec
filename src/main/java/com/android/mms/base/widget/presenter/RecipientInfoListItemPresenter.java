/*
 * Fills one recipient row: the number, display name, contact badge, member status and
 * accessibility descriptions all come from one IRecipientInfoListItemModel. setContentToView first
 * writes everything it has at once, then runs updateContentToView, then asks the model for the
 * name asynchronously. When the model reports a change, updateContentToView runs again on the UI
 * thread. The presenter stays tied to one view and is reused when that view is rebound to another
 * model.
 */
package com.android.mms.base.widget.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.android.mms.R;
import com.android.mms.base.contact.util.ContactUtils;
import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.widget.IContactBadgePresenter;
import com.android.mms.base.widget.IContactBadgeView;
import com.android.mms.base.widget.IRecipientInfoListItemModel;
import com.android.mms.base.widget.IRecipientInfoListItemPresenter;
import com.android.mms.base.widget.IRecipientInfoListItemView;

public class RecipientInfoListItemPresenter implements IRecipientInfoListItemPresenter {

    public RecipientInfoListItemPresenter(Context context, IRecipientInfoListItemView view) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }
        if (view == null) {
            throw new IllegalArgumentException("null view");
        }
        mContext = context;
        mView = view;
        // Lets a recycled view hand back this presenter through getPresenter.
        mView.setPresenter(this);
    }

    private void setContactBadgeContent(IContactBadgeView contactBadgeView) {
        // A fresh badge presenter is built on every bind, so no badge state carries over from the
        // model this row showed before.
        IContactBadgePresenter contactBadgePresenter = new ContactBadgePresenter(mContext,
                contactBadgeView, false, false, false, 0);
        contactBadgePresenter.setContentToView(mRecipientInfoListItemModel.getContactModel());
    }

    public void setContentToView(IRecipientInfoListItemModel recipientInfoListItemModel) {
        if (recipientInfoListItemModel == null) {
            throw new IllegalArgumentException("null recipientInfoListItemModel");
        }
        mRecipientInfoListItemModel = recipientInfoListItemModel;
        Resources res = mContext.getResources();
        mView.setContentDescription(res.getString(R.string.menu_call_NORMAL) + "%n"
                + mRecipientInfoListItemModel.getNumber());
        setContactBadgeContent(mView.getContactBadgeView());
        String contactBadgeViewContentDescription = res.getString(
                R.string.description_quick_contact_for).replace("%1$s",
                mRecipientInfoListItemModel.getName());
        mView.setContactBadgeContentDescription(contactBadgeViewContentDescription);
        mView.setMainText(mRecipientInfoListItemModel.getName());
        // Clears any subtext left from a previous bind; updateContentToView sets it again only for
        // named recipients.
        mView.setSubText(null);
        mView.setMemberStatus(mRecipientInfoListItemModel.isGroupChatMember(),
                mRecipientInfoListItemModel.isAvailable(), mRecipientInfoListItemModel.isBlocked());

        updateContentToView();

        // The view update is posted through runOnUiThread so the view is touched only on the UI
        // thread, and the cast requires the constructor's context to be an Activity.
        // updateContentToView reads the model field when it runs, so a late callback paints
        // whichever model the row holds by then.
        mRecipientInfoListItemModel.getName(new IModelChangedObserver() {
            public void onModelChanged(IModelChangedObservable observable) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        RecipientInfoListItemPresenter.this.updateContentToView();
                    }
                });
            }
        });
    }

    private void updateContentToView() {
        Resources res = mContext.getResources();
        String contentDescription;
        // Example: a recipient named Ann with number 0123 gets the call label, Ann and 0123 joined
        // by the "%n" text; an unnamed recipient gets only the call label and the number, and its
        // subtext stays as already set.
        if (mRecipientInfoListItemModel.isUnnamed()) {
            contentDescription = res.getString(R.string.menu_call_NORMAL) + "%n"
                    + mRecipientInfoListItemModel.getNumber();
        } else {
            contentDescription = res.getString(R.string.menu_call_NORMAL) + "%n"
                    + mRecipientInfoListItemModel.getName() + "%n"
                    + mRecipientInfoListItemModel.getNumber();
        }
        mView.setContentDescription(contentDescription);
        String contactBadgeViewContentDescription = res.getString(
                R.string.description_quick_contact_for).replace("%1$s",
                mRecipientInfoListItemModel.getName());
        mView.setContactBadgeContentDescription(contactBadgeViewContentDescription);
        mView.setMainText(mRecipientInfoListItemModel.getName());
        if (mRecipientInfoListItemModel.isUnnamed() != true) {
            mView.setSubText(ContactUtils.formatNumber(mRecipientInfoListItemModel.getNumber()));
        }
    }

    IRecipientInfoListItemModel mRecipientInfoListItemModel;
    private IRecipientInfoListItemView mView;
    private Context mContext;
}
