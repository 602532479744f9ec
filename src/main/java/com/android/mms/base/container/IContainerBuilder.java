/*
 * Builds a container tree from plain text, a message content URI or a conversation thread id, and
 * any path may reject content with ContentRestrictionException.
 */
package com.android.mms.base.container;

import android.net.Uri;

import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;

public interface IContainerBuilder {
    IContainerModel buildContainer(String text) throws ContentRestrictionException;
    IContainerModel buildContainer(Uri uri) throws ContentRestrictionException;
    IContainerModel buildContainer(long threadId) throws ContentRestrictionException;
}
