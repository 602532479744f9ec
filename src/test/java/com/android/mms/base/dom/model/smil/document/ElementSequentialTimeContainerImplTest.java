/*
 * Tests sequential timing on a body whose children play one after another, each child timing
 * itself from its dur attribute through ElementTimeImpl. The sequence's getTimeChildren is
 * overridden to return the body's child nodes, so appending to mBody is all a test needs to add
 * media. Each test starts from a fresh document and an empty body.
 */
package com.android.mms.base.dom.model.smil.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.android.mms.base.dom.IElementTime;

import org.apache.xerces.dom.DocumentImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

@RunWith(RobolectricTestRunner.class)
public class ElementSequentialTimeContainerImplTest {
    /** A media element as the SMIL document holds it: an element that times itself. */
    private static class MediaElement extends SmilElementImpl implements IElementTime {
        /**
         * getDur goes to an ElementTimeImpl over this element, so the dur attribute is read as for
         * any timed element.
         */
        private final ElementTimeImpl mTime = new ElementTimeImpl(this);

        MediaElement(Document owner, String dur) {
            super(owner, "IMG");
            // With null, the dur attribute is left off, giving a child with no duration of its
            // own.
            if (dur != null) {
                setAttribute("dur", dur);
            }
        }

        @Override
        public float getDur() {
            return mTime.getDur();
        }
    }

    private final Document mDocument = new DocumentImpl();
    private final SmilElementImpl mBody = new SmilElementImpl(mDocument, "Body");
    /**
     * Anonymous subclass that makes every child node of the body a time child.
     */
    private final ElementSequentialTimeContainerImpl mSequence =
            new ElementSequentialTimeContainerImpl(mBody) {
                @Override
                public NodeList getTimeChildren() {
                    return mBody.getChildNodes();
                }
            };

    private MediaElement append(String dur) {
        return (MediaElement) mBody.appendChild(new MediaElement(mDocument, dur));
    }

    @Test
    public void childrenPlayOneAfterAnother() {
        MediaElement first = append("2s");
        MediaElement second = append("3000ms");
        append("4");
        // The tag name comes back as "body" although "Body" was passed.
        assertEquals("body", mBody.getTagName());
        // 2s + 3000ms + 4 (plain seconds) = 2 + 3 + 4 = 9 seconds.
        assertEquals(9f, mSequence.getDur(), 0f);

        // The children play over [0,2), [2,5) and [5,9). At 2 the second has begun, at 4.5 only
        // one is active, and at 9 the sequence has ended.
        assertSame(first, mSequence.getActiveChildrenAt(0).item(0));
        assertSame(second, mSequence.getActiveChildrenAt(2).item(0));
        assertEquals(1, mSequence.getActiveChildrenAt(4.5f).getLength());
        assertEquals(0, mSequence.getActiveChildrenAt(9).getLength());
    }

    @Test
    public void ownDurationWinsAndAnUnknownChildMakesTheSequenceUnknown() {
        // An empty body has duration 0.
        assertEquals(0f, mSequence.getDur(), 0f);
        append(null);
        append("2s");
        // The child without dur adds nothing, so the total stays 2.
        assertEquals(2f, mSequence.getDur(), 0f);

        append("indefinite");
        // An indefinite child makes the whole sequence -1, unknown.
        assertEquals(-1f, mSequence.getDur(), 0f);
        mBody.setAttribute("dur", "10s");
        // The body's own dur overrides the children's sum, even when that sum is unknown.
        assertEquals(10f, mSequence.getDur(), 0f);
    }
}
