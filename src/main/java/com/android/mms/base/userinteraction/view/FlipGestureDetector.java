/*
 * Used in two ways that share no state. Built with a listener, it feeds a GestureDetector and only
 * onFling acts. Inflated from a layout, it has no listener, so onFling always returns false and
 * only the 250 ms slides of doForPrevious and doForNext matter.
 */
package com.android.mms.base.userinteraction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.android.mms.base.userinteraction.IFlipGestureDetector;
import com.android.mms.base.userinteraction.IGestureListener;

/**
 * Both sides of a flip. As a GestureDetector's listener, it turns a fling that is more
 * horizontal than vertical into goToNext (to the left) or goToPrevious (to the right), and takes
 * no other touch, so those go on to the views. As the flipper in a layout, it slides its content
 * in from the side that the fling came from.
 */
public class FlipGestureDetector extends FrameLayout
        implements IFlipGestureDetector, GestureDetector.OnGestureListener {
    private static final int FLIP_DURATION = 250;
    private IGestureListener mGestureListener;

    public FlipGestureDetector(Context context, IGestureListener gestureListener) {
        super(context);
        mGestureListener = gestureListener;
    }

    public FlipGestureDetector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A diagonal fling goes to the faster axis. With velocityX -1200 and velocityY 300 it is
        // horizontal and leftward, so goToNext runs. Equal speeds count as vertical and are not
        // taken.
        if (mGestureListener == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
            return false;
        }
        if (velocityX < 0) {
            mGestureListener.goToNext();
        } else {
            mGestureListener.goToPrevious();
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public void doForPrevious() {
        // The content starts one width to the left and slides into place, so the previous item
        // enters from the left. Before layout getWidth is 0, and the slide then moves nothing.
        startAnimation(slideFrom(-getWidth()));
    }

    @Override
    public void doForNext() {
        startAnimation(slideFrom(getWidth()));
    }

    private Animation slideFrom(int x) {
        // The offsets are in pixels relative to the view. For a 1080-wide view, doForNext runs
        // from x 1080 to 0 over FLIP_DURATION milliseconds.
        Animation animation = new TranslateAnimation(x, 0, 0, 0);
        animation.setDuration(FLIP_DURATION);
        return animation;
    }
}
