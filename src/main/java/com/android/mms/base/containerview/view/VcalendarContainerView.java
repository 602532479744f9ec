/*
 * An ImageView-based multimedia container view for vCalendar media that stores the presenter
 * passed to setPresenter.
 */
package com.android.mms.base.containerview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.mms.base.containerview.IMultiMediaContainerViewPresenter;
import com.android.mms.base.containerview.IMultimediaContainerView;

/**
 * Actually displays vcalendar media information
 */
public class VcalendarContainerView extends ImageView implements IMultimediaContainerView {
	public VcalendarContainerView(Context context) {
		super(context);
	}
	/**
	 * Null until setPresenter is called; the image, audio, video and vCard views use this same
	 * presenter type.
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
