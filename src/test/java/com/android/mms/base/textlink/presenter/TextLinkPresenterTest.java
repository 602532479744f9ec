/*
 * Checks what a tap on a message view sends to the SmartText app. The presenter attaches itself to
 * every view in its list, and a tap starts an activity carrying the message text, its direction,
 * its sender and its time. A tap during a text selection, or with SmartText absent, starts
 * nothing. The test also checks that a cue request goes out as a broadcast carrying the message
 * URI.
 */
package com.android.mms.base.textlink.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.android.mms.base.textlink.model.TextLinkModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TextLinkPresenterTest {
    private final Activity mActivity = Robolectric.setupActivity(Activity.class);

    private void installSmartText() {
        // A bare PackageInfo with only the package name is enough for the shadow package manager
        // to report the package as installed.
        PackageInfo smartText = new PackageInfo();
        smartText.packageName = "com.lge.smarttext";
        shadowOf(mActivity.getPackageManager()).installPackage(smartText);
    }

    @Test
    public void aTappedMessageGoesToSmartTextWithItsSenderAndTime() {
        installSmartText();
        View bubble = new View(mActivity);
        // With both flags true, this model gives the authenticated-sender toast and the
        // message_received reference asserted below.
        new TextLinkPresenter(mActivity, new TextLinkModel(true, 1700000000000L, true,
                "Lunch at 12?", "+15550100"), new ArrayList<>(Arrays.asList(bubble)));
        bubble.performClick();

        assertEquals("This message comes from an authenticated sender.", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("com.lge.smarttext.action.SEND", intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("com.android.mms", intent.getStringExtra("calling_package"));
        assertEquals("Lunch at 12?", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("message_received", intent.getStringExtra("textlink_referenceInfo"));
        assertEquals("+15550100", intent.getStringExtra("textlink_senderNumber"));
        // The default 0 differs from the expected time, so an absent extra fails the check.
        assertEquals(1700000000000L, intent.getLongExtra("textlink_timeline", 0));

        Uri message = Uri.parse("content://mms/7");
        TextLink.requestTextLinkCue(mActivity, message);
        // The first broadcast sent through the application is the cue.
        Intent cue = shadowOf(mActivity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.lge.smarttext.action.MESSAGE_BRIEF", cue.getAction());
        assertEquals(message, cue.getParcelableExtra("textlink_msgUri"));
    }

    @Test
    public void aLinkTapOrAMissingSmartTextStartsNothing() {
        installSmartText();
        TextView body = new TextView(mActivity);
        body.setText("See example.com", TextView.BufferType.SPANNABLE);
        // The selection covers offsets 4 to 15, which is exactly "example.com" after the four
        // characters of "See ", so the tap lands on selected link text and starts nothing.
        Selection.setSelection((Spannable) body.getText(), 4, 15);
        new TextLinkPresenter(mActivity, new TextLinkModel(false, 0, false, "See example.com", ""),
                new ArrayList<>(Arrays.asList(body)));
        body.performClick();
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        // Once the selection is gone, the same tap starts SmartText, and with the model's first
        // flag false the reference reads message_sent.
        Selection.removeSelection((Spannable) body.getText());
        body.performClick();
        assertEquals("message_sent", shadowOf(mActivity).getNextStartedActivity()
                .getStringExtra("textlink_referenceInfo"));

        // With the package removed, a direct call starts no activity and shows the no-app toast
        // instead.
        shadowOf(mActivity.getPackageManager()).deletePackage("com.lge.smarttext");
        TextLink.executeTextLink(mActivity, false, "", "Hello", 0);
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        assertEquals("No app can perform this action.", ShadowToast.getTextOfLatestToast());
    }
}
