/*
 * An ImageView-based multimedia container view for images that stores the presenter passed to
 * setPresenter.
 */
package com.android.mms.base.containerview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.mms.base.containerview.IMultiMediaContainerViewPresenter;
import com.android.mms.base.containerview.IMultimediaContainerView;

/**
 * Actually displays image media information
 */
public class ImageContainerView extends ImageView implements IMultimediaContainerView {
	public ImageContainerView(Context context) {
		super(context);
	}
	/**
	 * Null until setPresenter runs; package-private, so code in the same package can read it
	 * without a getter.
	 */
	IMultiMediaContainerViewPresenter mPresenter;

	@Override
	public void setPresenter(final IMultiMediaContainerViewPresenter presenter) {
		mPresenter = presenter;
	}
	

	@Override
	public void setThumbnail(final Bitmap thumbnailBitmap) {
		
		
	}	
}
