/*
 * ContentRestrictionException subtype for a size over its limit.
 */
package com.android.mms.base.container.contentrestrictionexception;

public class ExceedSizeContentRestrictionException extends ContentRestrictionException {
}
