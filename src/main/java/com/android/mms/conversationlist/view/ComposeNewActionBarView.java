/*
 * Action bar view for composing a new message that also shows an unread-message count. Both
 * constructors inflate the compose_new_actionbar_view layout into this frame, then look up the
 * counter text and its divider and hide both. Callers push counts through updateCounter and switch
 * visibility with setUnreadMessageCounterVisiblity. The two calls are independent, so a positive
 * count stays hidden until visibility is turned on.
 */
package com.android.mms.conversationlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mms.R;
import com.android.mms.base.widget.IComposeNewMessagePresenter;
import com.android.mms.conversationlist.IComposeNewActionBarView;

public class ComposeNewActionBarView extends FrameLayout implements
        IComposeNewActionBarView {
    private TextView mUnreadMsgCounter;
    private ImageView mDivider;

    public ComposeNewActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // bindContentView must run before initialize, because initialize finds the counter and
        // divider inside the inflated layout.
        bindContentView();
        initialize();
    }

    public ComposeNewActionBarView(Context context) {
        super(context);
        bindContentView();
        initialize();
    }

    private void bindContentView() {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View layoutInForDialog = inflater.inflate(R.layout.compose_new_actionbar_view, null);
            addView(layoutInForDialog);
        }

    }

    private void initialize() {
        mUnreadMsgCounter = (TextView)findViewById(R.id.unread_message_counter);
        mDivider = (ImageView)findViewById(R.id.count_divider);
        mUnreadMsgCounter.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
    }

    public void setPresenter(IComposeNewMessagePresenter presenter) {
    }

    public void updateCounter(int count) {
        // A count of zero or below clears the text rather than showing 0.
        mUnreadMsgCounter.setText(count > 0 ? String.valueOf(count) : null);
        setLayoutContentDescription(count);
    }
    private void setLayoutContentDescription(int count) {
        // For zero or negative counts the previous content description is left unchanged.
        if (count > 0) {
            String desc = "";
            // One unread message uses the singular new_message string, giving "1 " followed by
            // that text. Larger counts use notification_multiple_title, for example "3 " followed
            // by that text.
            if (count == 1) {
                desc = String.format("%d " + getResources().getString(R.string.new_message), Integer.valueOf(count));
            } else {
                desc = String.format("%d " + getResources().getString(R.string.notification_multiple_title), Integer.valueOf(count));
            }
            mUnreadMsgCounter.setContentDescription(desc);
        }
    }

    public void setUnreadMessageCounterVisiblity(boolean flag) {
        // The counter and divider are always shown or hidden together.
        mUnreadMsgCounter.setVisibility(flag ? View.VISIBLE : View.GONE);
        mDivider.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
