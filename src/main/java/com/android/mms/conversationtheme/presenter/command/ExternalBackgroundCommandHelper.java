/*
 * Builds the option invoker for the two external background sources, gallery and camera. The
 * constructor only stores the theme model, selector view and target background size. The
 * buildOptionInvoker override then creates one command item per source and adds each under an id
 * declared here. Both items share the same model, view, presenter and size.
 */
package com.android.mms.conversationtheme.presenter.command;

import android.content.Context;

import com.android.mms.base.activity.IOperationPresenter;
import com.android.mms.base.options.IOptionInvoker;
import com.android.mms.base.options.IOptionItem;
import com.android.mms.base.options.presenter.OptionHelper;
import com.android.mms.base.options.presenter.OptionInvoker;
import com.android.mms.base.theme.IThemeModel;
import com.android.mms.conversationtheme.IThemeSelectorView;

public class ExternalBackgroundCommandHelper extends OptionHelper {
    /**
     * Ids handed to the item constructors as their command ids, one for each item added in
     * buildOptionInvoker.
     */
    public static final int COMMAND_ID_GET_GALLERY_BACKGROUND     = 1;
    public static final int COMMAND_ID_GET_CAMERA_BACKGROUND      = 2;

    private IThemeModel          mThemeModel;
    private IThemeSelectorView   mThemeSelectorView;
    /**
     * Height and width are forwarded unchanged to both items, which use them as the crop aspect
     * ratio and the requested output size.
     */
    private int                  mBackgroundHeight;
    private int                  mBackgroundWidth;

    public ExternalBackgroundCommandHelper(Context context, IThemeModel model, 
            IThemeSelectorView view, IOperationPresenter presenter, int backgroundHeight, int backgroundWidth){
        super(context, presenter);
        mThemeModel         = model;
        mThemeSelectorView  = view;
        mBackgroundHeight   = backgroundHeight;
        mBackgroundWidth    = backgroundWidth;
    }

    @Override
    protected IOptionInvoker buildOptionInvoker(){
        IOptionInvoker commandInvoker = new OptionInvoker();
        IOptionItem    item;

        // Gallery is added first and camera second. Each receives the presenter from
        // getOperationPresenter(), through which it starts its activities for result.
        item = new GetGalleryBackgroundCommandItem(mContext, 
                COMMAND_ID_GET_GALLERY_BACKGROUND, 
                mThemeModel, 
                mThemeSelectorView, 
                getOperationPresenter(), 
                mBackgroundHeight, 
                mBackgroundWidth);
        commandInvoker.add(item);

        item = new GetCameraBackgroundCommandItem(mContext, 
                COMMAND_ID_GET_CAMERA_BACKGROUND, 
                mThemeModel, 
                mThemeSelectorView, 
                getOperationPresenter(), 
                mBackgroundHeight, 
                mBackgroundWidth);
        commandInvoker.add(item);

        return commandInvoker;
    }
}
