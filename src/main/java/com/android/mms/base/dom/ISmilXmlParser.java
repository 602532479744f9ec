/*
 * Reads SMIL XML from a stream into an ISmilDocument, raising IOException or SAXException on
 * failure.
 */
package com.android.mms.base.dom;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.SAXException;

public interface ISmilXmlParser {
    ISmilDocument parse(InputStream is) throws IOException, SAXException;
}
