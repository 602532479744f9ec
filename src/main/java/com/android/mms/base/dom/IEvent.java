package com.android.mms.base.dom;

/**
 * An event of a SMIL document, made by IDocumentEvent.createEvent and dispatched through
 * IEventTarget to its IEventListeners.
 */
public interface IEvent {
}
