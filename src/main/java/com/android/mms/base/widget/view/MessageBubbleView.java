/*
 * A chat bubble: a frame that inflates a layout holding the bubble container, body text and date
 * text, and lets a presenter set text, background and side. Body text passes through SmileyParser
 * so emoticons become spans. setBubblePosition edits the bubble's cached layout params in place,
 * choosing gravity and one of two sets of dimension-resource margins, then reassigns them.
 * clearView empties both texts and drops the background, so a reused bubble needs its content and
 * drawable set again.
 */
package com.android.mms.base.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mms.R;
import com.android.mms.base.util.SmileyParser;
import com.android.mms.base.widget.IMessageBubblePresenter;
import com.android.mms.base.widget.IMessageBubbleView;

public class MessageBubbleView extends FrameLayout
        implements IMessageBubbleView {
    private IMessageBubblePresenter mPresenter;

    private TextView mBodyText;
    private TextView mDateText;

    private LinearLayout mMessageBubble;
    /**
     * Taken once from the inflated bubble and changed on each setBubblePosition call. The cast
     * relies on the bubble sitting inside a LinearLayout, whose children carry
     * LinearLayout.LayoutParams.
     */
    private LinearLayout.LayoutParams mMessageBubbleParams;

    public MessageBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindContentView();
        initialize();
    }

    public MessageBubbleView(Context context) {
        super(context);

        bindContentView();
        initialize();
    }

    private void bindContentView() {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Null root: layout_* attributes on the inflated root are dropped and addView applies
        // default frame params.
        View view = inflater.inflate(R.layout.message_bubble_view, null);

        mMessageBubble = (LinearLayout)view.findViewById(R.id.message_bubble);
        mMessageBubbleParams = (LinearLayout.LayoutParams)mMessageBubble.getLayoutParams();
        mBodyText = (TextView)view.findViewById(R.id.body);
        mDateText = (TextView)view.findViewById(R.id.date);

        addView(view);
    }

    private void initialize() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setPresenter(IMessageBubblePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setTimestampString(String ts) {
        mDateText.setText(ts);
    }

    @Override
    public void setBody(String body) {
        mBodyText.setText(getSmileyCharSequence(body));
    }

    @Override
    public void clearView() {
        mBodyText.setText("");
        mDateText.setText("");
        mMessageBubble.setBackground(null);
    }

    @Override
    public void setBubbleDrawable(Drawable drawable) {
        mMessageBubble.setBackground(drawable);
    }

    @Override
    public void setBubblePosition(boolean left) {
        // Left picks the received-message margins and start gravity; otherwise the sent-message
        // margins and end gravity. Relative margins follow layout direction, so in right-to-left
        // text start is the right edge.
        if (left) {
            mMessageBubbleParams.gravity = Gravity.START;
            mMessageBubbleParams.setMarginsRelative(mContext.getResources().
                    getDimensionPixelOffset(R.dimen.received_message_bubble_layout_marginStart),
                    mContext.getResources().
                            getDimensionPixelOffset(R.dimen.received_message_bubble_layout_marginTop),
                    mContext.getResources().
                            getDimensionPixelOffset(R.dimen.received_message_bubble_layout_marginEnd),
                    mContext.getResources().
                            getDimensionPixelOffset(R.dimen.received_message_bubble_layout_marginBottom));
        } else {
            mMessageBubbleParams.gravity = Gravity.END;
            mMessageBubbleParams.setMarginsRelative(mContext.getResources().
                    getDimensionPixelOffset(R.dimen.sent_message_bubble_layout_marginStart),
                    mContext.getResources().
                            getDimensionPixelOffset(R.dimen.sent_message_bubble_layout_marginTop),
                    mContext.getResources().
                            getDimensionPixelOffset(R.dimen.sent_message_bubble_layout_marginEnd),
                    mContext.getResources().
                            getDimensionPixelOffset(R.dimen.sent_message_bubble_layout_marginBottom));
        }
        // Reassigning the params requests a new layout; changing the fields alone would not.
        mMessageBubble.setLayoutParams(mMessageBubbleParams);
    }

    private CharSequence getSmileyCharSequence(String text) {
        SmileyParser parser = SmileyParser.getInstance(mContext);
        // Returns the text with emoticon spans applied, taken from the shared parser instance.
        return parser.applySmileySpans(text);
    }
}
