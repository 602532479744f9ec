/*
 * Shows a contact's picture as a circle inside a quick-contact badge. setUri links the badge to a
 * contact and loads its photo, masked to a circle; when no photo is decoded, one of five default
 * pictures is picked from the URI's hash. Every non-null image set through setImageDrawable also
 * rebuilds a translucent circle overlay that shows only while the badge is pressed. onDraw paints
 * the image, then an optional cost-save icon at the bottom left, then the overlay, and clicks go
 * either to quick contact or to the presenter.
 */
package com.android.mms.base.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.QuickContactBadge;

import com.android.mms.R;
import com.android.mms.base.widget.IContactBadgePresenter;
import com.android.mms.base.widget.IContactBadgeView;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

import java.io.IOException;
import java.io.InputStream;

public class ContactBadgeView extends QuickContactBadge implements IContactBadgeView {

    private static final String TAG = "ContactBadgeView";

    private static final int INVALID_RESOURCE_ID = 0;

    public ContactBadgeView(Context context) {
        super(context);
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }
    }

    public ContactBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }
    }

    public ContactBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }
    }

    public void setPresenter(IContactBadgePresenter presenter) {
        mPresenter = presenter;
    }

    public void setUri(Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("null uri");
        }
        assignContactUri(uri);
        loadAvatarImage(uri);
    }

    private Paint getCircularBitmapMaskPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);

        return paint;
    }

    /**
     * Draws a white circle of diameter min(width, height) centred on a transparent bitmap of the
     * same size, then draws the source with SRC_IN so only source pixels inside the circle remain.
     * Example: a 120x80 photo gets a circle of radius 40 at (60, 40), leaving a 20-pixel
     * transparent strip on each side. The source is recycled, so callers must use only the
     * returned bitmap.
     */
    private Bitmap makeCircularBitmap(Bitmap srcBitmap) {
        if (srcBitmap == null) {
            Log.e(TAG, "null bitmap");
            return null;
        }

        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        int diameter = Math.min(width, height);

        // A zero-sized bitmap is returned as it is and is not recycled.
        if (diameter <= 0) {
            Log.e(TAG, "invalid bitmap, width: " + width + ", height: " + height);
            return srcBitmap;
        }

        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = getCircularBitmapMaskPaint();

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(width / 2f, height / 2f, diameter / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcBitmap, 0, 0, paint);
        srcBitmap.recycle();
        srcBitmap = null;

        return outputBitmap;
    }

    private void loadAvatarImage(Uri uri) {
        Context context = super.getContext();
        if (context == null) {
            Log.e(TAG, "null context");
            return;
        }
        // When this yields no stream or no bitmap, the code below falls back to a default picture.
        InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(
                context.getContentResolver(), uri);

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (bitmap != null) {
            bitmap = makeCircularBitmap(bitmap);
        }
        Drawable drawable = null;
        if (bitmap != null) {
            Resources res = super.getContext().getResources();
            drawable = new BitmapDrawable(res, bitmap);
        }
        if (drawable != null) {
            setImageDrawable(drawable);
        } else {
            // Equal URIs have equal hash codes, so the same contact keeps the same default picture
            // across binds.
            setRandomDefaultImage(uri.hashCode());
        }
    }

    public void setNumber(String number) {
        if (number == null) {
            throw new IllegalArgumentException("null number");
        }
        // The second argument asks QuickContactBadge for a lazy lookup, so the number is not
        // resolved until the badge is clicked.
        assignContactFromPhone(number, true);
    }

    public void setEmail(String email) {
        if (email == null) {
            throw new IllegalArgumentException("null email");
        }
        assignContactFromEmail(email, true);
    }

    public void setLinkWithCallDialog(boolean linkWithCallDialog) {
        mLinkWithCallDialog = linkWithCallDialog;
    }

    @Override
    public void onClick(View view) {

        // With the FOLDER_TYPE feature on, clicks do nothing. Otherwise, while mLinkWithCallDialog
        // holds its default of true, QuickContactBadge handles the click; when it is false the
        // presenter receives the click, so setPresenter must have been called first.
        if (FeatureConfig.support(Feature.FOLDER_TYPE)) {
            return;
        }
        if (mLinkWithCallDialog) {
            super.onClick(view);
        } else {
            mPresenter.onContactBadgeSelected();
        }
    }

    private Drawable createCircularDrawable(int diameter) {
        OvalShape circularShape = new OvalShape();
        circularShape.resize(diameter, diameter);
        ShapeDrawable circularDrawable = new ShapeDrawable(circularShape);
        circularDrawable.getPaint().setColor(CIRCULAR_OVERLAY_COLOR);
        circularDrawable.setIntrinsicHeight(diameter);
        circularDrawable.setIntrinsicWidth(diameter);

        return circularDrawable;
    }

    /**
     * StateListDrawable uses the first state set that matches: pressed shows the translucent
     * circle, while focused-but-not-pressed and every other state show nothing, with the empty set
     * at the end catching all the rest.
     */
    private void makeOverlay(int diameter) {
        StateListDrawable overlay = new StateListDrawable();
        Drawable circularDrawable = createCircularDrawable(diameter);
        overlay.addState(new int[] {
            android.R.attr.state_pressed
        }, circularDrawable);
        overlay.addState(new int[] {
                android.R.attr.state_focused, -android.R.attr.state_pressed
        }, null);
        overlay.addState(new int[] {}, null);
        mCircularOverlay = overlay;
    }

    /**
     * A null drawable keeps the previous overlay; any other drawable rebuilds it with a diameter
     * equal to the new drawable's intrinsic width.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null) {
            makeOverlay(drawable.getIntrinsicWidth());
        }
    }

    /**
     * Rejects a missing or zero-sized drawable, and onDraw then draws nothing at all, not even the
     * icon or the overlay.
     */
    private boolean checkImageDrawingCondition(Canvas canvas, Drawable drawable) {
        if (canvas == null) {
            throw new IllegalArgumentException("null canvas");
        }
        if (drawable == null) {
            return false;
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width == 0 || height == 0) {
            return false;
        }

        return true;
    }

    /**
     * onDraw does not call super, so this places the drawable itself. With no image matrix and no
     * top or left padding it draws in place. Otherwise the canvas is saved, optionally clipped to
     * the padded content area shifted by the scroll offset, translated by the padding, transformed
     * by the image matrix, drawn and then restored to its earlier save count.
     */
    private boolean drawImage(Canvas canvas, Drawable drawable) {
        if (!checkImageDrawingCondition(canvas, drawable)) {
            return false;
        }
        Matrix drawMatrix = getImageMatrix();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int scrollX = getScrollX();
        int scrollY = getScrollY();

        int right = getRight();
        int left = getLeft();
        int bottom = getBottom();
        int top = getTop();
        if (drawMatrix == null && paddingTop == 0 && paddingLeft == 0) {
            drawable.draw(canvas);
        } else {
            int saveCount = canvas.getSaveCount();
            canvas.save();

            if (getCropToPadding()) {
                final int scrollX1 = scrollX + paddingLeft;
                final int scrollY1 = scrollY + paddingTop;
                // Example: left 0, right 100, paddingRight 8 and scrollX 0 give a right clip edge
                // of 92.
                final int scrollX2 = scrollX + right - left - paddingRight;
                final int scrollY2 = scrollY + bottom - top - paddingBottom;
                canvas.clipRect(scrollX1, scrollY1, scrollX2, scrollY2);
            }

            canvas.translate(paddingLeft, paddingTop);
            if (drawMatrix != null) {
                canvas.concat(drawMatrix);
            }
            drawable.draw(canvas);

            canvas.restoreToCount(saveCount);
        }

        return true;
    }

    private boolean checkCostSaveIconDrawingCondition(Canvas canvas, int resourceId) {
        if (canvas == null) {
            throw new IllegalArgumentException("null canvas");
        }
        if (resourceId == INVALID_RESOURCE_ID) {
            return false;
        }
        Drawable drawable = getContext().getResources().getDrawable(resourceId);
        if (drawable == null) {
            return false;
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width == 0 || height == 0) {
            return false;
        }

        return true;
    }

    /**
     * The icon keeps its intrinsic size and sits at the left padding; its vertical offset is
     * paddingTop plus the gap above it, clamped at 0. Example: a 100-pixel-high view with 4-pixel
     * padding and a 24-pixel icon gives contentHeight 96, top 72 and an offset of 76.
     */
    private void drawCostSaveIcon(Canvas canvas) {
        if (!checkCostSaveIconDrawingCondition(canvas, mCostSaveIconResourceId)) {
            return;
        }

        Drawable drawable = getContext().getResources().getDrawable(mCostSaveIconResourceId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        Rect bounds = drawable.getBounds();
        int contentHeight = getHeight() - getPaddingBottom();

        int top = Math.max(contentHeight - bounds.height(), 0);
        int paddingTop = getPaddingTop() + top;

        int paddingLeft = getPaddingLeft();

        if (paddingTop == 0 && paddingLeft == 0) {
            drawable.draw(canvas);
        } else {
            int saveCount = canvas.getSaveCount();
            canvas.save();
            canvas.translate(paddingLeft, paddingTop);
            drawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    private boolean checkOverlayDrawingCondition(Canvas canvas, DrawableContainer drawable) {
        if (canvas == null) {
            throw new IllegalArgumentException("null canvas");
        }
        // A disabled view shows no press overlay.
        if (!isEnabled()) {
            return false;
        }
        if (drawable == null) {
            return false;
        }
        if (drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return false;
        }

        return true;

    }

    /**
     * The overlay is stretched to the whole view size, then shifted by the top and left padding
     * like the image.
     */
    private void drawCircularOverlay(Canvas canvas) {
        if (!checkOverlayDrawingCondition(canvas, mCircularOverlay)) {
            return;
        }

        mCircularOverlay.setBounds(0, 0, getWidth(), getHeight());
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        if (paddingTop == 0 && paddingLeft == 0) {
            mCircularOverlay.draw(canvas);
        } else {
            int saveCount = canvas.getSaveCount();
            canvas.save();
            canvas.translate(paddingLeft, paddingTop);
            mCircularOverlay.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (!drawImage(canvas, drawable)) {
            return;
        }
        drawCostSaveIcon(canvas);
        drawCircularOverlay(canvas);
    }

    /**
     * Pushes the view's pressed and focused state into the overlay and redraws, which makes the
     * circle appear only while pressed; before any drawable is set the overlay is still null and
     * this step is skipped.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mCircularOverlay != null && mCircularOverlay.isStateful()) {
            mCircularOverlay.setState(getDrawableState());
            invalidate();
        }
    }

    public void setDefaultImage(DefaultImageType imageType) {
        setDefaultImage(findResourceByType(imageType));
    }

    /**
     * SINGLE_ONLINE_ALBUM takes its resource ID from configuration, every other listed type maps
     * to a fixed drawable, and an unlisted type falls back to the plain contact picture.
     */
    private int findResourceByType(DefaultImageType imageType) {
        int resourceId = INVALID_RESOURCE_ID;
        switch (imageType) {
            case SINGLE:
                resourceId = R.drawable.ic_contact_picture_holo_light;
                break;
            case SINGLE_ONLINE_ALBUM:
                resourceId = ValueConfig.getInt(Value.ONLINE_ALBUM_ICON_RESOURCE_ID);
                break;
            case SINGLE_CMAS:
                resourceId = R.drawable.message_emergency_alert_thumbnail;
                break;
            case SINGLE_KPAS:
                resourceId = R.drawable.ic_disaster_information;
                break;
            case MULTI_SEPARATED:
                resourceId = R.drawable.ic_groupchat_individual;
                break;
            case MULTI_GROUPED:
                resourceId = R.drawable.ic_contact_picture_group;
                break;
            default:
                resourceId = R.drawable.ic_contact_picture_holo_light;
        }

        return resourceId;
    }

    private void setRandomDefaultImage(long hashcode) {
        setDefaultImage(getRandomContactImageResourceId(hashcode));
    }

    /**
     * The cast applies before the modulo, and a negative hash gives a negative remainder that
     * lands in the default case. Example: hash 7 gives 2 and the third picture, while hash -7
     * gives -2 and the plain picture.
     */
    private int getRandomContactImageResourceId(long hashcode) {
        switch ((int) hashcode % NUMBER_OF_RANDOM_CONTACT_IMAGE) {
            case 0:
                return R.drawable.ic_contact_picture_holo_light;
            case 1:
                return R.drawable.ic_contact_picture2_holo_light;
            case 2:
                return R.drawable.ic_contact_picture3_holo_light;
            case 3:
                return R.drawable.ic_contact_picture4_holo_light;
            case 4:
                return R.drawable.ic_contact_picture5_holo_light;
            default:
                return R.drawable.ic_contact_picture_holo_light;
        }
    }

    /**
     * Goes through setImageDrawable so the press overlay is rebuilt for the default picture.
     */
    private void setDefaultImage(int resourceId) {
        Resources resource = getContext().getResources();
        Drawable drawable = resource.getDrawable(resourceId);
        setImageDrawable(drawable);
    }

    /**
     * Zero (INVALID_RESOURCE_ID) turns the icon off; no redraw is requested here, so the change
     * shows on the next draw.
     */
    public void setCostSaveModeIcon(int resourceId) {
        mCostSaveIconResourceId = resourceId;
    }

    public void setDefaultImage(Drawable drawable) {
        setImageDrawable(drawable);
    }

    /**
     * True keeps QuickContactBadge's own click handling; false sends clicks to the presenter.
     */
    private boolean mLinkWithCallDialog = true;
    private int mCostSaveIconResourceId = INVALID_RESOURCE_ID;

    public IContactBadgePresenter mPresenter;
    /**
     * Null until the first non-null drawable is set, then rebuilt each time a new one is set.
     */
    private StateListDrawable mCircularOverlay = null;
    /**
     * Black at alpha 0x50, about 31 percent opacity.
     */
    private static final int CIRCULAR_OVERLAY_COLOR = 0x50000000;

    /**
     * Matches the number of non-default cases in getRandomContactImageResourceId; a larger value
     * would send the extra remainders to the default picture.
     */
    private static final int NUMBER_OF_RANDOM_CONTACT_IMAGE = 5;

}
