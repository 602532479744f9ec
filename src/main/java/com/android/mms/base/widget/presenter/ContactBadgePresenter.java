package com.android.mms.base.widget.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.mms.base.contact.IContactListModel;
import com.android.mms.base.contact.IContactModel;
import com.android.mms.base.contact.model.ContactListModel;
import com.android.mms.base.contact.util.ContactUtils;
import com.android.mms.base.contact.util.EnhancedCallerIdLookup;
import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.util.CostSaveMode;
import com.android.mms.base.widget.IContactBadgePresenter;
import com.android.mms.base.widget.IContactBadgeView;
import com.android.mms.base.widget.IContactBadgeView.DefaultImageType;
import com.android.mms.base.widget.IRecipientInfoDialogLauncher;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;

/**
 * The base class for a contact badge presenter
 */
public class ContactBadgePresenter implements IContactBadgePresenter {

    /**
     * the debug tag
     */
    private static final String TAG = "ContactBadgePresenter";

    /**
     * the view to be interacted with
     */
    private IContactBadgeView mView;

    /**
     * the context of current context
     */
    private Context mContext; 

    /**
     * the contact model list
     */
    private IContactListModel mContactListModel; 

    /**
     * if the dialog is shown wider than the view
     */
    private boolean mShowWidePopup = false;

    /**
     * if it is group messaging
     */
    private boolean mIsGroupMessaging;

    /**
     * if it is emergency message
     */
    private boolean mIsEmergencyMessage;

    /**
     * if it is group chat
     */
    private boolean mIsGroupChat;

    /**
     * the thread id of this item
     */
    private long mThreadId;

    /**
     * the dialog launcher associates with this presenter
     */
    private IRecipientInfoDialogLauncher mDialogLauncher = null;

    /**
     * the constructor for this class
     * @param context the context of current view
     * @param view the view to be interacted with
     * @param isGroupMessaging if is group messaging
     * @param isEmergencyMessage if is emergency message
     * @param isGroupChat if is group chat
     * @param threadId the thread id
     */
    public ContactBadgePresenter(Context context, IContactBadgeView view, boolean isGroupMessaging, boolean isEmergencyMessage,
        boolean isGroupChat, long threadId) {
        // Both checks run before any field is set, so a failed construction never registers this
        // presenter with the view.
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }

        if (view == null) {
            throw new IllegalArgumentException("null view");
        }

