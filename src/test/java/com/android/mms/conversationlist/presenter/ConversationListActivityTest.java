/*
 * Drives the conversation list end to end: each test seeds SMS threads through the host app, opens
 * the screen the way the launcher does, and acts on it through menus, clicks and touch events.
 * Rows are checked by what they draw: a canvas records every text handed to drawText, instead of
 * reading the views. After most actions the test calls settle, either bare or with a condition to
 * wait for, before it asserts. The helpers start, menuItem, clickMenuItem and pinch build the
 * launch intent, the options menu and multi-touch streams in the same way for every test.
 */
package com.android.mms.conversationlist.presenter;

import static com.android.mms.host.HostApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Telephony.Sms;
import android.telephony.TelephonyManager;
import android.view.InputDevice;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.android.mms.R;
import com.android.mms.base.util.DateFormatUtils;
import com.android.mms.composemessage.presenter.ComposeMessageActivity;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;
import com.android.mms.conversationlist.view.ComposeNewActionBarView;
import com.android.mms.host.HostApp;
import com.android.mms.settings.presenter.MessageSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The conversation list's jobs, each through the screen that the launcher opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConversationListActivityTest {
    private static final String ALICE = "+15551230001";
    private static final String BOB = "+15551230002";
    /**
     * One hour in milliseconds, 3,600,000; the L makes the product a long, so sums such as mNow -
     * 5 * HOUR can't overflow int.
     */
    private static final long HOUR = 3600 * 1000L;

    private HostApp mApp;
    private long mNow;

    @Before
    public void setUp() {
        mApp = (HostApp) RuntimeEnvironment.getApplication();
        // Makes this app the default SMS app. Compose and Delete are then offered; the compose
        // test later moves the role to another package to show what changes.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(mApp.getPackageName());
        mApp.addContact("Alice Moreau", ALICE);
        mApp.addContact("Bob Okafor", BOB);
        // A single timestamp taken per test, so the seeded dates and the date a row should draw
        // (formatTimeStamp of mNow - 2 * HOUR) come from the same clock.
        mNow = System.currentTimeMillis();
    }

    @Test
    public void listShowsAThreadARowWithNameSnippetDateAndUnreadCount() {
        // The fifth argument of addMessage is the read flag and the sixth the locked flag, as the
        // unread counters and the locked-message dialog below show. This first thread has one read
        // and one unread message, so its counter reads 1/2.
        mApp.addMessage(ALICE, "Lunch tomorrow?", mNow - 5 * HOUR, Sms.MESSAGE_TYPE_INBOX, true, false);
        mApp.addMessage(ALICE, "Running late", mNow - 2 * HOUR, Sms.MESSAGE_TYPE_INBOX, false, false);
        // The other thread's only message is newer than any in the first thread and already read,
        // yet its row still comes second.
        mApp.addMessage(BOB, "Parcel is here", mNow - HOUR, Sms.MESSAGE_TYPE_INBOX, true, false);
        Activity activity = start("Alice Moreau");

        // One row a thread, the unread one first; the counter shows unread/total on this phone.
        ListView list = list(activity);
        assertEquals(2, list.getCount());
        // Rows bind and draw their texts after the list fills, so the test waits until the row
        // draws the contact's name before reading its texts.
        settle(() -> drawnTexts(list.getChildAt(0)).containsKey("Alice Moreau"));
        List<String> alice = new ArrayList<String>(drawnTexts(list.getChildAt(0)).keySet());
        // The snippet and the date come from the thread's latest message, two hours old, not from
        // the older read one.
        assertTrue(alice.toString(), alice.containsAll(List.of("1/2", "Alice Moreau", "Running late",
                DateFormatUtils.formatTimeStamp(activity, mNow - 2 * HOUR))));
        settle(() -> drawnTexts(list.getChildAt(1)).containsKey("Bob Okafor"));
        assertTrue(drawnTexts(list.getChildAt(1)).keySet().containsAll(List.of("Bob Okafor", "0/1")));
        TextView unread = activity.getActionBar().getCustomView().findViewById(R.id.unread_message_counter);
        // The action bar counts unread messages over all threads: here only one.
        assertEquals("1", unread.getText().toString());
        assertEquals(View.VISIBLE, unread.getVisibility());
    }

    @Test
    public void emptyScreenOffersToComposeWhenThereAreNoThreads() {
        Activity activity = start(null);

        // With no threads start(null) waits until the list is hidden, so the empty-state compose
        // icon stands in its place.
        assertFalse(list(activity).isShown());
        View compose = activity.findViewById(R.id.emptyMessageIcon);
        assertTrue(compose.isShown());
        compose.performClick();
        assertEquals(ComposeMessageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingARowOpensItsConversation() {
        long thread = mApp.addMessage(BOB, "Parcel is here", mNow, Sms.MESSAGE_TYPE_INBOX, true, false);
        Activity activity = start("Bob Okafor");

        ListView list = list(activity);
        // The thread id that addMessage returned is the row's item id, and it ends up as the last
        // path segment of the conversation URI checked below.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComposeMessageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.parse("content://mms-sms/conversations/" + thread), started.getData());
    }

    @Test
    public void deleteModeDeletesTheCheckedThreads() {
        mApp.addMessage(ALICE, "Running late", mNow, Sms.MESSAGE_TYPE_INBOX, true, false);
        mApp.addMessage(BOB, "Keep this", mNow - HOUR, Sms.MESSAGE_TYPE_INBOX, true, true);
        // A number with no contact makes a third, oldest thread, so it is the row at position 2.
        mApp.addMessage("+15551230003", "Code 1234", mNow - 2 * HOUR, Sms.MESSAGE_TYPE_INBOX, true, false);
        Activity activity = start("Alice Moreau");
        ListView list = list(activity);
        clickMenuItem(activity, R.string.delete);

        View title = activity.getActionBar().getCustomView();
        TextView counter = title.findViewById(R.id.selected_conversation_counter);
        View delete = activity.findViewById(R.id.right_button);
        assertTrue(list.getChildAt(0).findViewById(R.id.conversation_list_item_check_box).isShown());
        assertEquals("0 selected", counter.getText().toString());
        // Delete stays disabled while nothing is checked, so the selection has to start from zero.
        assertFalse(delete.isEnabled());

        // In delete mode a row click checks the row instead of opening the thread.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        settle();
        assertEquals("1 selected", counter.getText().toString());
        assertTrue(delete.isEnabled());
        // The title's select-all box checks every row, taking the counter from 1 to 3 in one step.
        title.findViewById(R.id.select_all_check_box).performClick();
        settle();
        assertEquals("3 selected", counter.getText().toString());
        assertEquals(3, list.getCheckedItemCount());
        assertTrue(((Checkable) list.getChildAt(0).findViewById(R.id.conversation_list_item_check_box)).isChecked());

        // Bob's thread has a locked message: the dialog offers to delete it too.
        delete.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        CheckBox alsoLocked = confirm.findViewById(android.R.id.checkbox);
        assertTrue(alsoLocked.isShown());
        // Ticking the box lets the locked message go too, so all three threads are deleted and the
        // list ends up empty.
        alsoLocked.performClick();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(() -> "Deleted".equals(ShadowToast.getTextOfLatestToast()));
        // The first settle waits for the toast; the second lets the remaining queued work run, so
        // the list can hide and the action bar can switch back.
        settle();

        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Robolectric's AsyncQueryHandler deletes in place, before the progress dialog shows.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Deleting\u2026", shadowOf((ProgressDialog) progress).getMessage().toString());
        assertFalse(list.isShown());
        assertTrue(activity.findViewById(R.id.emptyMessageIcon).isShown());
        assertFalse(delete.isShown());
        // Leaving delete mode puts the compose action bar view back in place of the selection
        // title.
        assertTrue(activity.getActionBar().getCustomView() instanceof ComposeNewActionBarView);
    }

    @Test
    public void cancelLeavesDeleteMode() {
        mApp.addMessage(ALICE, "Running late", mNow, Sms.MESSAGE_TYPE_INBOX, true, false);
        Activity activity = start("Alice Moreau");
        ListView list = list(activity);
        clickMenuItem(activity, R.string.delete);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        settle();

        activity.findViewById(R.id.left_button).performClick();
        settle();
        // The cancel button on the left exists only in delete mode, so it hides once the mode
        // ends.
        assertFalse(activity.findViewById(R.id.left_button).isShown());
        assertFalse(list.getChildAt(0).findViewById(R.id.conversation_list_item_check_box).isShown());
        assertEquals(0, list.getCheckedItemCount());
        assertTrue(activity.getActionBar().getCustomView() instanceof ComposeNewActionBarView);
        // After cancel the same row click opens the conversation again, proving that the click no
        // longer toggles a check.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertEquals(ComposeMessageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressDeleteAsksForThatThreadOnly() {
        mApp.addMessage(ALICE, "Running late", mNow, Sms.MESSAGE_TYPE_INBOX, true, false);
        mApp.addMessage(BOB, "Parcel is here", mNow - HOUR, Sms.MESSAGE_TYPE_INBOX, true, false);
        Activity activity = start("Alice Moreau");
        ListView list = list(activity);

        list.getChildAt(0).performLongClick();
        settle();
        // A long press shows its context menu as an AlertDialog whose first list item is Delete.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete", menu.getListView().getItemAtPosition(0).toString());
        menu.getListView().performItemClick(menu.getListView().getChildAt(0), 0, 0);
        settle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This conversation will be deleted.",
                ((TextView) confirm.findViewById(android.R.id.text1)).getText().toString());
        // The locked-message box stays hidden because neither thread holds a locked message.
        assertFalse(confirm.findViewById(android.R.id.checkbox).isShown());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the long-pressed thread goes: one row is left, and the wait ends when the count
        // drops to 1.
        settle(() -> list.getCount() == 1);

        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        settle(() -> drawnTexts(list.getChildAt(0)).containsKey("Bob Okafor"));
        assertTrue(drawnTexts(list.getChildAt(0)).containsKey("Bob Okafor"));
    }

    @Test
    public void onACdmaPhoneTheDeleteAsksOnlyAboutLockedMessages() {
        // CDMA phones have no scheduled messages, so the check box names locked messages alone.
        shadowOf(TelephonyManager.getDefault()).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        mApp.addMessage(BOB, "Keep this", mNow, Sms.MESSAGE_TYPE_INBOX, true, true);
        // The phone type is set before the screen starts, so the delete dialog sees a CDMA phone.
        ListView list = list(start("Bob Okafor"));

        list.getChildAt(0).performLongClick();
        settle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(menu.getListView().getChildAt(0), 0, 0);
        settle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        CheckBox alsoLocked = confirm.findViewById(android.R.id.checkbox);
        assertEquals("Also delete locked messages", alsoLocked.getText().toString());
        alsoLocked.performClick();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The thread's only message is locked, so the thread is removed only because the box was
        // ticked, and the list then hides.
        settle(() -> !list.isShown());

        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isShown());
    }

    @Test
    public void markAllAsReadReadsEveryThread() {
        // Both threads start with one unread message, so the action bar counter is shown.
        mApp.addMessage(ALICE, "Running late", mNow, Sms.MESSAGE_TYPE_INBOX, false, false);
        mApp.addMessage(BOB, "Parcel is here", mNow - HOUR, Sms.MESSAGE_TYPE_INBOX, false, false);
        Activity activity = start("Alice Moreau");
        View unread = activity.getActionBar().getCustomView().findViewById(R.id.unread_message_counter);
        assertTrue(unread.isShown());

        clickMenuItem(activity, R.string.mark_all_read);
        settle(() -> !unread.isShown());

        assertFalse(unread.isShown());
        // Every row now reads 0/1: nothing unread out of one message.
        assertTrue(drawnTexts(list(activity).getChildAt(0)).containsKey("0/1"));
        assertTrue(drawnTexts(list(activity).getChildAt(1)).containsKey("0/1"));
        // With nothing unread the menu no longer offers the item; menuItem returns null when no
        // item has that title.
        assertNull(menuItem(activity, R.string.mark_all_read));
    }

    @Test
    public void sortByOldestFirstIsKeptInThePreference() {
        long older = mApp.addMessage(BOB, "Parcel is here", mNow - HOUR, Sms.MESSAGE_TYPE_INBOX, true, false);
        long newer = mApp.addMessage(ALICE, "Running late", mNow, Sms.MESSAGE_TYPE_INBOX, true, false);
        Activity activity = start("Alice Moreau");
        // The default order is newest first, so the newer thread is at position 0.
        assertEquals(newer, list(activity).getItemIdAtPosition(0));

        clickMenuItem(activity, R.string.sort_by);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = dialog.getListView();
        assertEquals("Newest first", choices.getItemAtPosition(0).toString());
        // The sort dialog is a single-choice list whose checked position is the current order.
        assertEquals(0, choices.getCheckedItemPosition());
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        settle(() -> list(activity).getItemIdAtPosition(0) == older);

        assertEquals(older, list(activity).getItemIdAtPosition(0));
        assertFalse(dialog.isShowing());
        // Choosing position 1 stores 1 under SORT_TYPE.
        assertEquals(1, ValueConfig.getInt(Value.SORT_TYPE));
        // A screen started afresh reads the stored order, so it lists the older thread first as
        // well.
        assertEquals(older, list(start("Bob Okafor")).getItemIdAtPosition(0));
    }

    @Test
    public void settingsOpenMessageSettings() {
        // Settings is offered even with no threads.
        Activity activity = start(null);

        clickMenuItem(activity, R.string.menu_preferences);
        assertEquals(MessageSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void composeNeedsTheAppToBeTheDefaultSmsApp() {
        Activity activity = start(null);
        clickMenuItem(activity, R.string.compose_button);
        assertEquals(ComposeMessageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once another package holds the default SMS role, Compose starts nothing and shows a
        // toast instead.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.other");
        clickMenuItem(activity, R.string.compose_button);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.default_sms_app_noti_toast_new),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupBadgeOpensRecipientInfoWhoseRowsCallViewOrAdd() {
        mApp.addContact("Carla Diaz", "carla@example.com");
        // Semicolon-joined addresses make one sent thread with three recipients: the ALICE number
        // with a contact, an address with a contact, and an address with none.
        mApp.addMessage(ALICE + ";carla@example.com;dan@example.com", "Games on Friday?", mNow,
                Sms.MESSAGE_TYPE_SENT, true, false);
        Activity activity = start(null);
        View badge = list(activity).getChildAt(0).findViewById(R.id.conversation_list_item_contact_badge_view);
        // The badge's content description holds the contact names once they have loaded, so the
        // test waits for the name that belongs to the address.
        settle(() -> badge.getContentDescription().toString().contains("Carla Diaz"));

        badge.performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.sp_recipients_info_NORMAL),
                shadowOf(dialog).getTitle().toString());
        ListView rows = dialog.getListView();
        Map<String, Intent> started = new LinkedHashMap<String, Intent>();
        // Each row is clicked in turn and the intent it started is kept under the row's main text;
        // getNextStartedActivity takes each intent off the queue, so it belongs to that click
        // alone.
        for (int i = 0; i < rows.getCount(); i++) {
            String name = ((TextView) rows.getChildAt(i).findViewById(R.id.main_text)).getText().toString();
            rows.performItemClick(rows.getChildAt(i), i, i);
            started.put(name, shadowOf(activity).getNextStartedActivity());
        }

        // A phone recipient with a contact gets a call whose URI carries the number as its
        // scheme-specific part.
        assertEquals(Intent.ACTION_CALL, started.get("Alice Moreau").getAction());
        assertEquals(ALICE, started.get("Alice Moreau").getData().getSchemeSpecificPart());
        assertEquals(Intent.ACTION_VIEW, started.get("Carla Diaz").getAction());
        assertTrue(started.get("Carla Diaz").getData().toString().startsWith("content://com.android.contacts/contacts/"));
        // An address with no contact gets an insert-or-edit request with the address in the email
        // extra.
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, started.get("dan@example.com").getAction());
        assertEquals("dan@example.com", started.get("dan@example.com").getStringExtra("email"));
    }

    @Test
    public void pinchChangesTheRowsTextSize() {
        mApp.addMessage(ALICE, "Running late", mNow, Sms.MESSAGE_TYPE_INBOX, true, false);
        Activity activity = start("Alice Moreau");
        ListView list = list(activity);
        float before = nameSize(list.getChildAt(0));

        // Each finger starts 50 pixels from the centre line and ends 220 from it, a gap of 100
        // growing to 440, over 260 ms.
        pinch(activity, 50, 220, 260);
        settle();

        float after = nameSize(list.getChildAt(0));
        // The name must grow by more than half; nameSize returns 0 when no name text is drawn, and
        // that fails this check.
        assertTrue(before + " -> " + after, after > before * 1.5f);
        // A new screen shows the same size, so the pinched size is kept beyond the activity that
        // was pinched. Only the surname is matched because at the larger size only the end of the
        // name may fit.
        assertEquals(after, nameSize(list(start("Moreau")).getChildAt(0)), 0.01f);
    }

    @Test
    public void pinchOpensNoRowAndShowsNoRowMenu() {
        mApp.addMessage(ALICE, "Running late", mNow, Sms.MESSAGE_TYPE_INBOX, true, false);
        mApp.addMessage(BOB, "Parcel is here", mNow - HOUR, Sms.MESSAGE_TYPE_INBOX, true, false);
        Activity activity = start("Alice Moreau");
        float before = nameSize(list(activity).getChildAt(0));

        // The first finger lands at y 185, over the rows, yet the pinch must neither open a
        // conversation nor show a row menu.
        pinch(activity, 50, 220, 400);
        settle();
        assertTrue(nameSize(list(activity).getChildAt(0)) > before * 1.5f);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The 800 ms pinch spaces its moves about 74 ms apart, so the fingers stay down far longer
        // than in the 260 ms pinch.
        pinch(activity, 50, 220, 800);
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The row's context menu would show in a popup window of its own.
        assertEquals(1, ((ShadowWindowManagerImpl) shadowOf(activity.getWindowManager())).getViews().size());
    }

    /**
     * Opens the screen that the launcher opens, and waits until its first row shows that name
     * (or, with none, until the thread list is in).
     */
    private Activity start(String firstName) {
        // The intent the launcher sends, limited to this package, so queryIntentActivities can
        // show that the conversation list is the screen it opens.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(mApp.getPackageName());
        List<ResolveInfo> found = mApp.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(ConversationListActivity.class.getName(), found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(ConversationListActivity.class, launcher).setup().get();
        // The name must end a drawn text rather than match it, because a large text size can leave
        // only the end of the name visible. The test waits for a child row because drawnTexts
        // needs a laid-out row.
        settle(() -> firstName == null ? list(activity).getCount() > 0 || !list(activity).isShown()
                : list(activity).getChildCount() > 0
                        && drawnTexts(list(activity).getChildAt(0)).keySet().stream().anyMatch(
                                text -> text.endsWith(firstName)));
        settle();
        return activity;
    }

    private static ListView list(Activity activity) {
        // The ListView is the first child of the conversation_list container, not that view
        // itself.
        return (ListView) ((ViewGroup) activity.findViewById(R.id.conversation_list)).getChildAt(0);
    }

    /** The texts that a row draws, each with its size. */
    private static Map<String, Float> drawnTexts(View row) {
        View content = row.findViewById(R.id.conversation_list_item_content_view);
        Map<String, Float> texts = new LinkedHashMap<String, Float>();
        // The bitmap takes the content view's laid-out size; createBitmap rejects a zero width or
        // height, so rows must be laid out before this is called.
        content.draw(new Canvas(Bitmap.createBitmap(content.getWidth(), content.getHeight(),
                Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.put(text, paint.getTextSize());
            }
        });
        return texts;
    }

    /** The size of the name that a row draws; at a large size only its end may fit. */
    private static float nameSize(View row) {
        for (Map.Entry<String, Float> text : drawnTexts(row).entrySet()) {
            // Matches on the surname's ending because a large name can be cut so that only its end
            // shows.
            if (text.getKey().endsWith("Moreau")) {
                return text.getValue();
            }
        }
        return 0;
    }

    /** The options menu as the window builds it; null when the item is not shown. */
    private static Menu menuItem(Activity activity, int titleId) {
        Menu menu = new MenuBuilder(activity);
        // Runs the same create and prepare calls the window would, so items hidden by the prepare
        // step are left out.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(activity.getString(titleId))) {
                // Finding the item also performs its action, so a non-null result means the item
                // was shown and has been clicked.
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return menu;
            }
        }
        return null;
    }

    private static void clickMenuItem(Activity activity, int titleId) {
        // The assertion message is the item's title, so a failure names the missing item.
        assertTrue(activity.getString(titleId), menuItem(activity, titleId) != null);
        settle();
    }

    /**
     * Two fingers put on the screen at this distance apart, spread to the other and lifted within
     * millis.
     */
    private static void pinch(Activity activity, float fromSpan, float toSpan, long millis) {
        long down = SystemClock.uptimeMillis();
        // Pointer 0 goes down alone first, at x 160 and fromSpan above y 235, as a real second
        // finger can only join a gesture already under way.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 160, 235 - fromSpan, 0));
        // Puts pointer index 1 into the action's pointer-index bits, so POINTER_DOWN and
        // POINTER_UP name the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        activity.dispatchTouchEvent(twoFingers(down, 10, MotionEvent.ACTION_POINTER_DOWN | second, fromSpan));
        for (int step = 1; step <= 10; step++) {
            // The span moves in ten equal steps; with 50 and 220, step 5 gives 50 + 170 * 5 / 10 =
            // 135.
            float span = fromSpan + (toSpan - fromSpan) * step / 10;
            // Moves are spread over millis minus 60 ms, starting 10 ms in; with 260 ms they come
            // at 30, 50 and so on up to 210 ms, and the second finger lifts at 250 and the first
            // at 260.
            activity.dispatchTouchEvent(twoFingers(down, 10 + step * (millis - 60) / 10, MotionEvent.ACTION_MOVE, span));
        }
        activity.dispatchTouchEvent(twoFingers(down, millis - 10, MotionEvent.ACTION_POINTER_UP | second, toSpan));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, at(down + millis), MotionEvent.ACTION_UP, 160, 235 - toSpan, 0));
    }

    /** Lets the main looper run until that time, when the next event comes. */
    private static long at(long time) {
        // Advances the main looper's clock to the event's time, so timers the gesture detectors
        // set, such as long-press checks, fire as they would between real events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(time - SystemClock.uptimeMillis()));
        return time;
    }

    /**
     * Builds a two-pointer touchscreen event. Both fingers share x 160 and sit span above and
     * below y 235, so they are twice span apart; the event time comes from at(), which first
     * advances the clock to it.
     */
    private static MotionEvent twoFingers(long down, long after, int action, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 160;
            coords[i].y = i == 0 ? 235 - span : 235 + span;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, at(down + after), action, 2, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
