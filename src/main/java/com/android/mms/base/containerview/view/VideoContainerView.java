/*
 * An ImageView-based multimedia container view for video that stores the presenter passed to
 * setPresenter.
 */
package com.android.mms.base.containerview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.mms.base.containerview.IMultiMediaContainerViewPresenter;
import com.android.mms.base.containerview.IMultimediaContainerView;

/**
 * Actually displays video media information
 */
public class VideoContainerView extends ImageView implements IMultimediaContainerView {
	public VideoContainerView(Context context) {
		super(context);
	}
	/**
	 * Null until setPresenter runs; package-private, so code in the same package can read it
	 * directly.
	 */
	IMultiMediaContainerViewPresenter mPresenter;
	@Override
	public void setPresenter(IMultiMediaContainerViewPresenter presenter) {
		mPresenter = presenter;
	}
	@Override
	public void setThumbnail(Bitmap thumbnailBitmap) {
		
	}
}
