/*
 * ContentRestrictionException subtype for a child count over its limit.
 */
package com.android.mms.base.container.contentrestrictionexception;

public class ExceedChildCountContentRestrictionException extends ContentRestrictionException {
}
