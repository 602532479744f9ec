/*
 * Exposes the number of children so a count restriction can check it.
 */
package com.android.mms.base.container;

public interface IChildCountRestrictedContainer {
    int getChildCount();
}
