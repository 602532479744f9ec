/*
 * Holds the pivot, timing, scale and alpha values of one scale-and-fade effect; the constructor
 * sets them and the getters return them unchanged. The only shared state is the static condition
 * parameter. setConditionParam arms it, and getPlayCondition consumes it, so one caller can let
 * the next matching model play.
 */
package com.android.mms.base.animation.model;

import com.android.mms.base.animation.IAnimationEffectModel;

public class AnimationEffectModel implements IAnimationEffectModel{

    private long mParam;
    private int mPivotType;
    private long mDuration;
    private long mStartDelay;
    private float mStartScale;
    private float mIntermediateScale;
    private float mEndScale;
    private float mStartAlpha;
    private float mEndAlpha;

    // check parameter to toggle animation.
    private static long sConditionParam = 0;

    public AnimationEffectModel(long param, int pivotType, long duration
            , long delay, float startScale, float intermediateScale, float endScale,
            float startAlpha, float endAlpha){
        mParam = param;
        mPivotType = pivotType;
        mDuration = duration;
        mStartDelay = delay;
        mStartScale = startScale;
        mIntermediateScale = intermediateScale;
        mEndScale = endScale;
        mStartAlpha = startAlpha;
        mEndAlpha = endAlpha;
    }

    /**
     * Plays when this model's param is 0 or equals the static condition, and in both cases resets
     * the condition to 0. After setConditionParam(5), the first model with param 5 plays, a second
     * one with param 5 does not, and param-0 models play every time.
     */
    public boolean getPlayCondition() {
        if (0L == mParam || sConditionParam == mParam){
            sConditionParam = 0L;
            return true;
        }
        return false;
    }

    public int getPivotType() {
        return mPivotType;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getStartDelay() {
        return mStartDelay;
    }

    public float getStartScale() {
        return mStartScale;
    }

    public float getintermediateScale() {
        return mIntermediateScale;
    }

    public float getEndScale() {
        return mEndScale;
    }

    public float getStartAlpha() {
        return mStartAlpha;
    }

    public float getEndAlpha() {
        return mEndAlpha;
    }

    public static void setConditionParam(long param){
        sConditionParam = param;
    }
}
