/*
 * ContentRestrictionException subtype for a resolution over its limit.
 */
package com.android.mms.base.container.contentrestrictionexception;

public class ExceedResolutionContentRestrictionException extends ContentRestrictionException {
}
