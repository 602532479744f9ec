package com.android.mms.base.dom.model.smil.document;

import com.android.mms.base.dom.IElementSequentialTimeContainer;
import com.android.mms.base.dom.IElementTime;
import com.android.mms.base.dom.ISmilElement;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class implements the functionality for sequential time containers.
 */
public abstract class ElementSequentialTimeContainerImpl extends ElementTimeContainerImpl
    implements IElementSequentialTimeContainer {

    /**
     * Package-private, so only concrete subclasses in this package can be created.
     */
    ElementSequentialTimeContainerImpl(ISmilElement owner) {
        super(owner);
    }

    /**
     * Returns the list of media elements which are currently active at the specified absolute
     * document time instant.
     *
     */
    @Override
    public NodeList getActiveChildrenAt(float instant) {
        NodeList children = getTimeChildren();
        ArrayList<Node> retVal = new ArrayList<Node>();

        // Children run back to back, so each duration is taken off instant until it goes below
        // zero. Durations 2, 3, 4 with instant 4: 4-2=2, 2-3=-1, so the second child is active.
        for (int i = 0; i < children.getLength(); ++i) {
            instant -= ((IElementTime) children.item(i)).getDur();
            // Strict test: an instant exactly on a boundary, such as 2 above, belongs to the next
            // child. An instant at or past the total duration matches no child.
            if (instant < 0) {
                retVal.add(children.item(i));
                break;
            }
        }
        // Holds at most one node, or none when instant is past the end.
        return new NodeListImpl(retVal);
    }

    /* Returns the duration of the element. */
    @Override
    public float getDur() {
        float dur = super.getDur();
        // A zero duration from the base class means none was set, so the total is built from the
        // children; any other value is returned as it stands.
        if (Float.compare(dur, 0) == 0) {
            NodeList children = getTimeChildren();
            for (int i = 0; i < children.getLength(); ++i) {
                IElementTime ie = (IElementTime) children.item(i);
                // One child of unknown (negative) length makes the whole sequence -1.
                if (ie.getDur() < 0) {
                    return -1;
                }
                // Durations 2 and 3 give 5; an empty container stays at 0.
                dur += ie.getDur();
            }

            return dur;
        }
        return dur;
    }
}
