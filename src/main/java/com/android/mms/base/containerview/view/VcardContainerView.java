/*
 * An ImageView-based multimedia container view for vCard media that stores the presenter passed to
 * setPresenter.
 */
package com.android.mms.base.containerview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.mms.base.containerview.IMultiMediaContainerViewPresenter;
import com.android.mms.base.containerview.IMultimediaContainerView;

/**
 * Actually displays vcard media information
 */
public class VcardContainerView extends ImageView implements IMultimediaContainerView {
	public VcardContainerView(Context context) {
		super(context);
	}
	
	/**
	 * Package-private and null until setPresenter is called; a second call replaces the first
	 * presenter.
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
