/*
 * Decides whether an option should currently appear in a menu.
 */
package com.android.mms.base.options;

public interface IOptionDisplayCondition {
    public boolean isDisplayable();
}
