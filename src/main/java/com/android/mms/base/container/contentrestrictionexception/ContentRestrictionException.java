package com.android.mms.base.container.contentrestrictionexception;

/**
 * container의 restriction에 관한 exception class
 * */
public class ContentRestrictionException extends Exception {
}
