/*
 * Sits in front of a screen's touch handling. clearEventListener drops every registered zoom
 * listener, so none is told of later pinches.
 */
package com.android.mms.base.userinteraction;

import android.view.MotionEvent;

/**
 * Watches the touches of a screen for a two-finger pinch. dispatchTouchEvent returns true only
 * for the touches that it takes as the pinch; the others go on to the views.
 */
public interface IPinchZoomDetector {
    boolean dispatchTouchEvent(MotionEvent event);
    void clearEventListener();
}
