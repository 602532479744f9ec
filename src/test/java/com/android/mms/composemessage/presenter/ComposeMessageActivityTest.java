package com.android.mms.composemessage.presenter;

import static com.android.mms.host.HostApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.provider.Telephony.Sms;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mms.R;
import com.android.mms.base.util.DateFormatUtils;
import com.android.mms.conversationlist.presenter.ConversationListActivity;
import com.android.mms.host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephony;

/** The conversation screen's job, through the conversation list that the launcher opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeMessageActivityTest {
    /** The screen that openThread opened last. */
    private static ActivityController<ComposeMessageActivity> sThread;

    @Test
    @Config(qualifiers = "xhdpi")
    public void aThreadOpenedFromTheListShowsItsMessagesAsBubblesOverTheDefaultTheme() {
        HostApp app = (HostApp) RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        app.addMessage("+15551230001", "See you at noon :-)", now - 60000, Sms.MESSAGE_TYPE_INBOX, true, false);
        app.addMessage("+15551230001", "OK", now, Sms.MESSAGE_TYPE_SENT, true, false);
        Activity thread = openThread(0);

        assertTrue(thread instanceof ComposeMessageActivity);
        ListView list = thread.findViewById(R.id.list_view);
        assertEquals(2, list.getChildCount());
        // The received message on the start side in the received bubble, its smiley an icon.
        View received = list.getChildAt(0);
        CharSequence body = ((TextView) received.findViewById(R.id.body)).getText();
        assertEquals("See you at noon :-)", body.toString());
        assertEquals(1, ((Spanned) body).getSpans(0, body.length(), ImageSpan.class).length);
        assertEquals(DateFormatUtils.formatTimeStamp(thread, now - 60000),
                ((TextView) received.findViewById(R.id.date)).getText().toString());
        assertBubble(received, Gravity.START, R.drawable.balloon_bg_01_left_normal,
                R.dimen.received_message_bubble_layout_marginStart);
        assertBubble(list.getChildAt(1), Gravity.END, R.drawable.balloon_bg_01_right_normal,
                R.dimen.sent_message_bubble_layout_marginStart);
        // No theme row at all: the first background.
        assertEquals(colorOf(R.drawable.message_bg_01), colorOf(wallpaper(thread)));

        // Recreated, as after a change of night mode, the screen shows the thread again.
        Activity again = sThread.recreate().get();
        settle(() -> ((ListView) again.findViewById(R.id.list_view)).getChildCount() > 0);
        assertEquals(2, ((ListView) again.findViewById(R.id.list_view)).getChildCount());
    }

    /** The bubble's side, colour and start margin, which is its dp size on this dense screen. */
    private static void assertBubble(View row, int gravity, int bubble, int marginStart) {
        LinearLayout bubbleView = row.findViewById(R.id.message_bubble);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bubbleView.getLayoutParams();
        assertEquals(gravity, params.gravity);
        assertEquals(row.getResources().getDimensionPixelOffset(marginStart), params.getMarginStart());
        assertEquals(colorOf(bubble), colorOf(bubbleView.getBackground()));
    }

    /**
     * Starts the app's launcher screen, the conversation list, taps this row and opens the screen
     * that the tap starts, as the app joins them.
     */
    public static Activity openThread(int row) {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity conversations = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        settle();
        ListView list = (ListView) ((ViewGroup) conversations.findViewById(R.id.conversation_list)).getChildAt(0);
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        Intent intent = shadowOf(conversations).getNextStartedActivity();
        sThread = Robolectric.buildActivity(ComposeMessageActivity.class, intent).setup();
        Activity thread = sThread.get();
        settle(() -> ((ListView) thread.findViewById(R.id.list_view)).getChildCount() > 0);
        return thread;
    }

    /** The background that the screen's message list shows. */
    public static Drawable wallpaper(Activity activity) {
        return ((ImageView) activity.findViewById(R.id.wallpaper_image_view)).getDrawable();
    }

    /** The colour in the middle of this drawable of the app, as it is drawn. */
    public static int colorOf(int drawable) {
        return colorOf(RuntimeEnvironment.getApplication().getDrawable(drawable));
    }

    /** The colour in the middle of this drawable, as it is drawn; its bounds stay as they were. */
    public static int colorOf(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return bitmap.getPixel(4, 4);
    }
}
