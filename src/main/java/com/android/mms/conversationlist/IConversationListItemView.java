/*
 * Extends the base item view with presenter wiring, access to a contact badge view, checkable and
 * checked state, a zoom level, and description text for the list item and the badge.
 */
package com.android.mms.conversationlist;

import com.android.mms.base.widget.IContactBadgeView;

public interface IConversationListItemView extends IConversationListItemViewBase {
    void setPresenter(IConversationListItemPresenter presenter);
    IContactBadgeView getContactBadgeView();
    void setCheckable(boolean checkable);
    void setChecked(boolean checked);
    void setZoomLevel(int mZoomLevel);
    void setListDescription(String mAdapterDescription);
    void setContactBadgeDescription(String description);
}
