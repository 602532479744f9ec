/*
 * Exposes a caller's list as a NodeList. The list is held, not copied, so later changes to it show
 * in item and getLength.
 */
package com.android.mms.base.dom.model.smil.document;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A NodeList over a list of nodes, such as the children active at an instant.
 */
public class NodeListImpl implements NodeList {
    private final ArrayList<Node> mNodes;

    public NodeListImpl(ArrayList<Node> nodes) {
        mNodes = nodes;
    }

    /**
     * Null for an index outside 0 to getLength() - 1, as NodeList asks.
     */
    @Override
    public Node item(int index) {
        return index >= 0 && index < mNodes.size() ? mNodes.get(index) : null;
    }

    @Override
    public int getLength() {
        return mNodes.size();
    }
}
