/*
 * Drives the whole message editor. It starts loading the draft for its thread as soon as it is
 * constructed. When the draft arrives as a slideshow model, it binds that model into a View and
 * adds the View to the editor view. The add methods then change the slideshow model directly:
 * addSlide appends a slide holding an empty text container, and the media methods put a new
 * container into the focused slide, or into a new slide if the focused one rejects the type.
 * appendText extends the focused slide's text. Content restriction exceptions are caught and the
 * request then stops.
 */
package com.android.mms.base.containereditor.presenter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.android.mms.base.container.IContainerHelper;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.IMultimediaContainerModel;
import com.android.mms.base.container.ISlideContainerModel;
import com.android.mms.base.container.ISlideshowContainerModel;
import com.android.mms.base.container.ITextContainerModel;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.android.mms.base.container.contentrestrictionexception.InvalidChildTypeContentRestrictionException;
import com.android.mms.base.container.model.ContainerHelper;
import com.android.mms.base.containereditor.IContainerEditor;
import com.android.mms.base.containereditor.IContainerEditorModelPresenter;
import com.android.mms.base.containereditor.IContainerEditorViewPresenter;
import com.android.mms.base.containereditor.IDraftMessageLoaderModel;
import com.android.mms.base.containereditor.model.DraftMessageLoaderModel;
import com.android.mms.base.containerview.presenter.ContainerViewBinder;

public class ContainerEditorPresenter implements IContainerEditorViewPresenter,
        IContainerEditorModelPresenter {

	private Context mContext;
	private IContainerEditor mView;
	/**
	 * Set only by onDraftMessageLoaded; the add methods and appendText read it.
	 */
	private ISlideshowContainerModel mModel;

	private IDraftMessageLoaderModel mLoaderModel;
	private IContainerHelper mContainerHelper;
	private long mThreadId;
	
	public ContainerEditorPresenter(Context context, long threadId) {
		mContext = context;
		mThreadId = threadId;
		initialize();
	}

	private void initialize() {
		mContainerHelper = new ContainerHelper(mContext);
		mLoaderModel = new DraftMessageLoaderModel(mContext, mThreadId);
		mLoaderModel.setPresenter(this);
		// Loading begins here, so onDraftMessageLoaded can run during construction for a new
		// thread, or later on a worker thread.
		mLoaderModel.loadDraft();
	}

	public void setView(IContainerEditor view) {
		mView = view;
		mView.setPresenter(this);
	}
	
    @Override
    public void onDraftMessageLoaded(IContainerModel container) {
        // The loaded container must be a slideshow model, or this cast throws ClassCastException.
        mModel = (ISlideshowContainerModel) container;
        setContentToView(mModel);
    }

    private void setContentToView(ISlideshowContainerModel model) {
        // Uses ContainerViewBinder from the container view package, not this package's
        // ContainerEditorBinder.
        ContainerViewBinder binder = new ContainerViewBinder(mContext);
        View containerView = binder.bind(model);
        mView.addView(containerView);
    }

    @Override
    public void onDraftMessageSaved(Uri messageUri) {

    }
	
	public void addSlide() {
	    // The new slide receives an empty text container before it joins the slideshow. A
	    // restriction exception at either step drops the slide.
	    ISlideContainerModel slideContainerModel = mContainerHelper.getEmptySlideContainer();
	    try {
            slideContainerModel.addContainer(mContainerHelper.getEmptyTextContainer());
            mModel.addContainer(slideContainerModel);
        } catch (ContentRestrictionException e) {
        }
	}
	
	public void addImage(Uri uri) {
	    IMultimediaContainerModel containerModel =
	            mContainerHelper.getEmptyImageContainer();
	    try {
            // A refused uri returns early, so no container is added.
            containerModel.setContent(uri);
        } catch (ContentRestrictionException e) {
            return;
        }
		addMultimedia(containerModel);
	}

	public void addAudio(Uri uri) {
	    IMultimediaContainerModel containerModel =
                mContainerHelper.getEmptyAudioContainer();
        try {
            containerModel.setContent(uri);
        } catch (ContentRestrictionException e) {
            return;
        }
		addMultimedia(containerModel);
	}

	public void addVideo(Uri uri) {
	    IMultimediaContainerModel containerModel =
                mContainerHelper.getEmptyVideoContainer();
	    try {
            containerModel.setContent(uri);
        } catch (ContentRestrictionException e) {
            return;
        }
        addMultimedia(containerModel);
	}

	private void addMultimedia(IContainerModel containerModel) {
		// The focus index is used directly as a slide index; with focus at 2, the container goes
		// into slide 2.
		int currentIndex = mView.getCurrentFocusIndex();
		ISlideContainerModel slideContainerModel = mModel.getSlide(currentIndex);
		try {
		    slideContainerModel.addContainer(containerModel);
		} catch (InvalidChildTypeContentRestrictionException e) {
		    // If slide can't hold more multimedia container
		    // creates new Slide
		    addSlide();
		    try {
		        // Reads the last slide, where addSlide's new slide is expected. With three slides
		        // beforehand the count becomes four, so slide 3 is used.
		        slideContainerModel = mModel.getSlide(mModel.getCount() - 1);
                slideContainerModel.addContainer(containerModel);
            } catch (ContentRestrictionException e1) {
            }
		} catch (ContentRestrictionException e) {
		}
	}
	
	public void appendText(String text) {
		int currentIndex = mView.getCurrentFocusIndex();
		// Maps focus to a slide the same way addMultimedia does.
		ISlideContainerModel slideContainerModel = mModel.getSlide(currentIndex);
		ITextContainerModel textContainer = slideContainerModel.getTextContainerModel();
		try {
		    // Appends to the existing text, so "Hi" plus " all" gives "Hi all"; a restriction
		    // exception here is ignored.
		    textContainer.setText(textContainer.getText() + text);
        } catch (ContentRestrictionException e) {
        }
	}
}
