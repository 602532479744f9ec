/*
 * Lets the SMIL code make elements through a package-private constructor, which passes the owner
 * and tag name straight to the DOM implementation's element.
 */
package com.android.mms.base.dom.model.smil.document;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.w3c.dom.Document;

/**
 * A DOM element of a SMIL document. The element itself is the DOM implementation's, so the owner
 * must be a document of that implementation.
 */
public class ElementImpl extends org.apache.xerces.dom.ElementImpl {
    ElementImpl(Document owner, String tagName) {
        super((CoreDocumentImpl) owner, tagName);
    }
}
