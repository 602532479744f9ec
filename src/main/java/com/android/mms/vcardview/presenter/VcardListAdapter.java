/*
 * Feeds the rows of an IVcardEntryModel to a ListView. Count and items are read from the model on
 * every call, so once the model swaps in a new row list, notifyDataSetChanged is enough to show
 * it. Each row is drawn by a VcardListItemView filled with the row's title, value and photo.
 */
package com.android.mms.vcardview.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.mms.vcardview.IVcardEntryItemModel;
import com.android.mms.vcardview.IVcardEntryModel;
import com.android.mms.vcardview.IVcardListItemView;
import com.android.mms.vcardview.view.VcardListItemView;

public class VcardListAdapter extends BaseAdapter{
    private IVcardEntryModel mModel;
    private Context mContext;
    public VcardListAdapter(Context context, IVcardEntryModel model){
        mContext = context;
        mModel = model;
    }

    public int getCount() {
        return mModel.getCount();
    }

    public Object getItem(int position) {
        return mModel.getItem(position);
    }

    /**
     * The position serves as the id, so ids follow row order, not row identity.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view is cleared first, since the title and data setters skip empty values.
        if(convertView == null){
            convertView = new VcardListItemView(mContext);
        }
        IVcardEntryItemModel item = (IVcardEntryItemModel)getItem(position);
        // The cast holds because views created here are VcardListItemView, which implements
        // IVcardListItemView.
        IVcardListItemView view = (IVcardListItemView)convertView;
        view.clearView();
        view.setTitleView(item.getTitle());
        view.setDataView(item.getValue());
        view.setPhotoView(item.getPhoto());
        return convertView;
    }
}
