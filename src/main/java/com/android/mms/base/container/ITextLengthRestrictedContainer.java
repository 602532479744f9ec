/*
 * Exposes a text count so a text-length restriction can check it.
 */
package com.android.mms.base.container;

public interface ITextLengthRestrictedContainer {
    int getTextCount();
}
