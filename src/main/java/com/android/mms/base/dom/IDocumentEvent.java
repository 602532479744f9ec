/*
 * Creates IEvent objects from an event type name, reporting failures as DOMException.
 */
package com.android.mms.base.dom;

import org.w3c.dom.DOMException;

public interface IDocumentEvent {
    public IEvent createEvent(String eventType) throws DOMException;
}
