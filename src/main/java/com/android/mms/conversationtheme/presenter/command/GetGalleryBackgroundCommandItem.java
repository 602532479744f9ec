/*
 * Gallery source for a user-defined background. execute opens an image picker. When the pick
 * result arrives, postExecute crops the picked image through the base class; when the crop result
 * arrives, it applies the cropped file. Both gallery request codes return true as handled, and any
 * other code returns false.
 */
package com.android.mms.conversationtheme.presenter.command;

import android.content.Context;
import android.content.Intent;

import com.android.mms.R;
import com.android.mms.base.activity.IOperationPresenter;
import com.android.mms.base.theme.IThemeModel;
import com.android.mms.conversationtheme.IThemeSelectorView;

public class GetGalleryBackgroundCommandItem extends GetBackgroundCommandItemBase{
    private IOperationPresenter   mPresenter  =   null;

    public GetGalleryBackgroundCommandItem(Context context, int commandId, IThemeModel model, 
            IThemeSelectorView view, IOperationPresenter presenter, int backgroundHeight, int backgroundWidth){
        super(context, commandId, model, view, backgroundHeight, backgroundWidth);
        mPresenter  = presenter;
    }

    @Override
    public boolean execute() {
        Intent intent   = new Intent(Intent.ACTION_PICK);
        // The image directory type asks the picker for an image, and the chosen item comes back as
        // data.getData().
        intent.setType("vnd.android.cursor.dir/image");
        mPresenter.startActivityForResult(intent, ConversationThemeRequestCode.REQUEST_CODE_GET_GALLERY_BACKGROUND);
        return true;
    }

    @Override
    public boolean postExecute(int requestCode, int resultCode, Intent data) {
        if ((ConversationThemeRequestCode.REQUEST_CODE_GET_GALLERY_BACKGROUND == requestCode)
                || (ConversationThemeRequestCode.REQUEST_CODE_CROP_GALLERY_BACKGROUND == requestCode)) {
            if(ConversationThemeRequestCode.REQUEST_CODE_GET_GALLERY_BACKGROUND == requestCode){
                // A null result intent starts no crop and shows no toast, yet the request is still
                // reported as handled.
                if(data != null){
                    Intent intent   = getIntentToCropImage(data.getData());
                    if(intent == null){
                        showToast(R.string.no_image);
                    }else{
                        mPresenter.startActivityForResult(intent, 
                            ConversationThemeRequestCode.REQUEST_CODE_CROP_GALLERY_BACKGROUND);
                    }
                }
            }else{
                // Crop result: the base class applies mCroppedImageUri if a crop was prepared.
                processCropImageResult();
            }
            
            return true;
        }
        
        return false;
    }

}
