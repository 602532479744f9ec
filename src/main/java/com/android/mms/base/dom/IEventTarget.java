package com.android.mms.base.dom;

/**
 * This is a limited version of the DOM Level 2 EventTarget to handle the needs of the smil
 * library.
 *
 * @see org.w3c.dom.events
 */
public interface IEventTarget {

    /**
     * Listeners are keyed by the event type string, such as the SMIL_* event constants.
     */
    void addEventListener(String type, IEventListener listener, boolean useCapture);

    /**
     * Takes the same three arguments as the matching addEventListener call.
     */
    void removeEventListener(String type, IEventListener listener, boolean useCapture);

    boolean dispatchEvent(IEvent evt);
}
