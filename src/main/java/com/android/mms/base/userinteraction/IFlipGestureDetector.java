/*
 * Receives the order to animate a flip once its direction is known.
 */
package com.android.mms.base.userinteraction;

/**
 * The view that shows the flip to the previous or the next item.
 */
public interface IFlipGestureDetector {
    void doForPrevious();

    void doForNext();
}
