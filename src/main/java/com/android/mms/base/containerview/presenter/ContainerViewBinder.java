/*
 * Builds an Android View for a container model by choosing a matching view and presenter pair.
 * bind sorts the model into text, multimedia or chainable by interface, and the container type
 * then picks the concrete view and presenter classes. The presenter's setContentToView wires model
 * and view together before the view is returned. Chainable presenters make their own
 * ContainerViewBinder for child models, so nested containers are built recursively through this
 * class.
 */
package com.android.mms.base.containerview.presenter;

import android.content.Context;
import android.view.View;

import com.android.mms.base.container.IChainableContainerModel;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.IMultimediaContainerModel;
import com.android.mms.base.container.ITextContainerModel;
import com.android.mms.base.containerview.IChainableContainerView;
import com.android.mms.base.containerview.IChainableContainerViewBinder;
import com.android.mms.base.containerview.IMultiMediaContainerViewBinder;
import com.android.mms.base.containerview.IMultimediaContainerView;
import com.android.mms.base.containerview.ITextContainerView;
import com.android.mms.base.containerview.view.AttachableFileContainerView;
import com.android.mms.base.containerview.view.AudioContainerView;
import com.android.mms.base.containerview.view.ImageContainerView;
import com.android.mms.base.containerview.view.SlideContainerView;
import com.android.mms.base.containerview.view.SlideshowContainerView;
import com.android.mms.base.containerview.view.TextContainerView;
import com.android.mms.base.containerview.view.VcalendarContainerView;
import com.android.mms.base.containerview.view.VcardContainerView;
import com.android.mms.base.containerview.view.VideoContainerView;

public class ContainerViewBinder {

    private Context mContext;

    public ContainerViewBinder(Context context) {
        mContext = context;
    }

    /**
     * Returns the bound view, or null when the model implements none of the three model
     * interfaces.
     */
    public View bind(IContainerModel container) {
        View view = null;
        // Checks run in this order, so a model implementing more than one interface is bound by
        // the first branch that matches: text before multimedia, multimedia before chainable.
        if (container instanceof ITextContainerModel) {
            view = bindTextContainer(container);
        } else if (container instanceof IMultimediaContainerModel) {
            view = bindMultimediaContainer(container);
        } else if (container instanceof IChainableContainerModel) {
            view = bindChainableContainer(container);
        }
        return view;
    }

    /**
     * Text models have a single view and presenter class, so no type switch is needed here.
     */
    private View bindTextContainer(IContainerModel container) {
        ITextContainerView view = new TextContainerView(mContext);
        TextContainerViewPresenter presenter = new TextContainerViewPresenter(mContext);
        // The cast holds because bind is the only caller and calls this only after the
        // ITextContainerModel check.
        presenter.setContentToView(view, (ITextContainerModel) container);
        return (View) view;
    }

    /**
     * View and presenter come from two separate switches on the same container type, so a case
     * added to one switch needs its twin in the other.
     */
    private View bindMultimediaContainer(IContainerModel container) {
        IMultimediaContainerView view = getMultimediaContainerView(container);
        IMultiMediaContainerViewBinder presenter = getMultimediaContainerViewPresenter(container);
        // The cast rests on the IMultimediaContainerModel check in bind, the only caller.
        presenter.setContentToView(view, (IMultimediaContainerModel) container);
        return (View) view;
    }

    /**
     * Maps each multimedia container type to its view class; for example, AUDIO yields an
     * AudioContainerView.
     */
    private IMultimediaContainerView getMultimediaContainerView(IContainerModel container) {
        switch (container.getContainerType()) {
            case IMAGE:
                return new ImageContainerView(mContext);
            case VIDEO:
                return new VideoContainerView(mContext);
            case AUDIO:
                return new AudioContainerView(mContext);
            case VCARD:
                return new VcardContainerView(mContext);
            case VCALENDAR:
                return new VcalendarContainerView(mContext);
            case ATTACHABLE_FILE:
                return new AttachableFileContainerView(mContext);
            // Types not listed here, such as TEXT, SLIDE and SLIDESHOW, give null.
            default:
                return null;
        }
    }

    /**
     * Returns the presenter that pairs with getMultimediaContainerView for the same type; for
     * example, AUDIO gives AudioContainerViewPresenter.
     */
    private IMultiMediaContainerViewBinder getMultimediaContainerViewPresenter(IContainerModel container) {
        switch (container.getContainerType()) {
            case IMAGE:
                return new ImageContainerViewPresenter(mContext);
            case VIDEO:
                return new VideoContainerViewPresenter(mContext);
            case AUDIO:
                return new AudioContainerViewPresenter(mContext);
            case VCARD:
                return new VcardContainerViewPresenter(mContext);
            case VCALENDAR:
                return new VcalendarContainerViewPresenter(mContext);
            case ATTACHABLE_FILE:
                return new AttachableFileContainerViewPresenter(mContext);
            default:
                return null;
        }
    }

    /**
     * Same shape as bindMultimediaContainer, but the chosen presenter binds the model's children
     * through a fresh ContainerViewBinder, which is where recursion enters.
     */
    private View bindChainableContainer(IContainerModel container) {
        IChainableContainerView view = getChainableContainerView(container);
        IChainableContainerViewBinder presenter = getChainableContainerViewPresenter(container);
        presenter.setContentToView(view, (IChainableContainerModel) container);
        return (View) view;
    }

    /**
     * Only SLIDE and SLIDESHOW have chainable views; any other type gives null.
     */
    private IChainableContainerView getChainableContainerView(IContainerModel container) {
        switch (container.getContainerType()) {
            case SLIDE:
                return new SlideContainerView(mContext);
            case SLIDESHOW:
                return new SlideshowContainerView(mContext);
            default:
                return null;
        }
    }

    /**
     * Mirrors getChainableContainerView so that the view and the presenter match on type.
     */
    private IChainableContainerViewBinder getChainableContainerViewPresenter(IContainerModel container) {
        switch (container.getContainerType()) {
            case SLIDE:
                return new SlideContainerViewPresenter(mContext);
            case SLIDESHOW:
                return new SlideshowContainerViewPresenter(mContext);
            default:
                return null;
        }
    }
}
