/*
 * Turns one container model into an editor View that is paired with a presenter. bind chooses the
 * kind from the model's interface, testing text, then multimedia, then chainable, so a model
 * implementing more than one takes the first match. A model matching none yields null. For
 * multimedia and chainable models, two parallel switches on the container type pick the editor
 * class and the presenter class. The presenter's setContentToView then wires the model and the
 * view together, and the editor is returned cast to View.
 */
package com.android.mms.base.containereditor.presenter;

import android.content.Context;
import android.view.View;

import com.android.mms.base.container.IChainableContainerModel;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.IMultimediaContainerModel;
import com.android.mms.base.container.ITextContainerModel;
import com.android.mms.base.containereditor.IChainableContainerEditor;
import com.android.mms.base.containereditor.IChainableContainerEditorBinder;
import com.android.mms.base.containereditor.IMultiMediaContainerEditorBinder;
import com.android.mms.base.containereditor.IMultimediaContainerEditor;
import com.android.mms.base.containereditor.ITextContainerEditor;
import com.android.mms.base.containereditor.view.AttachableFileContainerEditor;
import com.android.mms.base.containereditor.view.AudioContainerEditor;
import com.android.mms.base.containereditor.view.ImageContainerEditor;
import com.android.mms.base.containereditor.view.SlideContainerEditor;
import com.android.mms.base.containereditor.view.SlideshowContainerEditor;
import com.android.mms.base.containereditor.view.TextContainerEditor;
import com.android.mms.base.containereditor.view.VcalendarContainerEditor;
import com.android.mms.base.containereditor.view.VcardContainerEditor;
import com.android.mms.base.containereditor.view.VideoContainerEditor;

public class ContainerEditorBinder {
	
	/**
	 * Passed to every editor and presenter this binder creates.
	 */
	private Context mContext;
	public ContainerEditorBinder(Context context) {
		mContext = context;
	}

	public View bind(IContainerModel containerModel) {
		View containerView = null;
		if (containerModel instanceof ITextContainerModel) {
			containerView = bindTextContainer(containerModel);
		} else if (containerModel instanceof IMultimediaContainerModel) {
			containerView = bindMultimediaContainer(containerModel);
		} else if (containerModel instanceof IChainableContainerModel) {
			containerView = bindChainableContainer(containerModel);
		}
		return containerView;
	}
	
	private View bindTextContainer(IContainerModel containerModel) {
		// Text containers have a single editor and presenter class, so no type switch is needed.
		ITextContainerEditor editor =
		        new TextContainerEditor(mContext);
		TextContainerEditorPresenter presenter =
		        new TextContainerEditorPresenter(mContext);
		
		presenter.setContentToView(editor, (ITextContainerModel) containerModel);
		return (View) editor;
	}
	
	private View bindMultimediaContainer(IContainerModel containerModel) {
		// Editor and presenter come from separate switches on the same container type, so both
		// switches must list the same types for each editor to get its matching presenter.
		IMultimediaContainerEditor editor = getMultimediaContainerEditor(containerModel);
		IMultiMediaContainerEditorBinder presenter = getMultimediaContainerEditorPresenter(containerModel);
		// The cast relies on bind's instanceof check having already matched the multimedia
		// interface.
		presenter.setContentToView(editor, (IMultimediaContainerModel) containerModel);
		return (View) editor;
	}
	
	private IMultimediaContainerEditor getMultimediaContainerEditor(IContainerModel containerModel) {
		// For example, an IMAGE model gets an ImageContainerEditor here and an
		// ImageContainerEditorPresenter from the next method.
		switch (containerModel.getContainerType()) {
		case IMAGE:
			return new ImageContainerEditor(mContext);
		case VIDEO:
			return new VideoContainerEditor(mContext);
		case AUDIO:
			return new AudioContainerEditor(mContext);
		case VCARD:
			return new VcardContainerEditor(mContext);
		case VCALENDAR:
			return new VcalendarContainerEditor(mContext);
		case ATTACHABLE_FILE:
			return new AttachableFileContainerEditor(mContext);
		// Types not listed here, such as SLIDE or TEXT, give null.
		default:
			return null;
		}
	}

    private IMultiMediaContainerEditorBinder getMultimediaContainerEditorPresenter(
            IContainerModel containerModel) {
        // Mirrors getMultimediaContainerEditor case by case.
        switch (containerModel.getContainerType()) {
        case IMAGE:
            return new ImageContainerEditorPresenter(mContext);
        case VIDEO:
            return new VideoContainerEditorPresenter(mContext);
        case AUDIO:
            return new AudioContainerEditorPresenter(mContext);
        case VCARD:
            return new VcardContainerEditorPresenter(mContext);
        case VCALENDAR:
            return new VcalendarContainerEditorPresenter(mContext);
        case ATTACHABLE_FILE:
            return new AttachableFileContainerEditorPresenter(mContext);
        default:
            return null;
        }
    }
	
	private View bindChainableContainer(IContainerModel containerModel) {
		// Follows the same pairing as the multimedia path, using the SLIDE and SLIDESHOW switches
		// below.
		IChainableContainerEditor editor = getChainableContainerEditor(containerModel);
		IChainableContainerEditorBinder presenter = getChainableContainerEditorPresenter(containerModel);
		presenter.setContentToView(editor, (IChainableContainerModel) containerModel);
		return (View) editor;
	}
	
	private IChainableContainerEditor getChainableContainerEditor(IContainerModel containerModel) {
		switch (containerModel.getContainerType()) {
		case SLIDE:
			return new SlideContainerEditor(mContext);
		case SLIDESHOW:
			return new SlideshowContainerEditor(mContext);
		// Only SLIDE and SLIDESHOW have chainable editors; any other type gives null.
		default:
			return null;
		}
	}

    /**
     * Must stay in step with getChainableContainerEditor.
     */
    private IChainableContainerEditorBinder getChainableContainerEditorPresenter(
            IContainerModel containerModel) {
        switch (containerModel.getContainerType()) {
        case SLIDE:
            return new SlideContainerEditorPresenter(mContext);
        case SLIDESHOW:
            return new SlideshowContainerEditorPresenter(mContext);
        default:
            return null;
        }
    }

}
