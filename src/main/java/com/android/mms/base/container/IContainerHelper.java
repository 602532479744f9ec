/*
 * Factory for fresh containers: one method per media kind returns an empty leaf, two return empty
 * slide and slideshow parents, and getInitialContainer returns the container a new message starts
 * from.
 */
package com.android.mms.base.container;

public interface IContainerHelper {
    IContainerModel getInitialContainer();

    ITextContainerModel getEmptyTextContainer();
    IMultimediaContainerModel getEmptyImageContainer();
    IMultimediaContainerModel getEmptyVideoContainer();
    IMultimediaContainerModel getEmptyAudioContainer();
    IMultimediaContainerModel getEmptyAttachableFileContainer();
    IMultimediaContainerModel getEmptyVcardContainer();
    IMultimediaContainerModel getEmptyVcalendarContainer();

    ISlideContainerModel getEmptySlideContainer();
    ISlideshowContainerModel getEmptySlideshowContainer();
}
