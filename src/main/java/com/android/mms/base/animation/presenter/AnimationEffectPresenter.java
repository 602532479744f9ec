/*
 * Builds and runs a two-phase pop-in effect on one view from an IAnimationEffectModel. The
 * constructor asks the model whether to play and builds the animators only if it should.
 * createAnimation sets the pivot and the view's starting scale and alpha, then creates the
 * animators and passes their timing to setDefaultParams. show chains the animators in one
 * AnimatorSet and reports start and end to the listener. reset hides the view.
 */
package com.android.mms.base.animation.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.android.mms.base.animation.IAnimationEffectListener;
import com.android.mms.base.animation.IAnimationEffectModel;

public class AnimationEffectPresenter {

    protected static final String TAG = AnimationEffectPresenter.class.getSimpleName();
    protected static final boolean DEBUG = false;

    private AnimatorSet mAnimset = null;
    private ValueAnimator mY1 = null;
    private ValueAnimator mX1 = null;
    private ValueAnimator mY2 = null;
    private ValueAnimator mX2 = null;
    private ValueAnimator mAlpha = null;
    private View mAnimationView = null;

    private IAnimationEffectListener mEffectListener;
    private IAnimationEffectModel mEffectModel;

    public AnimationEffectPresenter(View animatedView, IAnimationEffectModel animationModel
            , IAnimationEffectListener listener){

        mAnimationView = animatedView;
        mEffectListener = listener;
        mEffectModel = animationModel;

        // if not play animation, then not create.
        if (false == mEffectModel.getPlayCondition()){
            return;
        }

        // Reached only when the play condition holds; otherwise every animator stays null and show
        // returns at its first check.
        createAnimation();
    }

    /**
     * Returns false without building anything when there is no view or the set is already running,
     * so a running effect is not rebuilt.
     */
    private boolean createAnimation(){
        boolean retValue = true;
        if (mAnimationView == null){
            return false;
        }

        if (mAnimset == null){
            mAnimset = new AnimatorSet();
        }

        if (mAnimset.isRunning()){
            return false;
        }

        Rect pivotRect = new Rect();

        // Measuring with unspecified specs and reading the visible rect gives the bottom and right
        // edges used as pivots below.
        mAnimationView.measure(0, 0);
        mAnimationView.getLocalVisibleRect(pivotRect);

        switch (mEffectModel.getPivotType()){
        case IAnimationEffectModel.PIVOT_RIGHT_BOTTOM:
            mAnimationView.setPivotX(pivotRect.right);
            mAnimationView.setPivotY(pivotRect.bottom);
            break;
        case IAnimationEffectModel.PIVOT_LEFT_BOTTOM:
            mAnimationView.setPivotX(0);
            mAnimationView.setPivotY(pivotRect.bottom);
            break;
        // PIVOT_CENTER and any unknown type leave the view's pivot unchanged.
        default:
            break;
        }

        // The start values are applied now so the view already shows the first frame while the
        // start delay runs.
        mAnimationView.setScaleX(mEffectModel.getStartScale());
        mAnimationView.setScaleY(mEffectModel.getStartScale());
        mAnimationView.setAlpha(mEffectModel.getStartAlpha());

        // Phase one scales from start to intermediate and phase two from intermediate to end. With
        // the bounce constants, that is 0 to 1.05, then 1.05 to 1.0.
        mX1 = ObjectAnimator.ofFloat(mAnimationView, View.SCALE_X.getName(),
                new float[] { mEffectModel.getStartScale(), mEffectModel.getintermediateScale() });
        mY1 = ObjectAnimator.ofFloat(mAnimationView, View.SCALE_Y.getName(),
                new float[] { mEffectModel.getStartScale(), mEffectModel.getintermediateScale() });
        mX2 = ObjectAnimator.ofFloat(mAnimationView, View.SCALE_X.getName(),
                new float[] { mEffectModel.getintermediateScale(), mEffectModel.getEndScale() });
        mY2 = ObjectAnimator.ofFloat(mAnimationView, View.SCALE_Y.getName(),
                new float[] { mEffectModel.getintermediateScale(), mEffectModel.getEndScale() });
        mAlpha = ObjectAnimator.ofFloat(mAnimationView, View.ALPHA.getName(),
                new float[] { mEffectModel.getStartAlpha(), mEffectModel.getEndAlpha() });
        // The delay is set on the whole set, so the sequence waits once rather than per animator.
        mAnimset.setStartDelay(mEffectModel.getStartDelay());

        setDefaultParams();

        return retValue;
    }

    private void setDefaultParams(){
        mX1.setDuration(mEffectModel.getDuration());
        mX1.setInterpolator(new DecelerateInterpolator());
        mY1.setDuration(mEffectModel.getDuration());
        mY1.setInterpolator(new DecelerateInterpolator());

        // The settle phase runs half as long. With DURATION_DEFAULT of 250 ms, phase one takes 250
        // ms and phase two 125 ms, 375 ms in all after the delay.
        mX2.setDuration(mEffectModel.getDuration() / 2);
        mX2.setInterpolator(new DecelerateInterpolator());
        mY2.setDuration(mEffectModel.getDuration() / 2);
        mY2.setInterpolator(new DecelerateInterpolator());

        mAlpha.setDuration(mEffectModel.getDuration());
        mAlpha.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void show(){
        if ((mX1 == null) || (mY1 == null)
                || (mY2 == null) || (mX2 == null) || (mAlpha == null)){
            return;
        }

        if (mAnimset == null) {
            return;
        }

        // Removing listeners before cancel keeps a restart from firing the old end callback or
        // stacking a second listener.
        mAnimset.removeAllListeners();
        if (mAnimset.isRunning()){
            mAnimset.cancel();
        }

        mAnimset.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mEffectListener != null){
                    mEffectListener.onAnimationEffectStart(mAnimationView);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mEffectListener != null){
                    mEffectListener.onAnimationEffectEnd(mAnimationView);
                }
            }
        });

        // Y1, X1 and alpha start together, then Y2 and X2 follow together.
        mAnimset.play(mY1).with(mX1).with(mAlpha).before(mY2);
        mAnimset.play(mY2).with(mX2);
        mAnimset.start();
    }

    public void reset(){
        if (mAnimationView != null){
            // Uses zero scale and alpha, whatever the model's start values are.
            mAnimationView.setScaleX(0);
            mAnimationView.setScaleY(0);
            mAnimationView.setAlpha(0);
        }
    }
}
