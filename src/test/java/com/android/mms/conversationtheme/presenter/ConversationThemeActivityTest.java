/*
 * Tests the conversation theme screen, always opened the way a user reaches it: from the
 * conversation list's menu, through Settings, to the Conversation theme entry. openFromSettings
 * keeps the theme activity's controller in mTheme, and answer, crop and the rotation test depend
 * on it, so every test calls openFromSettings first. Choices are made by clicking the style views
 * in each tab's scroll view, and the results are judged by the colour of the preview wallpaper and
 * bubbles, or by the ThemeModel saved for a thread id. Pictures for the gallery and camera flows
 * are solid-colour PNGs, so their colour shows where they ended up.
 */
package com.android.mms.conversationtheme.presenter;

import static com.android.mms.composemessage.presenter.ComposeMessageActivityTest.colorOf;
import static com.android.mms.composemessage.presenter.ComposeMessageActivityTest.openThread;
import static com.android.mms.composemessage.presenter.ComposeMessageActivityTest.wallpaper;
import static com.android.mms.host.HostApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.provider.MediaStore;
import android.provider.Telephony.Sms;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.internal.view.menu.MenuBuilder;
import com.android.mms.R;
import com.android.mms.base.theme.ThemeConstant;
import com.android.mms.base.theme.model.ThemeModel;
import com.android.mms.conversationlist.presenter.ConversationListActivity;
import com.android.mms.conversationlist.presenter.optionmenu.ConversationOptionHelper;
import com.android.mms.host.HostApp;
import com.android.mms.host.HostMediaStore;
import com.android.mms.settings.presenter.MessageSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The conversation theme screen's jobs, from the Settings entry that starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConversationThemeActivityTest {
    private final HostApp mApp = (HostApp) RuntimeEnvironment.getApplication();
    /**
     * Set by openFromSettings; answer and the rotation test drive the screen's lifecycle through
     * this controller.
     */
    private ActivityController<ConversationThemeActivity> mTheme;

    @Test
    public void theTabsChoicesChangeThePreviewAtOnce() {
        Activity theme = openFromSettings();
        // The first skin is the starting choice; style positions count from 0 while the drawable
        // names count from 01, so position 3 maps to message_bg_04.
        assertEquals(colorOf(R.drawable.message_bg_01), colorOf(wallpaper(theme)));
        assertTrue(styles(theme, R.id.background_style_scrollview).get(0).isSelected());

        styles(theme, R.id.background_style_scrollview).get(3).performClick();
        assertEquals(colorOf(R.drawable.message_bg_04), colorOf(wallpaper(theme)));
        assertTrue(styles(theme, R.id.background_style_scrollview).get(3).isSelected());

        theme.findViewById(R.id.bubble_tab_button).performClick();
        // Switching to the bubble tab hides the background selector.
        assertFalse(theme.findViewById(R.id.background_selector_layout).isShown());
        styles(theme, R.id.bubble_style_scrollview).get(2).performClick();
        settle();
        ListView preview = theme.findViewById(R.id.list_view);
        // Row 0 of the preview shows the left bubble and row 1 the right one, both in the third
        // style picked at position 2.
        assertEquals(colorOf(R.drawable.balloon_bg_03_left_normal), colorOf(bubble(preview, 0)));
        assertEquals(colorOf(R.drawable.balloon_bg_03_right_normal), colorOf(bubble(preview, 1)));
    }

    @Test
    public void aGalleryPictureCroppedBecomesTheBackground() throws Exception {
        // The picture is saved on the SD card and added to the media store, so its content URI is
        // what the pick request returns.
        Uri picked = HostMediaStore.addPicture(picture(new File(mApp.getSdCard(), "beach.png"), Color.MAGENTA));
        Activity theme = openFromSettings();

        theme.findViewById(R.id.background_selector_gallery_button).performClick();
        // The pick request is answered with the picture's URI, and the screen then asks for a crop
        // of that same URI.
        assertEquals(Intent.ACTION_PICK, answer(new Intent().setData(picked)).getAction());
        assertEquals(picked, crop(Color.MAGENTA).getData());
        // The cropped output, not the picked file, becomes the wallpaper.
        assertEquals(Color.MAGENTA, colorOf(wallpaper(theme)));
        // No skin is chosen any more.
        for (View skin : styles(theme, R.id.background_style_scrollview)) {
            assertFalse(skin.isSelected());
        }
    }

    @Test
    public void aCameraPictureCroppedBecomesTheBackground() throws Exception {
        Activity theme = openFromSettings();

        theme.findViewById(R.id.background_selector_camera_button).performClick();
        Intent camera = shadowOf(theme).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes its photo to the URI that the screen passed as EXTRA_OUTPUT, so the
        // test draws the picture there before answering with no data.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(photo.getPath()), Color.CYAN);
        answer(null);
        // The crop request is for the photo's own URI.
        assertEquals(photo, crop(Color.CYAN).getData());
        assertEquals(Color.CYAN, colorOf(wallpaper(theme)));
    }

    @Test
    public void okSavesForTheConversationsAndAThreadReopenedShowsIt() {
        mApp.addMessage("+15551230001", "Hi", System.currentTimeMillis(), Sms.MESSAGE_TYPE_INBOX, true, false);
        Activity theme = openFromSettings();
        styles(theme, R.id.background_style_scrollview).get(2).performClick();
        theme.findViewById(R.id.bubble_tab_button).performClick();
        styles(theme, R.id.bubble_style_scrollview).get(4).performClick();

        AlertDialog dialog = ok(theme);
        // The box in the OK dialog starts ticked.
        assertTrue(((CheckBox) dialog.findViewById(android.R.id.checkbox)).isChecked());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(theme.isFinishing());

        // The thread added at the start reopens with the background at position 2 and the bubble
        // at position 4, so the choice was saved for conversations.
        Activity thread = openThread(0);
        assertEquals(colorOf(R.drawable.message_bg_03), colorOf(wallpaper(thread)));
        assertEquals(colorOf(R.drawable.balloon_bg_05_left_normal),
                colorOf(bubble(thread.findViewById(R.id.list_view), 0)));
    }

    @Test
    public void okWithTheBoxClearedAlsoReplacesTheThreadsOwnThemes() {
        // Gives thread 5 its own theme, background index 1, before the default theme is changed.
        ThemeModel own = new ThemeModel(mApp);
        own.load(5);
        own.setBackgroundIndex(1);
        own.save();
        Activity theme = openFromSettings();
        styles(theme, R.id.background_style_scrollview).get(4).performClick();

        AlertDialog dialog = ok(theme);
        // Clearing the box before OK makes the new choice, index 4, replace the thread's own theme
        // too.
        dialog.findViewById(android.R.id.checkbox).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        own.load(5);
        assertEquals(4, own.getBackgroundIndex());
    }

    @Test
    public void cancelAndUpCloseWithoutSaving() {
        Activity theme = openFromSettings();
        styles(theme, R.id.background_style_scrollview).get(4).performClick();
        theme.findViewById(R.id.left_button).performClick();
        assertTrue(theme.isFinishing());

        theme = openFromSettings();
        styles(theme, R.id.background_style_scrollview).get(4).performClick();
        shadowOf(theme).clickMenuItem(android.R.id.home);
        assertTrue(theme.isFinishing());

        ThemeModel saved = new ThemeModel(mApp);
        saved.load(ThemeConstant.DEFAULT_THREAD_ID);
        // Neither way out saved anything: the default thread theme still has background 0.
        assertEquals(0, saved.getBackgroundIndex());
    }

    @Test
    public void rotationKeepsTheChoice() {
        Activity theme = openFromSettings();
        styles(theme, R.id.background_style_scrollview).get(5).performClick();

        RuntimeEnvironment.setQualifiers("+land");
        // The same activity instance after the change shows that the screen handles the
        // configuration itself instead of being recreated; it switches its layout to horizontal
        // and keeps the chosen skin.
        mTheme.configurationChange();
        assertSame(theme, mTheme.get());
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) theme.findViewById(
                R.id.theme_message_list_and_selector)).getOrientation());
        assertEquals(colorOf(R.drawable.message_bg_06), colorOf(wallpaper(theme)));
        assertTrue(styles(theme, R.id.background_style_scrollview).get(5).isSelected());
    }

    /**
     * Starts the app's launcher screen, the conversation list, picks Settings in its menu and taps
     * Conversation theme there.
     */
    private Activity openFromSettings() {
        // Makes this app the default SMS app before the conversation list starts.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(mApp.getPackageName());
        Activity conversations = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        Menu menu = new MenuBuilder(conversations);
        conversations.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        conversations.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        // Creates and prepares the menu as the window would, then performs the Settings item by
        // its id.
        menu.performIdentifierAction(ConversationOptionHelper.MENU_ID_SETTINGS, 0);
        // The settings screen is built from the intent the conversation list started, so the link
        // between the two screens is tested too.
        Activity settings = Robolectric.buildActivity(MessageSettingActivity.class,
                shadowOf(conversations).getNextStartedActivity()).setup().get();
        settle();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(R.id.main_list);
        ListView entries = fragment.getView().findViewById(android.R.id.list);
        // Walks the preference list's adapter items to find the entry with that key and clicks it
        // by position; the view argument is null because the click is dispatched by position.
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            Object entry = entries.getAdapter().getItem(i);
            if (entry instanceof Preference
                    && "conversation_theme_setting_value".equals(((Preference) entry).getKey())) {
                entries.performItemClick(null, i, 0);
            }
        }
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Keeps the controller so later helpers can pause, stop and reconfigure this same
        // instance.
        mTheme = Robolectric.buildActivity(ConversationThemeActivity.class, intent).setup();
        settle();
        return mTheme.get();
    }

    /** The styles of a tab, in their order. */
    private static List<View> styles(Activity theme, int scrollView) {
        // The scroll view's single child is a table of rows; the styles are collected row by row,
        // so a position counts across rows in reading order.
        ViewGroup table = (ViewGroup) ((ViewGroup) theme.findViewById(scrollView)).getChildAt(0);
        List<View> styles = new ArrayList<View>();
        for (int row = 0; row < table.getChildCount(); row++) {
            ViewGroup items = (ViewGroup) table.getChildAt(row);
            for (int i = 0; i < items.getChildCount(); i++) {
                styles.add(items.getChildAt(i));
            }
        }
        return styles;
    }

    private static android.graphics.drawable.Drawable bubble(ListView list, int row) {
        // Reads the bubble's background drawable from the preview row at that position.
        return list.getChildAt(row).findViewById(R.id.message_bubble).getBackground();
    }

    /** Taps OK; returns the dialog that it asks in. */
    private static AlertDialog ok(Activity theme) {
        theme.findViewById(R.id.right_button).performClick();
        // The OK dialog is taken as the latest dialog shown; the test assumes it is an
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Answers the screen's pending request, as the other app does, with RESULT_OK and this data. */
    private Intent answer(Intent data) {
        // Takes the pending for-result request off the queue, so the next call sees the request
        // the screen makes after this answer.
        ShadowActivity.IntentForResult request = shadowOf(mTheme.get()).getNextStartedActivityForResult();
        // Pauses and stops the screen before the result arrives and restarts it afterwards, as
        // happens when another app has been in front.
        mTheme.pause().stop();
        shadowOf(mTheme.get()).receiveResult(request.intent, Activity.RESULT_OK, data);
        mTheme.restart().start().resume();
        settle();
        // Returns the request that was answered, so callers can check its action and data.
        return request.intent;
    }

    /** Answers the crop request that the screen made, writing a picture of this colour to its output. */
    private Intent crop(int color) throws Exception {
        // Peeks rather than takes, leaving the request queued for answer to take.
        Intent crop = shadowOf(mTheme.get()).peekNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), color);
        return answer(null);
    }

    private static File picture(File file, int color) throws Exception {
        // A 30 by 40 bitmap filled with one colour, so any part of it shows that colour; PNG is
        // lossless, so the colour survives the file intact.
        Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
