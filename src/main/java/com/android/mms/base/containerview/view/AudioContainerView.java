/*
 * An ImageView-based multimedia container view for audio that keeps the presenter passed to
 * setPresenter.
 */
package com.android.mms.base.containerview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.mms.base.containerview.IMultiMediaContainerViewPresenter;
import com.android.mms.base.containerview.IMultimediaContainerView;

/**
 * Actually displays audio media information
 */
public class AudioContainerView extends ImageView implements IMultimediaContainerView {
	public AudioContainerView(Context context) {
		super(context);
	}
	/**
	 * Null until setPresenter runs; a later call replaces the earlier presenter.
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
