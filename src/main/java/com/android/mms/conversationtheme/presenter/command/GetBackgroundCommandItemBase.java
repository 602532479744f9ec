/*
 * Shared plumbing for commands that turn an external image into a user-defined conversation
 * background. A subclass obtains a source image Uri and calls getIntentToCropImage, which resolves
 * the Uri to a file path, probes its MIME type, allocates an output file in the Message directory
 * of external storage and builds a crop intent. When the crop activity returns, the subclass calls
 * processCropImageResult, which stores the cropped Uri in the theme model and refreshes the
 * selector view. mCroppedImageUri carries the output location between these two calls and is
 * cleared once it is consumed.
 */
package com.android.mms.conversationtheme.presenter.command;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.mms.base.options.presenter.OptionItem;
import com.android.mms.base.theme.IThemeModel;
import com.android.mms.conversationtheme.IThemeSelectorView;

import java.io.File;

public abstract class GetBackgroundCommandItemBase extends OptionItem{
    protected IThemeModel         mModel;
    protected IThemeSelectorView  mView;
	private static final String   URI_SCHEME_CONTENT                  = "content";
	private static final String   FILE_NAME_PREFIX_SKIN_IMAGE         = "skin_image";
	/**
	 * Temporary images are written directly in this directory. The path ends with a slash so that
	 * file names can be appended as they are.
	 */
	private static final String   FILE_PATH_TEMP_SAVE                 = Environment.getExternalStorageDirectory().toString() + "/Message/";
	private static final String   FILE_NAME_EXTENSION_JPG             = ".jpg";
	
	/**
	 * Extras for the crop action. Width and height are sent both as the aspect ratio and as the
	 * requested output size.
	 */
	private static final String   INTENT_ACTION_CROP                  = "com.android.camera.action.CROP";
	private static final String   INTENT_DATA_MIME_TYPE               = "image/*";
	private static final String   INTENT_EXTRA_VALUE_CROP             = "crop";
	private static final String   INTENT_EXTRA_VALUE_ASPECT_X         = "aspectX";
	private static final String   INTENT_EXTRA_VALUE_ASPECT_Y         = "aspectY";
	private static final String   INTENT_EXTRA_VALUE_NEED_SCALE_UP    = "scaleUpIfNeeded";
	private static final String   INTENT_EXTRA_VALUE_OUTPUT_FORMAT    = "outputFormat";
	private static final String   INTENT_EXTRA_VALUE_OUTPUT_WIDTH     = "mOutputImageWidth";
	private static final String   INTENT_EXTRA_VALUE_OUTPUT_HEIGHT    = "mOutputImageHeight";
	
	protected int                 mBackgroundHeight;
	protected int                 mBackgroundWidth;
	/**
	 * Output location of the pending crop. It is set by getIntentToCropImage and cleared by
	 * processCropImageResult.
	 */
	protected Uri                 mCroppedImageUri;
	
	public GetBackgroundCommandItemBase(Context context, int commandId, IThemeModel model, 
	        IThemeSelectorView view, int backgroundHeight, int backgroundWidth){
		super(context, commandId, null);
		mModel              = model;
		mView               = view;
		mBackgroundHeight   = backgroundHeight;
		mBackgroundWidth    = backgroundWidth;
	}
	
    /**
     * Returns null when the Uri has no resolvable path, the image header cannot be probed, or the
     * output directory cannot be created. Callers treat null as "no image".
     */
    protected Intent getIntentToCropImage(Uri uri){
        String imagePath = getImagePathFromUri(uri);
        if (TextUtils.isEmpty(imagePath)){
            return null;
        }

        BitmapFactory.Options bitmapOptions = getBitmapOption(imagePath);
        if (bitmapOptions == null){
            return null;
        }

        //get mime type from bitmap option(out mime type)
        String  imageMimeType   = bitmapOptions.outMimeType;
        
        // Any earlier crop output is queued for deletion on a background thread before the new
        // output file is allocated.
        deleteImageFileUri(mCroppedImageUri);
        // The file extension follows the source MIME type: for example, image/png gives
        // skin_image.png.
        File imageFile  = createImageFile(FILE_NAME_PREFIX_SKIN_IMAGE, imageMimeType);
        if (imageFile == null){
            return null;
        }else{
            mCroppedImageUri    = Uri.fromFile(imageFile);
            return makeCropImageIntent(uri, mCroppedImageUri);
        }
    }	

    /**
     * A content Uri is resolved by querying the media DATA column and reading the first row. Any
     * other scheme uses the Uri path directly. Returns null for a null Uri or an empty query
     * result.
     */
    private String getImagePathFromUri(Uri uri){
        if(uri == null){
            return null;
        }
        
        String path = null;
        if (URI_SCHEME_CONTENT.equals(uri.getScheme())) { 	          
            Cursor cursor              = null;
            String[] strProjection     = { MediaStore.Images.ImageColumns.DATA };
            
            try {
                cursor                 = mContext.getContentResolver().query(uri, strProjection, null, null, null);
                // A null or empty cursor leaves path null. The finally block closes the cursor
                // even if the query or the read throws.
                if(cursor != null && cursor.getCount() > 0){
                    cursor.moveToFirst();
                    path               = cursor.getString(0);
                }
            }finally{
                if(cursor != null && !cursor.isClosed()){
                    cursor.close();
                    cursor = null;
                }
            }
        }else{
            path    =   uri.getPath();
        }
        
        return path;
    }
    
