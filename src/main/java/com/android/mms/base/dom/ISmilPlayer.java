/*
 * Controls playback of a SMIL presentation: init takes the time element to play, transport methods
 * start, pause, stop, reload or step between slides, and queries report playback state, duration,
 * position and current slide.
 */
package com.android.mms.base.dom;

public interface ISmilPlayer {

    boolean isPausedState();

    boolean isPlayingState();

    boolean isStoppedState();

    boolean isPlayedState();

    void start();

    void stop();

    void stopWhenReload();

    void pause();

    void reload();

    void play();

    void next();

    void prev();
    void resizeActiveElements(boolean userRotate);

    int getDuration();
    int getCurrentPosition();
    int getCurrentSlide();

    void init(IElementTime documentImpl);

    void releasePlayer();

}
