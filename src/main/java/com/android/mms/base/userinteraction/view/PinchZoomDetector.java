/*
 * Every touch goes to a ScaleGestureDetector that calls back into this object. Each pinch starts
 * from the current level, multiplies in each move's factor, then clamps and rounds. Listeners hear
 * only changed levels, and the level is saved once per pinch.
 */
package com.android.mms.base.userinteraction.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.android.mms.base.userinteraction.IPinchZoomDetector;
import com.android.mms.base.userinteraction.IPinchZoomEventListener;
import com.android.mms.config.util.SharedPreferenceUtils;

import java.util.ArrayList;

/**
 * Turns a two-finger pinch into a zoom level in percent, 100 being normal, between MIN_ZOOM_LEVEL
 * and MAX_ZOOM_LEVEL. The level is kept in the preferences under the key the screen gives, so the
 * screen opens again at the same level.
 */
public class PinchZoomDetector extends ScaleGestureDetector.SimpleOnScaleGestureListener
        implements IPinchZoomDetector {
    private static final int MIN_ZOOM_LEVEL = 70;
    private static final int MAX_ZOOM_LEVEL = 200;

    private final ScaleGestureDetector mScaleGestureDetector;
    private final String mPreferenceKey;
    private final ArrayList<IPinchZoomEventListener> mListeners = new ArrayList<IPinchZoomEventListener>();
    private int mZoomLevel;
    /**
     * The unrounded scale during a pinch. Small factors add up here instead of being lost to
     * rounding on each move.
     */
    private float mScale;

    public PinchZoomDetector(Context context, String key) {
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        mPreferenceKey = "pinch_zoom_level_" + key;
        mZoomLevel = SharedPreferenceUtils.getValue(mPreferenceKey, 100);
    }

    public void addEventListener(IPinchZoomEventListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void clearEventListener() {
        mListeners.clear();
    }

    public int getZoomLevel() {
        return mZoomLevel;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        mScaleGestureDetector.onTouchEvent(event);
        // A second finger, or a pinch still running, counts as taken. A lone finger returns false,
        // so single-finger touches go on to the views.
        return event.getPointerCount() > 1 || mScaleGestureDetector.isInProgress();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // The pinch resumes from the stored level: 150 gives 1.5.
        mScale = mZoomLevel / 100f;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // With mScale 1.5 and factor 1.1, 1.65 gives level 165. With 1.9 times 1.2, the 2.28 is
        // clamped to 2.0, which is level 200.
        mScale = Math.max(MIN_ZOOM_LEVEL / 100f,
                Math.min(MAX_ZOOM_LEVEL / 100f, mScale * detector.getScaleFactor()));
        int zoomLevel = Math.round(mScale * 100);
        // A move from 1.651 to 1.653 still rounds to 165, so no listener is told.
        if (zoomLevel != mZoomLevel) {
            mZoomLevel = zoomLevel;
            for (IPinchZoomEventListener listener : mListeners) {
                listener.onPinchZoomChanged(zoomLevel);
            }
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        SharedPreferenceUtils.setValue(mPreferenceKey, mZoomLevel);
    }
}
