/*
 * Adds an end-sync string and a float implicit duration to time containers.
 */
package com.android.mms.base.dom;

import org.w3c.dom.DOMException;

public interface IElementParallelTimeContainer extends IElementTimeContainer{
    String getEndSync() ;

    void setEndSync(String value) throws DOMException ;

    float getImplicitDuration() ;
}
