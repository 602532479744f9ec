package com.android.mms.base.container.model;

import android.content.Context;

import com.android.mms.base.container.ContainerType;
import com.android.mms.base.container.ContainerConstants;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.ISlideContainerModel;
import com.android.mms.base.container.ISlideshowContainerModel;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.android.mms.base.container.model.contentrestriction.SizeRestriction;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;
import com.google.android.mms.pdu.PduBody;
import com.google.android.mms.pdu.PduPart;

import java.util.ArrayList;

public class SlideshowContainerModel extends ChainableContainerModel implements
        ISlideshowContainerModel {

    public SlideshowContainerModel(Context context) {
        super(context);
        mContainerType = ContainerType.SLIDESHOW;
    }

    @Override
    public void setContent(PduBody content) throws ContentRestrictionException {
        try {
            validate();
        }
        catch (ContentRestrictionException ex) {
            throw ex;
        }

        notifyModelChanged();
    }

    /**
     * Wraps a vCard part in a VcardContainerModel with a size limit of 1024 times the configured
     * MAX_MMS_SIZE (300 gives 307200). The content type, and the name, file name or content location,
     * must be non-null for new String. It is inserted before the first slide so slide indices stay
     * the same.
     */
    public void addVcard(PduPart content) throws ContentRestrictionException {
        // Create VcardContainerModel
        VcardContainerModel vcardContainerModel = new VcardContainerModel(mContext);

        // set Restriction to VcardContainerModel
        vcardContainerModel.addContentRestriction(new SizeRestriction(vcardContainerModel, ContainerConstants.IN_KB*Integer.parseInt(ValueConfig.getString(Value.MAX_MMS_SIZE))));

        // set content type to VcardContainerModel
        vcardContainerModel.setContentType(new String(content.getContentType()));

        // set name to VcardContainerModel; a part without a name parameter goes by its file name,
        // else by its content location
        byte[] name = content.getName() != null ? content.getName()
                : content.getFilename() != null ? content.getFilename() : content.getContentLocation();
        vcardContainerModel.setName(new String(name));

        // set Uri to VcardContainerModel
        vcardContainerModel.setContent(content.getDataUri());

        // add VcardContainerModel before the first slide
        addContainer(getFirstSlideIndex(), vcardContainerModel);
    }

    /**
     * Slide index 0 maps to this position because attachments such as vCards sit ahead of the
     * slides. With no slide child it returns the child count.
     */
    private int getFirstSlideIndex() {
        final int size = mContainerList.size();
        for (int i=0; i<size; ++i) {
            if (mContainerList.get(i) instanceof SlideContainerModel) {
                return i;
            }
        }
        return size;
    }

    @Override
    public ArrayList<ContainerType> getChildTypeList () {
        ArrayList<ContainerType> containerChildTypeList = new ArrayList<ContainerType>();
        for (IContainerModel container : mContainerList) {
            containerChildTypeList.add(container.getContainerType());
        }
        return containerChildTypeList;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    // Override ISlideshowContainerModel
    @Override
    public ISlideContainerModel getSlide(int slideIndex) {
        // slideIndex counts from the first slide. With two leading attachments, slideIndex 1 reads
        // child 3. The cast throws if that child is not a slide.
        return (ISlideContainerModel) getContainer(getFirstSlideIndex()+slideIndex);
    }

    // Override ISlideshowContainerModel
    @Override
    public int getSlideCount(int totalSlideCount) {
        // Counts children from the first slide to the end: 5 children with the first slide at 2
        // gives 3. With no slide child, no child is counted.
        return this.getCount() - getFirstSlideIndex();
    }
}
