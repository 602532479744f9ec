/*
 * Callback type passed to IEventTarget.addEventListener; handleEvent receives an IEvent.
 */
package com.android.mms.base.dom;

public interface IEventListener {

    void handleEvent(IEvent evt);

}
