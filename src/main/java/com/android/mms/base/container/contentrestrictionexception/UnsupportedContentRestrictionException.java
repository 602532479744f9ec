/*
 * ContentRestrictionException subtype for content that is not supported.
 */
package com.android.mms.base.container.contentrestrictionexception;

public class UnsupportedContentRestrictionException extends ContentRestrictionException {
}
