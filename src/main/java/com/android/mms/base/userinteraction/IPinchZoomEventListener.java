/*
 * Receives each new level as the pinch produces it, so the implementer can rescale at once.
 */
package com.android.mms.base.userinteraction;

/**
 * Told the new zoom level, in percent with 100 as normal, each time a pinch changes it.
 */
public interface IPinchZoomEventListener {
    void onPinchZoomChanged(int zoomLevel);
}
