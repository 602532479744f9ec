/*
 * Feeds recipient rows to a list. The adapter is seeded with an array copy of the recipient model
 * list, while getView reads each row straight from that model. Each row view is a
 * RecipientInfoListItemView with its own presenter, created once and reused when the list recycles
 * the view. Calling getItem registers the adapter as an observer of that row's model, so any later
 * change to the model triggers notifyDataSetChanged and the list redraws.
 */
package com.android.mms.base.widget.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.mms.R;
import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.widget.IRecipientInfoListItemModel;
import com.android.mms.base.widget.IRecipientInfoListItemPresenter;
import com.android.mms.base.widget.IRecipientInfoListItemView;
import com.android.mms.base.widget.IRecipientInfoListModel;
import com.android.mms.base.widget.view.RecipientInfoListItemView;

public class RecipientInfoListAdapter extends ArrayAdapter<IRecipientInfoListItemModel> implements
        IModelChangedObserver {

    private final IRecipientInfoListModel mRecipientInfoList;

    private static final int LAYOUT_ID = R.layout.recipients_info_list_item;

    public RecipientInfoListAdapter(Context context, IRecipientInfoListModel recipientInfoList) {
        super(context, LAYOUT_ID, recipientInfoList.toArray());
        mRecipientInfoList = recipientInfoList;
    }

    @Override
    public IRecipientInfoListItemModel getItem(int position) {
        // Registers the adapter on the row's model each time an item is fetched; the item returned
        // comes from the array given to the superclass constructor.
        mRecipientInfoList.get(position).addModelChangedObserver(this);
        return super.getItem(position);
    }

    public void onModelChanged(IModelChangedObservable observable) {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        IRecipientInfoListItemPresenter recipientInfoListItemPresenter = null;
        // A recycled view already carries its presenter, because the presenter's constructor calls
        // setPresenter on the view; the cast assumes every convert view was created by this
        // method.
        if (convertView == null) {
            view = new RecipientInfoListItemView(this.getContext());
            recipientInfoListItemPresenter = new RecipientInfoListItemPresenter(view.getContext(),
                    (IRecipientInfoListItemView) view);
        } else {
            IRecipientInfoListItemView recipientInfoListItemView = (IRecipientInfoListItemView) view;
            recipientInfoListItemPresenter = recipientInfoListItemView.getPresenter();
        }
        recipientInfoListItemPresenter.setContentToView(mRecipientInfoList.get(position));

        return view;
    }

}