    /**
     * Decodes only the header, so the bounds and outMimeType are filled without allocating pixels.
     * Returns null only for an empty path. If decoding fails, outMimeType stays null, and the file
     * name later falls back to the .jpg extension.
     */
    private BitmapFactory.Options getBitmapOption(String imagePath){
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // only read the image bounds and mime type, without loading the pixels.
        bitmapOptions.inJustDecodeBounds    = true; 
        try {
            if (!TextUtils.isEmpty(imagePath)) {
                BitmapFactory.decodeFile(imagePath, bitmapOptions);
            }else{
                // no image path, return null.
                return null;
            }
        }catch(OutOfMemoryError e){
            // if the image is too large, the options are returned as far as they were filled
            e.printStackTrace();
        }
        
        return bitmapOptions;
    }
    
    @SuppressWarnings("deprecation")
    private Intent makeCropImageIntent(Uri originalImageUri, Uri cropImageUri){
        // The Uri under MediaStore.EXTRA_OUTPUT tells the crop activity where to write. The format
        // string is the CompressFormat enum name, JPEG.
        Intent intent = new Intent(INTENT_ACTION_CROP);
        intent.setDataAndType(originalImageUri, INTENT_DATA_MIME_TYPE);
        intent.putExtra(INTENT_EXTRA_VALUE_CROP,            "true");
        // Example: a 720x1280 background gives an aspect of 720:1280 and asks for an output 720
        // wide and 1280 high.
        intent.putExtra(INTENT_EXTRA_VALUE_ASPECT_X,         mBackgroundWidth);
        intent.putExtra(INTENT_EXTRA_VALUE_ASPECT_Y,         mBackgroundHeight);
        intent.putExtra(INTENT_EXTRA_VALUE_NEED_SCALE_UP,    true);
        intent.putExtra(INTENT_EXTRA_VALUE_OUTPUT_FORMAT,    Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(INTENT_EXTRA_VALUE_OUTPUT_WIDTH,     mBackgroundWidth);
        intent.putExtra(INTENT_EXTRA_VALUE_OUTPUT_HEIGHT,    mBackgroundHeight);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        return intent;
    }
    
    @SuppressWarnings("deprecation")
    protected void deleteImageFileUri(Uri imageUri){
        if(imageUri != null){
            Uri uri     = Uri.parse(imageUri.toString());
            deleteImageFromUri(uri);
        }
    }

    private void deleteImageFromUri(Uri imageUri){
        if(imageUri != null){
             deleteImageFromPath(imageUri.getPath());
             imageUri    = null;
        }
    }
    
    /**
     * Empty paths are skipped, and the file is deleted only if it exists.
     */
    private void deleteImageFromPath(final String path){
        if(TextUtils.isEmpty(path)){
            return;
        }
        // Delete the image file on a background thread.
        Thread deleteThread = new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                if(file != null && file.exists()){
                    file.delete();
                }
            }
        });

        deleteThread.start();
    }
    
    /**
     * Creates the directory if it is missing and returns null if that fails. The returned File
     * only names a path; nothing is written to it here.
     */
    protected File createImageFile(String imageFilePrefix, String imageMimeType){
        StringBuilder   strPathBuilder  = new StringBuilder();
        File            file            = new File(FILE_PATH_TEMP_SAVE);
    
        if (!file.exists()){
            if(!file.mkdirs()){
                return null;
            }
        }

        strPathBuilder.append(FILE_PATH_TEMP_SAVE);
        strPathBuilder.append(makeImageFileName(imageFilePrefix, imageMimeType));
    
        return new File(strPathBuilder.toString());
    }
    
    /**
     * Takes everything after the first slash of the MIME type as the extension, so image/jpeg
     * gives skin_image.jpeg. A null or empty type, or one ending in a slash such as image/, falls
     * back to .jpg.
     */
    private String makeImageFileName(String imageFilePrefix, String imageMimeType){
        String extension    = "";
        if(!TextUtils.isEmpty(imageMimeType)){
            int slashPos    = imageMimeType.indexOf('/');
            if (slashPos != -1 && (slashPos + 1) < imageMimeType.length()){
                extension   = imageMimeType.substring(slashPos + 1);
            }
        }

        StringBuilder strNameBuilder    = new StringBuilder();
        
        strNameBuilder.append(imageFilePrefix);
        if (!TextUtils.isEmpty(extension)) {
            strNameBuilder.append(".");
            strNameBuilder.append(extension);
        } else {
            strNameBuilder.append(FILE_NAME_EXTENSION_JPG);
        }
        
        return strNameBuilder.toString();
    }
    
    /**
     * Does nothing if no crop output was prepared. Otherwise it hands the cropped Uri to the model
     * and clears it, so a repeated result is ignored. It then tells the view to select the model's
     * current bubble and background indices.
     */
    protected void processCropImageResult(){
        if(mCroppedImageUri != null){
            mModel.setUserDefinedBackground(mCroppedImageUri);
            mCroppedImageUri    = null;
            
            mView.setCurrentThemeIndex(mModel.getBubbleIndex(), mModel.getBackgroundIndex());
        }
    }
    
    protected void showToast(int resId){
        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }

}
