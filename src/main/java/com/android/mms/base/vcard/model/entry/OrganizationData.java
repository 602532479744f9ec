/*
 * Pairs the n-th ORG with the n-th TITLE. The name is a multi-part ORG value joined with commas,
 * with empty parts skipped.
 */
package com.android.mms.base.vcard.model.entry;

/**
 * A company with the contact's job title there; either may be null.
 */
public class OrganizationData {
    private final String mOrganizationName;
    private final String mTitle;

    public OrganizationData(String organizationName, String title) {
        mOrganizationName = organizationName;
        mTitle = title;
    }

    public String getOrganizationName() {
        return mOrganizationName;
    }

    public String getTitle() {
        return mTitle;
    }
}
