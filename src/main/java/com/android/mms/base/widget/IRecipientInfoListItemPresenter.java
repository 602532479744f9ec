/*
 * Declares the presenter that fills one recipient info row from its item model.
 */
package com.android.mms.base.widget;

public interface IRecipientInfoListItemPresenter {

	public void setContentToView(IRecipientInfoListItemModel recipientInfo);
}
