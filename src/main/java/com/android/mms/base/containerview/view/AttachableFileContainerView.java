/*
 * An ImageView-based multimedia container view that keeps the presenter handed to it through
 * setPresenter in a package-private field.
 */
package com.android.mms.base.containerview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.mms.base.containerview.IMultiMediaContainerViewPresenter;
import com.android.mms.base.containerview.IMultimediaContainerView;

public class AttachableFileContainerView extends ImageView implements IMultimediaContainerView {
	public AttachableFileContainerView(Context context) {
		super(context);
	}
	/**
	 * Package-private, so classes in this package can reach the presenter directly; it stays null
	 * until setPresenter is called.
	 */
	IMultiMediaContainerViewPresenter mPresenter;

	@Override
	public void setPresenter(IMultiMediaContainerViewPresenter presenter) {
		mPresenter = presenter;
	}

	/* (non-Javadoc)
	 * @see com.android.mms.base.containerview.IMultimediaContainerView#setThumbnail(android.graphics.Bitmap)
	 */
	@Override
	public void setThumbnail(Bitmap thumbnailBitmap) {
		
	}
}
