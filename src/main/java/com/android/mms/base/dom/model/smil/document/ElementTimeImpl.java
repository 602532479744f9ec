/*
 * Works out an element's duration anew on each call from its dur attribute. Nothing is cached, so
 * a changed attribute shows at once.
 */
package com.android.mms.base.dom.model.smil.document;

import com.android.mms.base.dom.IElementTime;
import com.android.mms.base.dom.ISmilElement;

/**
 * The timing of a SMIL element, read from the element's own attributes.
 */
public class ElementTimeImpl implements IElementTime {
    protected final ISmilElement mSmilElement;

    ElementTimeImpl(ISmilElement owner) {
        mSmilElement = owner;
    }

    /**
     * The owner's dur attribute in seconds: "4", "4s" or "4000ms" give 4. An element without dur
     * gives 0, and any other value, such as "indefinite" or "media", is unknown: -1.
     */
    @Override
    public float getDur() {
        String dur = mSmilElement.getAttribute("dur");
        if (dur.isEmpty()) {
            return 0;
        }
        try {
            // The ms suffix is tested before s because "4000ms" also ends in s. In the other order
            // "4000m" would be parsed, fail and give -1.
            if (dur.endsWith("ms")) {
                return Float.parseFloat(dur.substring(0, dur.length() - 2)) / 1000;
            }
            return Float.parseFloat(dur.endsWith("s") ? dur.substring(0, dur.length() - 1) : dur);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
