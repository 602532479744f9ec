/*
 * Camera source for a user-defined background. execute launches image capture into a temporary
 * file. postExecute receives the capture result, crops that file through the base class, and, once
 * the crop result arrives, applies it. mImageUri links the steps and is deleted and replaced on
 * each new capture. Request codes other than the two camera codes return false, meaning not
 * handled.
 */
package com.android.mms.conversationtheme.presenter.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.mms.R;
import com.android.mms.base.activity.IOperationPresenter;
import com.android.mms.base.theme.IThemeModel;
import com.android.mms.conversationtheme.IThemeSelectorView;

import java.io.File;

public class GetCameraBackgroundCommandItem extends GetBackgroundCommandItemBase{
    private static final String         FILE_NAME_PREFIX_TEMP_IMAGE        = "temp_image";
    private IOperationPresenter         mPresenter  =   null;
    /**
     * Capture target Uri, kept between execute and the capture result.
     */
    private Uri                         mImageUri;
    
    public GetCameraBackgroundCommandItem(Context context, int commandId, IThemeModel model, 
            IThemeSelectorView view, IOperationPresenter presenter, int backgroundHeight, int backgroundWidth){
        super(context, commandId, model, view, backgroundHeight, backgroundWidth);
        mPresenter  = presenter;
    }

    @Override
    public boolean execute() {
        // The previous capture file, if any, is removed before a fresh one is allocated.
        deleteImageFileUri(mImageUri);
        
        Intent intent   = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A null MIME type makes the file name temp_image.jpg.
        File imageFile  = createImageFile(FILE_NAME_PREFIX_TEMP_IMAGE, null);
        mImageUri       = Uri.fromFile(imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        mPresenter.startActivityForResult(intent, ConversationThemeRequestCode.REQUEST_CODE_GET_CAMERA_BACKGROUND);
        return true;
    }

    @Override
    public boolean postExecute(int requestCode, int resultCode, Intent data) {
        // The crop intent is built from the saved mImageUri. If getIntentToCropImage returns null,
        // a no_image toast is shown instead of starting the crop.
        if(requestCode == ConversationThemeRequestCode.REQUEST_CODE_GET_CAMERA_BACKGROUND){
            Intent intent   = getIntentToCropImage(mImageUri);
            if(intent == null){
                showToast(R.string.no_image);
            }else{
                mPresenter.startActivityForResult(intent, 
                    ConversationThemeRequestCode.REQUEST_CODE_CROP_CAMERA_BACKGROUND);
            }
            
            return true;
        }else if(requestCode == ConversationThemeRequestCode.REQUEST_CODE_CROP_CAMERA_BACKGROUND){
            processCropImageResult();
            return true;
        }
        
        return false;
    }

}
