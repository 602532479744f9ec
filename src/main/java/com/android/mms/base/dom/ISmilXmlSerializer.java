/*
 * Writes an ISmilDocument to an output stream and declares no checked exceptions.
 */
package com.android.mms.base.dom;

import java.io.OutputStream;

public interface ISmilXmlSerializer {
    void serialize(ISmilDocument doc, OutputStream os);
}
