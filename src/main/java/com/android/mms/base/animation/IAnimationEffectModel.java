package com.android.mms.base.animation;

public interface IAnimationEffectModel {

    // for scale
    public static final float SCALE_MIN = 0.0f;
    public static final float SCALE_NORMAL = 1.0f;
    public static final float SCALE_NORMAL_BOUNCE = 1.05f;

    // for alpha
    public static final float ALPHA_MIN = 0.0f;
    public static final float ALPHA_NORMAL = 1.0f;

    // task default time
    public static final long DURATION_DEFAULT = 250L;
    public static final long DURATION_START_DELAY = 250L;

    // pivot type
    public static final int PIVOT_CENTER = 0;
    public static final int PIVOT_RIGHT_BOTTOM = 1;
    public static final int PIVOT_LEFT_BOTTOM = 2;

    /**
     * Toggle on and off when run animation.
     * @return
     */
    public boolean getPlayCondition();

    /**
     * Pivot type.
     * @return
     */
    public int getPivotType();

    /**
     * Task duration.
     * @return
     */
    public long getDuration();

    /**
     * Start animation with delay.
     * @return
     */
    public long getStartDelay();

    /**
     * Start scale value.
     * @return
     */
    public float getStartScale();

    /**
     * Intermediate scale value.
     * @return
     */
    public float getintermediateScale();

    /**
     * End scale value.
     * @return
     */
    public float getEndScale();

    /**
     * Start Alpha value.
     * @return
     */
    public float getStartAlpha();

    /**
     * End Alpha value.
     * @return
     */
    public float getEndAlpha();
}