        mContext = context;
        mView = view;
        // The view reports badge taps back through this presenter, ending in
        // onContactBadgeSelected.
        view.setPresenter(this);
        mIsGroupMessaging = isGroupMessaging;
        mIsEmergencyMessage = isEmergencyMessage;
        mIsGroupChat = isGroupChat;
        mThreadId = threadId;
    }

    /**
     * load the default contact badge image
     * @param list the list
     * @param isGroupMessaging the flag indicating whether is group messaging
     * @param isEmergencyMessage the flag indicating whether is emergency message
     */
    private void loadDefaultImage(IContactListModel list, boolean isGroupMessaging,
        boolean isEmergencyMessage) {
        if (list == null) {
            throw new IllegalArgumentException("null list");
        }

        // The placeholder follows the recipient count: 0 gives SINGLE, 1 gives a per-contact
        // variant, and 2 or more gives a grouped or separated multi image.
        int size = list.size();
        DefaultImageType type = DefaultImageType.SINGLE;

        if (size == 0) {
            type = DefaultImageType.SINGLE;
        } else if (size == 1) {
            IContactModel contact = list.get(0);
            // A null single entry keeps the plain SINGLE image instead of failing.
            if (contact == null) {
                type = DefaultImageType.SINGLE;
            } else if (isEmergencyMessage) {
                // The emergency flag is checked before the online album number; KPAS or CMAS is
                // chosen by feature support.
                if (FeatureConfig.support(Feature.KPAS)) {
                    type = DefaultImageType.SINGLE_KPAS;
                } else {
                    type = DefaultImageType.SINGLE_CMAS;
                }
            } else if (ContactUtils.isOnlineAlbum(contact.getNumber())) {
                type = DefaultImageType.SINGLE_ONLINE_ALBUM;
            }
        } else {
            // The group messaging flag only matters for lists of two or more entries.
            if (isGroupMessaging) {
                type = DefaultImageType.MULTI_GROUPED;
            } else {
                type = DefaultImageType.MULTI_SEPARATED;
            }
        }

        setDefaultImageToView(type);
    }

    /**
     * set the default image to view
     * @param type the default image type
     */
    private void setDefaultImageToView(final DefaultImageType type) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Activity.runOnUiThread makes the view update happen on the UI thread whatever
                // thread calls this. mContext must be an Activity, or the cast throws
                // ClassCastException; the other setters below share this rule.
                mView.setDefaultImage(type);
            }
        });
    }

    /**
     * set the default image to view
     * @param image the default image
     */
    private void setDefaultImageToView(final Drawable image) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setDefaultImage(image);
            }
        });
    }

    /**
     * set the cost save mode icon to view
     * @param resId the cost save mode icon res id
     */
    private void setCostSaveModeIconToView(final int resId) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setCostSaveModeIcon(resId);
            }
        });
    }

    /**
     * set the uri to view
     * @param uri the uri to be set
     */
    private void setUriToView(final Uri uri) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setUri(uri);
            }
        });
    }

    /**
     * set the cost save mode icon
     * @param contact the contact
     */
    private void setCostSaveModeIcon(IContactModel contact) {
        if (contact == null) {
            Log.e(TAG, "null contact");
            return;
        }

        // The icon is set only in cost save mode and only for a nonzero resource id. An icon
        // already shown is never cleared here.
        if (CostSaveMode.isCostSaveMode(mContext)) {
            int resId = CostSaveMode.getCostSaveModeResourceId(mContext, contact.getUri(), true);
            if (resId != 0) {
                setCostSaveModeIconToView(resId);
            }
        }
    }

    /**
     * load the contact info and set it to view
     * @param contact the contact
     */
    private void loadContactInfo(IContactModel contact) {
        if (contact == null) {
            Log.e(TAG, "null contact");
            return;
        }

        String number = contact.getNumber();
        Uri contactUri = contact.getUri();

        // A contact without a URI can only get an enhanced caller ID image, and only when the
        // feature is on and a drawable is found. The view's URI is left unset.
        if (contactUri == null) {
            if (FeatureConfig.support(Feature.ENHANCED_CALLER_ID)) {
                Drawable bitmap = EnhancedCallerIdLookup.getEnhancedCallerIdImageIfExists(mContext, number);
                if (bitmap != null) {
                    setDefaultImageToView(bitmap);
                }
            }
            return;
        }

        // Empty, anonymous, WAP and online album numbers, and any emergency message, show the raw
        // number instead of linking the badge to the contact URI.
        if (TextUtils.isEmpty(number) ||
                ContactUtils.isAnonymous(number) ||
                ContactUtils.isWap(number) ||
                mIsEmergencyMessage ||
                ContactUtils.isOnlineAlbum(number)) {
            mView.setNumber(number);
        } else {
            setUriToView(contactUri);
        }
    }

    /**
     * show the details of the contact
     * @param contact the contact
     */
    private void setContentDetailsToView(IContactModel contact) {
        if (contact == null) {
            Log.e(TAG, "null contact");
            return;
        }

        // The view is filled once from current data. The name observer then reapplies the icon and
        // contact info when the model reports a change. The formatted number is only set here.
        mView.setNumber(ContactUtils.formatNumber(contact.getNumber()));
        setCostSaveModeIcon(contact);
        loadContactInfo(contact);
        contact.getName(new IModelChangedObserver() {

            @Override
            public void onModelChanged(IModelChangedObservable observable) {
                IContactModel contact = (IContactModel)observable;
                setCostSaveModeIcon(contact);
                loadContactInfo(contact);
            }
        });
    }

    @Override
    public void setRecipientInfoDialogLauncher(IRecipientInfoDialogLauncher launcher) {
        mDialogLauncher = launcher;
    }

    @Override
    public void setContentToView(IContactModel contact) {
        // Wraps the contact in a ContactListModel so both overloads share one path.
        IContactListModel list = new ContactListModel(contact);
        setContentToView(list);
    }

    @Override
    public void setContentToView(IContactListModel list) {
        if (list == null) {
            Log.e(TAG, "null content");
            return;
        }

        // The list is stored before drawing, so a later badge tap launches the dialog for this
        // list, even an empty one.
        mContactListModel = list;
        loadDefaultImage(list, mIsGroupMessaging, mIsEmergencyMessage);

        int size = list.size();
        if (size == 0) {
            return;
        } else if (size == 1) {
            setContentDetailsToView(list.get(0));
        } else {
            // With several recipients the badge is not linked to a call dialog and no number is
            // set.
            mView.setLinkWithCallDialog(false);
        }
    }

    /**
     * indicate if wide popup will be shown
     * @param withWidePopup flag indicating whether wide popup will be shown
     */
    public void showWidePopup(boolean withWidePopup) {
        // This flag is read when the badge is tapped, so it can change after content is set.
        mShowWidePopup = withWidePopup;
    }

    @Override
    public void onContactBadgeSelected() {
        // Taps do nothing before setContentToView or while no launcher is set.
        if (mContactListModel == null) {
            return;
        }

        if (mDialogLauncher != null) {
            mDialogLauncher.launch(mContext, mContactListModel, mShowWidePopup, mIsGroupChat, mThreadId);
        }
    }

}
