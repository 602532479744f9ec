/*
 * Exposes width and height so a resolution restriction can check them.
 */
package com.android.mms.base.container;

public interface IResolutionRestrictedContainer {
    int getWidth();
    int getHeight();
}
