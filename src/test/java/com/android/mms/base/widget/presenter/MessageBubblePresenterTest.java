/*
 * Runs every SMS box type from inbox to queued through the bubble presenter, with one cursor row
 * each, and reads the bubble's layout gravity and drawn colour. Only the inbox is expected to give
 * the start side and the left bubble. Every other box gives the end side and the right bubble.
 */
package com.android.mms.base.widget.presenter;

import static com.android.mms.composemessage.presenter.ComposeMessageActivityTest.colorOf;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.MatrixCursor;
import android.provider.Telephony.Sms;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.android.mms.R;
import com.android.mms.base.theme.model.ThemeModel;
import com.android.mms.base.widget.model.MessageBubbleColumns;
import com.android.mms.base.widget.model.MessageBubbleModel;
import com.android.mms.base.widget.view.MessageBubbleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A bubble's side and colour by the message's box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageBubblePresenterTest {
    @Test
    public void onlyReceivedMessagesTakeTheStartSideAndTheReceivedBubble() {
        Context context = RuntimeEnvironment.getApplication();
        ThemeModel theme = new ThemeModel(context);
        // Thread 7 has no theme row, so the first theme's balloon_bg_01 drawables apply.
        theme.load(7);
        // Sms.MESSAGE_TYPE_INBOX is 1 and MESSAGE_TYPE_QUEUED is 6, so the loop covers inbox,
        // sent, draft, outbox, failed and queued.
        for (int box = Sms.MESSAGE_TYPE_INBOX; box <= Sms.MESSAGE_TYPE_QUEUED; box++) {
            MatrixCursor cursor = new MatrixCursor(MessageBubbleColumns.PROJECTION);
            // The values follow the order of MessageBubbleColumns.PROJECTION, and only the box
            // changes between rows.
            cursor.addRow(new Object[] {"sms", 1, box, "Hello", 0});
            // A new MatrixCursor sits before its first row, so it must be moved before the model
            // reads it.
            cursor.moveToFirst();
            MessageBubbleView view = new MessageBubbleView(context);
            new MessageBubblePresenter(context).setContentToBubbleView(view,
                    new MessageBubbleModel(context, cursor), theme, false, false, 0, null);

            LinearLayout bubble = view.findViewById(R.id.message_bubble);
            boolean received = box == Sms.MESSAGE_TYPE_INBOX;
            // The "box n" message names the box type that failed.
            assertEquals("box " + box, received ? Gravity.START : Gravity.END,
                    ((LinearLayout.LayoutParams) bubble.getLayoutParams()).gravity);
            assertEquals("box " + box, colorOf(received ? R.drawable.balloon_bg_01_left_normal
                    : R.drawable.balloon_bg_01_right_normal), colorOf(bubble.getBackground()));
        }
    }
}
