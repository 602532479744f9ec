/*
 * Checks that a container's content type is one of an allowed list. A single allowed string is
 * wrapped in a new one-element list, while a given list is kept as passed, so later changes to
 * that list change what passes. Matching uses List.contains, which compares with equals, so it is
 * exact and case-sensitive.
 */
package com.android.mms.base.container.model.contentrestriction;

import com.android.mms.base.container.IContentRestriction;
import com.android.mms.base.container.IContentTypeRestrictedContainer;
import com.android.mms.base.container.contentrestrictionexception.UnsupportedContentRestrictionException;

import java.util.ArrayList;

public class ContentTypeRestriction implements IContentRestriction {
    private IContentTypeRestrictedContainer mContentTypeRestrictedContainer;
    private ArrayList<String> mContentTypeList;

    public ContentTypeRestriction() {
        // The casts choose the list constructor, because a bare null would be ambiguous between
        // the String and ArrayList overloads.
        this((IContentTypeRestrictedContainer) null, (ArrayList<String>) null);
    }

    public ContentTypeRestriction(IContentTypeRestrictedContainer restrictedContainer) {
        this(restrictedContainer, (ArrayList<String>) null);
    }

    public ContentTypeRestriction(String contentType) {
        this(null, contentType);
    }

    public ContentTypeRestriction(ArrayList<String> contentTypeList) {
        this(null, contentTypeList);
    }

    public ContentTypeRestriction(IContentTypeRestrictedContainer restrictedContainer, String contentType) {
        setContentTypeRestrictedContainer(restrictedContainer);
        setValidContentType(contentType);
    }

    public ContentTypeRestriction(IContentTypeRestrictedContainer restrictedContainer, ArrayList<String> contentTypeList) {
        setContentTypeRestrictedContainer(restrictedContainer);
        setValidContentType(contentTypeList);
    }

    public void setContentTypeRestrictedContainer(IContentTypeRestrictedContainer containerModel) {
        mContentTypeRestrictedContainer = containerModel;
    }

    public void setValidContentType(String contentType) {
        mContentTypeList = new ArrayList<String>();
        mContentTypeList.add(contentType);
    }

    public void setValidContentType(ArrayList<String> contentTypeList) {
        mContentTypeList = contentTypeList;
    }

    @Override
    public void validate() throws UnsupportedContentRestrictionException {
        // If no list was set, mContentTypeList is null and this throws NullPointerException
        // instead of the restriction exception. A null content type passes only when the list
        // holds null.
        if (!mContentTypeList.contains(mContentTypeRestrictedContainer.getContentType())) {
            throw new UnsupportedContentRestrictionException();
        }
    }
}
