/*
 * Builds the recipient info dialog from a contact list and turns a tapped row into an activity
 * launch. setContentToView wraps the list in a recipient info list model, keeps it, and gives the
 * view an adapter over it. onRecipientInfoItemSelected reads the chosen row from that model, so it
 * does nothing until content has been set. A row that looks like a phone number places a call, a
 * row with a contact URI opens that contact, and any other row opens an insert-or-edit contact
 * screen prefilled with the address.
 */
package com.android.mms.base.widget.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Intents.Insert;
import android.util.Patterns;

import com.android.mms.base.contact.IContactListModel;
import com.android.mms.base.util.CostSaveMode;
import com.android.mms.base.widget.IRecipientInfoDialogPresenter;
import com.android.mms.base.widget.IRecipientInfoDialogView;
import com.android.mms.base.widget.IRecipientInfoListItemModel;
import com.android.mms.base.widget.IRecipientInfoListModel;
import com.android.mms.base.widget.model.RecipientInfoListModel;

/**
 * the basic class to connect recipient info dialog view
 * with recipient info list model
 *
 */
public class RecipientInfoDialogPresenter implements IRecipientInfoDialogPresenter {

    /**
     * the uri scheme for tel
     */
    private static final String URI_SCHEME_TEL = "tel";

    /**
     * the dialog view to be interacted
     */
    private IRecipientInfoDialogView mDialogView;

    /**
     * the context of current presenter
     */
    private Context mContext;

    /**
     * the recipient info list model
     */
    private IRecipientInfoListModel mRecipientInfoList;

    /**
     * standard constructor of recipient info dialog
     * presenter
     *
     * @param context    the context of current state
     * @param dialogView the view to be interacted
     */
    public RecipientInfoDialogPresenter(Context context, IRecipientInfoDialogView dialogView) {
        // A null context or view is rejected here, so later methods use both without checks.
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }

        if (dialogView == null) {
            throw new IllegalArgumentException("null view");
        }

        mContext = context;
        mDialogView = dialogView;
        dialogView.setPresenter(this);
    }

    @Override
    public void setContentToView(IContactListModel list, boolean withWidePopup, boolean isGroupChat, long threadId) {
        if (list == null) {
            throw new IllegalArgumentException("null list");
        }

        mRecipientInfoList = new RecipientInfoListModel(list, isGroupChat, threadId);
        RecipientInfoListAdapter adapter = new RecipientInfoListAdapter(mContext, mRecipientInfoList);

        // The second build argument is the inverse of withWidePopup: a wide popup passes false and
        // a normal one passes true.
        if (withWidePopup) {
            mDialogView.build(adapter, false);
        } else {
            mDialogView.build(adapter, true);
        }
    }

    @Override
    public void onRecipientInfoItemSelected(Context context, int whichItem) {
        if (mRecipientInfoList == null) {
            return;
        }

        // whichItem is a position in the model built by the last setContentToView call.
        final IRecipientInfoListItemModel recipientInfoDialogModel = mRecipientInfoList.get(whichItem);
        String recipientAddress = recipientInfoDialogModel.getNumber();
        Intent intent = null;
        // The phone check comes first, so a row whose address matches the phone pattern is called
        // even if it also has a contact URI.
        if (Patterns.PHONE.matcher(recipientAddress).matches()) {
            intent = new Intent(Intent.ACTION_CALL, Uri.fromParts(URI_SCHEME_TEL, recipientAddress, null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The cost save mode extra is derived from the row's contact URI and uses the context
            // argument, not the presenter's own context.
            CostSaveMode.putCostSaveModeExtraToCallIntent(context, intent, recipientInfoDialogModel.getUri());

        } else if (recipientInfoDialogModel.getUri() != null) {
            intent = new Intent(Intent.ACTION_VIEW, recipientInfoDialogModel.getUri());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        } else {
            intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.setType(Contacts.CONTENT_ITEM_TYPE);

            // An address matching the email pattern fills the email field; any other address is
            // inserted as a mobile phone number.
            if (Patterns.EMAIL_ADDRESS.matcher(recipientAddress).matches()) {
                intent.putExtra(Insert.EMAIL, recipientAddress);
            } else {
                intent.putExtra(Insert.PHONE, recipientAddress);
                intent.putExtra(Insert.PHONE_TYPE, Phone.TYPE_MOBILE);
            }
        }

        // The intent is started with the presenter's own context, whichever of the three branches
        // built it.
        mContext.startActivity(intent);
    }
}
