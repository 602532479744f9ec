/*
 * Robolectric tests of the container model: a new message from ContainerBuilder, the type of each
 * empty container from ContainerHelper, the text-length, content-type and size restrictions, and
 * how a slideshow keeps, reports and removes its children. One helper built on the test
 * application supplies the empty containers that each test puts together. The third test also
 * counts the change notices the slideshow sends its presenter, so each of its expected counts
 * depends on every add and remove before it.
 */
package com.android.mms.base.container.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.ISlideContainerModel;
import com.android.mms.base.container.ISlideshowContainerModel;
import com.android.mms.base.container.ITextContainerModel;
import com.android.mms.base.container.contentrestrictionexception.ExceedChildCountContentRestrictionException;
import com.android.mms.base.container.contentrestrictionexception.ExceedSizeContentRestrictionException;
import com.android.mms.base.container.contentrestrictionexception.ExceedTextLengthContentRestrictionException;
import com.android.mms.base.container.contentrestrictionexception.UnsupportedContentRestrictionException;
import com.android.mms.base.container.model.contentrestriction.ChildCountRestriction;
import com.android.mms.base.container.model.contentrestriction.SizeRestriction;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;
import com.google.android.mms.pdu.PduPart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContainerHelperTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own helper.
     */
    private final ContainerHelper mHelper = new ContainerHelper(RuntimeEnvironment.getApplication());

    @Test
    public void builderAndHelperGiveTheInitialSlideshowAndEachEmptyContainer() throws Exception {
        // A message built from "Hello" is expected as one slideshow holding one slide with one
        // plain-text child.
        ISlideshowContainerModel slideshow = (ISlideshowContainerModel)
                new ContainerBuilder(RuntimeEnvironment.getApplication()).buildContainer("Hello");
        assertEquals(ContainerType.SLIDESHOW, slideshow.getContainerType());
        assertEquals(1, slideshow.getCount());
        ISlideContainerModel slide = slideshow.getSlide(0);
        assertEquals(ContainerType.SLIDE, slide.getContainerType());
        assertEquals(1, slide.getCount());
        assertEquals("Hello", slide.getTextContainerModel().getText());
        assertEquals("text/plain", slide.getTextContainerModel().getContentType());

        // The array's order must follow the expected type list below, since the two are compared
        // position by position.
        IContainerModel[] empty = {mHelper.getEmptyTextContainer(), mHelper.getEmptyImageContainer(),
                mHelper.getEmptyVideoContainer(), mHelper.getEmptyAudioContainer(),
                mHelper.getEmptyAttachableFileContainer(), mHelper.getEmptyVcardContainer(),
                mHelper.getEmptyVcalendarContainer(), mHelper.getEmptySlideContainer(),
                mHelper.getEmptySlideshowContainer()};
        ContainerType[] types = new ContainerType[empty.length];
        for (int i = 0; i < empty.length; i++) {
            types[i] = empty[i].getContainerType();
        }
        assertEquals(Arrays.asList(ContainerType.TEXT, ContainerType.IMAGE, ContainerType.VIDEO,
                ContainerType.AUDIO, ContainerType.ATTACHABLE_FILE, ContainerType.VCARD,
                ContainerType.VCALENDAR, ContainerType.SLIDE, ContainerType.SLIDESHOW), Arrays.asList(types));
    }

    @Test
    public void textOverTheLimitOrOfAnotherTypeAndContentOverTheSizeAreRefused() throws Exception {
        ITextContainerModel text = mHelper.getEmptyTextContainer();
        // 1000 characters pass and 1001 fail, so the text limit includes 1000 itself.
        char[] limit = new char[1000];
        Arrays.fill(limit, 'a');
        text.setText(new String(limit));
        assertThrows(ExceedTextLengthContentRestrictionException.class, () -> text.setText(new String(limit) + "a"));

        // Once the type is image/jpeg even one character is refused, a type check apart from the
        // length check.
        text.setContentType("image/jpeg");
        assertThrows(UnsupportedContentRestrictionException.class, () -> text.setText("a"));

        // The host SIM's profile allows 1024 KB.
        long maxSize = Integer.parseInt(ValueConfig.getString(Value.MAX_MMS_SIZE)) * 1024L;
        // 1024 KB times 1024 is 1,048,576 bytes.
        assertEquals(1024 * 1024, maxSize);
        // A size equal to the maximum passes and one byte more throws.
        new SizeRestriction(() -> maxSize, maxSize).validate();
        assertThrows(ExceedSizeContentRestrictionException.class,
                () -> new SizeRestriction(() -> maxSize + 1, maxSize).validate());
    }

    @Test
    public void childrenKeepTheirOrderAndARemovedChildLeavesItsParent() throws Exception {
        ISlideshowContainerModel slideshow = mHelper.getEmptySlideshowContainer();
        // A one-element array lets the lambda count, since a captured local must be effectively
        // final.
        int[] changes = {0};
        // Each notice adds one; the three adds below bring the count to 3.
        slideshow.setPresenter(() -> changes[0]++);
        ISlideContainerModel first = mHelper.getEmptySlideContainer();
        ISlideContainerModel second = mHelper.getEmptySlideContainer();
        ISlideContainerModel third = mHelper.getEmptySlideContainer();
        slideshow.addContainer(first);
        slideshow.addContainer(third);
        // Index 1 puts second between first and third.
        slideshow.addContainer(1, second);
        assertEquals(Arrays.asList(first, second, third), slideshow.getContainerList());
        assertEquals(2, slideshow.getContainerIndex(third));
        assertEquals(3, changes[0]);

        // A vCard goes ahead of the slides, which keep their indices.
        PduPart card = new PduPart();
        card.setContentType("text/x-vcard".getBytes());
        card.setName("card.vcf".getBytes());
        card.setDataUri(Uri.parse("content://mms/part/1"));
        ((SlideshowContainerModel) slideshow).addVcard(card);
        // The vCard takes container index 0 while getSlide counts slides only, so slide 0 is still
        // first and getSlideCount(0) still reports 3.
        assertEquals(ContainerType.VCARD, slideshow.getContainer(0).getContainerType());
        assertSame(first, slideshow.getSlide(0));
        assertEquals(3, slideshow.getSlideCount(0));
        slideshow.getContainer(0).requestRemove();
        // Adding and then removing the vCard make two more notices: 3 + 2 = 5.
        assertEquals(5, changes[0]);

        // Children added either way find their parent when they ask to be removed.
        first.requestRemove();
        second.requestRemove();
        assertEquals(Arrays.asList(third), slideshow.getContainerList());
        assertSame(third, slideshow.getSlide(0));
        // first is already gone, so asking again changes nothing and sends no notice.
        first.requestRemove();
        assertEquals(1, slideshow.getCount());
        slideshow.removeContainer(0);
        assertEquals(0, slideshow.getCount());
        // Removing first, removing second and removeContainer add one each: 5 + 3 = 8, with
        // nothing for the repeated request.
        assertEquals(8, changes[0]);

        ITextContainerModel text = mHelper.getEmptyTextContainer();
        first.addContainer(text);
        text.requestRemove();
        // A text child that asks to be removed from a slide leaves the slide's text slot empty.
        assertNull(first.getTextContainerModel());

        // A vCard part without a name parameter goes by its file name.
        PduPart unnamed = new PduPart();
        unnamed.setContentType("text/x-vcard".getBytes());
        unnamed.setFilename("other.vcf".getBytes());
        unnamed.setDataUri(Uri.parse("content://mms/part/2"));
        ((SlideshowContainerModel) slideshow).addVcard(unnamed);
        // Only the file name was set, and getName returns it.
        assertEquals("other.vcf", ((VcardContainerModel) slideshow.getContainer(0)).getName());
    }

    @Test
    public void aChildCountRestrictionRefusesTheChildPastItsMaximum() throws Exception {
        SlideContainerModel slide = new SlideContainerModel(RuntimeEnvironment.getApplication());
        // With a maximum of 2, the image and text fit and the third child is refused.
        slide.addContentRestriction(new ChildCountRestriction(slide, 0, 2));
        slide.addContainer(mHelper.getEmptyImageContainer());
        slide.addContainer(mHelper.getEmptyTextContainer());
        assertThrows(ExceedChildCountContentRestrictionException.class,
                () -> slide.addContainer(mHelper.getEmptyAudioContainer()));
    }
}
