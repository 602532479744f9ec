/*
 * Draws one vCard row. Either constructor inflates the vcard_data layout into this frame and keeps
 * its title, data and photo views. An adapter resets the row with clearView and then fills it
 * through the three setters. The text setters change a view only for a non-empty value, so
 * clearing first keeps a reused row from showing the previous row's text.
 */
package com.android.mms.vcardview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mms.R;
import com.android.mms.vcardview.IVcardListItemView;

public class VcardListItemView extends FrameLayout implements IVcardListItemView{
    private TextView mDataView;
    private ImageView mPhotoView;
    private TextView mTitleView;
    public VcardListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindContentView();
        initialize();
    }

    public VcardListItemView(Context context) {
        super(context);
        bindContentView();
        initialize();
    }
    private void bindContentView() {
        // mContext is the View field set by the super constructor, so this must run after super().
        LayoutInflater inflate = LayoutInflater.from(mContext);
        // Inflated without a parent, so the layout root's XML layout params are ignored; addView
        // gives it default frame params.
        View view = inflate.inflate(R.layout.vcard_data, null);
        mTitleView = (TextView)view.findViewById(R.id.title_view);
        mDataView = (TextView)view.findViewById(R.id.data_view);
        mPhotoView = (ImageView)view.findViewById(R.id.vcard_image);
        addView(view);
    }
    private void initialize() {
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Resets the text and the photo background only. Visibility left by earlier setter calls
     * stays, and setPhotoView sets the photo's visibility again itself.
     */
    public void clearView() {
        mTitleView.setText("");
        mDataView.setText("");
        mPhotoView.setBackground(null);
    }

    public void setTitleView(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
            mTitleView.setVisibility(View.VISIBLE);
        }
    }

    public void setDataView(String data) {
        if (!TextUtils.isEmpty(data)) {
            mDataView.setText(data);
            mDataView.setVisibility(View.VISIBLE);
        }
    }

    public void setPhotoView(Bitmap photo) {
        // A null photo makes the image view GONE, so a row without a photo reserves no space for
        // it.
        if (photo != null) {
            mPhotoView.setImageBitmap(photo);
            mPhotoView.setVisibility(View.VISIBLE);
        } else {
            mPhotoView.setVisibility(View.GONE);
        }
    }
}
