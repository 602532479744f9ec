/*
 * ContentRestrictionException subtype for text longer than its limit.
 */
package com.android.mms.base.container.contentrestrictionexception;

public class ExceedTextLengthContentRestrictionException extends ContentRestrictionException {
}
