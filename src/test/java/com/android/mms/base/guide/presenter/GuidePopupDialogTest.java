/*
 * Checks the guide popup's "Do not show again" flow over repeated showings. Each showing builds a
 * fresh dialog through show(), and the state of the checkbox when the dialog was closed decides
 * whether the next dialog appears and how its box starts.
 */
package com.android.mms.base.guide.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.mms.R;
import com.android.mms.base.textlink.model.TextLinkGuidePopupModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuidePopupDialogTest {
    /**
     * One activity per test, built and resumed by Robolectric, hosts every dialog the test opens.
     */
    private final Activity mActivity = Robolectric.setupActivity(Activity.class);

    private GuidePopupDialog show() {
        GuidePopupDialog dialog = new GuidePopupDialog(mActivity, new TextLinkGuidePopupModel());
        dialog.show();
        return dialog;
    }

    @Test
    public void theGuideShowsUntilItIsClosedWithDoNotShowAgain() {
        GuidePopupDialog dialog = show();
        assertTrue(dialog.isShowing());
        assertEquals("Text link", ((TextView) dialog.findViewById(R.id.guide_title)).getText().toString());
        CheckBox doNotShowAgain = dialog.findViewById(R.id.guide_checkbox);
        assertEquals("Do not show again", doNotShowAgain.getText().toString());
        // A first showing starts with the box ticked.
        assertTrue(doNotShowAgain.isChecked());

        // Closed with the box cleared: the guide comes back, with the box as it was left.
        doNotShowAgain.performClick();
        // Closing with the box cleared must let the next showing appear.
        dialog.findViewById(R.id.guide_button).performClick();
        assertFalse(dialog.isShowing());
        dialog = show();
        assertTrue(dialog.isShowing());
        doNotShowAgain = dialog.findViewById(R.id.guide_checkbox);
        assertFalse(doNotShowAgain.isChecked());

        doNotShowAgain.performClick();
        dialog.findViewById(R.id.guide_button).performClick();
        // Because the box was ticked at close, show() on a new dialog leaves it hidden.
        assertFalse(show().isShowing());
    }
}
