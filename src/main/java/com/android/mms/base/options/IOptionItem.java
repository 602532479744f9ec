/*
 * One menu option with an id and text, whose visibility and label come from pluggable condition
 * and text generator objects, and which runs its action or handles an activity result.
 */
package com.android.mms.base.options;

import android.content.Intent;

public interface IOptionItem {
    public int getId();
    public String getOptionText();
    public boolean isDisplayable();
    public boolean execute();
    public boolean postExecute(int requestCode, int resultCode, Intent data);
    public void setOptionDisplayCondition(IOptionDisplayCondition displayCondition);
    public void setOptionTextGenerator(IOptionTextGenerator optionTextGenerator);
}
