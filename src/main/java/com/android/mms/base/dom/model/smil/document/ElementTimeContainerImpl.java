package com.android.mms.base.dom.model.smil.document;

import com.android.mms.base.dom.IElementTimeContainer;
import com.android.mms.base.dom.ISmilElement;

/**
 * This class implements the SMIL 2.0 time container. More specific time containers are
 * implemented in their own classes.
 *
 */
public abstract class ElementTimeContainerImpl extends ElementTimeImpl
                                               implements IElementTimeContainer {

    /**
     * Adds no state of its own; the owner goes straight to ElementTimeImpl.
     */
    ElementTimeContainerImpl(ISmilElement smilOwner) {
        super(smilOwner);
    }
}
