/*
 * Builds the editor for one slide. Every child container is bound through ContainerEditorBinder,
 * and non-text editors are added in list order. The text editor is held back and placed first for
 * the TEXT_ON_TOP layout, or last for any other layout. A change in the model clears the view and
 * rebuilds it the same way, and remove requests go to the model.
 */
package com.android.mms.base.containereditor.presenter;

import android.content.Context;
import android.view.View;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.IChainableContainerModel;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.IContainerModelPresenter;
import com.android.mms.base.container.ISlideContainerModel;
import com.android.mms.base.container.SlideContainerLayout;
import com.android.mms.base.containereditor.IChainableContainerEditor;
import com.android.mms.base.containereditor.IChainableContainerEditorBinder;
import com.android.mms.base.containereditor.IChainableContainerEditorPresenter;

import java.util.ArrayList;

public class SlideContainerEditorPresenter implements IChainableContainerEditorPresenter,
        IContainerModelPresenter, IChainableContainerEditorBinder {
	
	private Context mContext;
	private IChainableContainerEditor mView;
	private ISlideContainerModel mModel;
	
	public SlideContainerEditorPresenter(Context context) {
        mContext = context;
    }

	@Override
    public void setContentToView(IChainableContainerEditor view,
            IChainableContainerModel model) {
        mView = view;
        mModel = (ISlideContainerModel) model;
        model.setPresenter(this);
        view.setPresenter(this);
		ContainerEditorBinder binder = new ContainerEditorBinder(mContext);
		ArrayList<IContainerModel> containerList = mModel.getContainerList();

		View textEditor = null;
		for (IContainerModel container : containerList) {
		    View containerEditor = binder.bind(container);
		    if (container.getContainerType() == ContainerType.TEXT) {
		        // With several text containers, only the last one's editor is kept.
		        textEditor = containerEditor;
		    } else {
		        mView.addView(containerEditor);
		    }
		}

		// The text editor goes on top or at the end, depending on the slide layout
		if (textEditor != null) {
		    SlideContainerLayout layout = mModel.getSlideLayout();
		    if (layout == SlideContainerLayout.TEXT_ON_TOP) {
		        // For example, text plus an image with TEXT_ON_TOP yields text then image; any
		        // other layout yields image then text.
		        mView.addView(textEditor, 0);
		    } else {
		        mView.addView(textEditor);
		    }
		}
	}

	@Override
	public void onContainerChanged() {
		// Rebuild the editor views from the model
	    mView.removeAll();
	    // removeAll runs first so the rebuild does not add a second copy of each child editor.
	    // setContentToView also registers this presenter on the model and the view again.
	    setContentToView(mView, mModel);
	}

    @Override
    public void onRemoveRequested() {
        mModel.requestRemove();
    }
}
