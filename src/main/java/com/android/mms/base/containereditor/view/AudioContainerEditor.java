/*
 * ImageView used as the audio container editor. setPresenter stores the presenter; setThumbnail
 * ignores the bitmap, so thumbnails pushed by a presenter leave the image as it is.
 */
package com.android.mms.base.containereditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.mms.base.containereditor.IMultiMediaContainerEditorPresenter;
import com.android.mms.base.containereditor.IMultimediaContainerEditor;

public class AudioContainerEditor extends ImageView implements IMultimediaContainerEditor {

    IMultiMediaContainerEditorPresenter mPresenter;
    public AudioContainerEditor(Context context) {
        super(context);
    }
    @Override
    public void setThumbnail(Bitmap bitmap) {
    }
    @Override
    public void setPresenter(IMultiMediaContainerEditorPresenter presenter) {
        mPresenter = presenter;
    }

}
