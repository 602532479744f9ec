/*
 * Holds one website string, fixed at construction and handed back unchanged by its getter.
 */
package com.android.mms.base.vcard.model.entry;

/**
 * A web address.
 */
public class WebsiteData {
    private final String mWebsite;

    public WebsiteData(String website) {
        mWebsite = website;
    }

    public String getWebsite() {
        return mWebsite;
    }
}
