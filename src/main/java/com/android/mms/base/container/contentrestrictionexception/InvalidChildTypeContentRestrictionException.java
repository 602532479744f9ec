/*
 * ContentRestrictionException subtype for a child of a type not allowed.
 */
package com.android.mms.base.container.contentrestrictionexception;

public class InvalidChildTypeContentRestrictionException extends ContentRestrictionException {
}
