/*
 * Gets the direction that a fling asked for and leaves the move itself to the implementer.
 */
package com.android.mms.base.userinteraction;

/**
 * Told when a horizontal fling asks for the previous or the next item.
 */
public interface IGestureListener {
    void goToPrevious();

    void goToNext();
}
