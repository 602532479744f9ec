/*
 * Callbacks that receive the animated view when an effect starts and when it ends.
 */
package com.android.mms.base.animation;

import android.view.View;

public interface IAnimationEffectListener {
    public void onAnimationEffectStart(View view);
    public void onAnimationEffectEnd(View view);
}
