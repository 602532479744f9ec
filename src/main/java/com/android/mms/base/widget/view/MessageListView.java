/*
 * A frame that inflates a list with an image view for wallpaper, exposes the list to callers and
 * routes background drawables to that image view.
 */
package com.android.mms.base.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.mms.R;
import com.android.mms.base.widget.IMessageListView;

public class MessageListView extends FrameLayout implements IMessageListView {
    private ListView mListView;
    private ImageView mWallpaperImageView;

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindContentView();
        initialize();
    }

    private void bindContentView() {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.message_list_view, null);

        addView(view);
    }

    private void initialize() {
        // Runs after addView, so findViewById on this frame reaches views inside the inflated
        // tree.
        mListView = (ListView)findViewById(R.id.list_view);
        mWallpaperImageView = (ImageView)findViewById(R.id.wallpaper_image_view);
    }

    @Override
    public ListView getListView() {
        return mListView;
    }

    /**
     * Overrides the View background setter: the drawable goes into the wallpaper image view, and
     * the frame's own background is left unchanged.
     */
    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        mWallpaperImageView.setImageDrawable(drawable);
    }
}
