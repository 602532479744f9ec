/*
 * Supplies a guide popup's title, image and styled text. It also decides whether the popup should
 * appear, and stores the state of its checkbox and the fact that the popup was closed, all through
 * a passed Context.
 */
package com.android.mms.base.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

public interface IGuidePopupModel {
    public SpannableStringBuilder getGuideTextSpanned(Context context);
    public Drawable getGuideImage(Context context);
    public String getGuideTitleString(Context context);
    public boolean getShowCondition(Context context);
    public boolean getChecked(Context context);
    public void setChecked(Context context, boolean check);
    public void setClosed(Context context);
}
