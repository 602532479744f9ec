package com.android.mms.base.dom;

/**
 * One SMIL time value, as held by an ITimeList.
 */
public interface ITime {
}
