/*
 * Drives VcardViewActivity end to end under Robolectric. open() starts it with a VIEW intent for a
 * .vcf file, joins the background thread named "VcardLoader" and drains the main looper, so the
 * list is filled before any assertion. The tests read rows back through the list adapter, move
 * between entries with synthetic flings, and press options menu items to check the intents the
 * activity starts. The action bar title "vCard (n/m)" shows which entry is on screen, and n
 * follows the fixture's order.
 */
package com.android.mms.vcardview.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mms.R;
import com.android.mms.vcardview.IVcardEntryItemModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import ezvcard.Ezvcard;
import ezvcard.VCard;

@RunWith(RobolectricTestRunner.class)
public class VcardViewActivityTest {
    /** Anna Berg (with a photo), Ben Carter, and a contact without a name. */
    static final File CONTACTS = new File("src/test/resources/com/android/mms/vcardview/contacts.vcf");

    /**
     * Gives each test a fresh folder for the files it writes; JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /** Starts the viewer as Android does, with the file's URI, and waits for the entries. */
    private static VcardViewActivity open(File file) throws InterruptedException {
        // The save extra is true in every test, so any difference in the options menu comes from
        // the loaded file, not from the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))
                .putExtra(VcardViewActivity.VCARD_ENABLE_SAVE, true);
        // setup() runs the activity through create, start and resume and makes it visible. The
        // loop below only finds a loader thread that already exists when it runs, so the tests
        // rely on setup() having started it.
        VcardViewActivity activity = Robolectric.buildActivity(VcardViewActivity.class, intent)
                .setup().get();
        // Joining the loader by name waits until it has finished with the file; idle() then runs
        // whatever is queued on the main thread before the test reads the list.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("VcardLoader")) {
                thread.join();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> rows(Activity activity) {
        // Reads the adapter rather than child views, so every row counts, including those not laid
        // out on screen.
        ListView list = activity.findViewById(R.id.vcard_list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            IVcardEntryItemModel item = (IVcardEntryItemModel) list.getAdapter().getItem(i);
            rows.add(item.getTitle() + ": " + item.getValue());
        }
        return rows;
    }

    private static void fling(Activity activity, float fromX, float toX, float fromY, float toY) {
        // Sends a down, one midway move and an up 40 ms later straight to the activity, then
        // drains the looper so any change of entry is visible. For example, 300 to 20 at y 200
        // moves the finger 280 px to the left.
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE,
                (fromX + toX) / 2, (fromY + toY) / 2, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheFirstEntryRowByRowWithItsPhoto() throws Exception {
        VcardViewActivity activity = open(CONTACTS);
        // The title counts entries: 1 of the 3 cards in the fixture.
        assertEquals("vCard (1/3)", activity.getActionBar().getTitle());
        // The expected birthday uses the activity's own date format, so the check follows the test
        // locale; GregorianCalendar months count from 0, so 3 is April.
        String birthday = DateFormat.getDateFormat(activity).format(
                new GregorianCalendar(1980, 3, 15).getTime());
        assertEquals(Arrays.asList("NAME: Anna Berg", "PHONE > MOBILE: +1 555 0100",
                "PHONE > WORK: +1 555 0101", "EMAIL > HOME: anna@example.com",
                "ADDRESS > HOME: 1 Main St, Springfield, IL, 62701, USA",
                "ORGANIZATION: Engineer, Example Co", "EVENT > Birthday: " + birthday,
                "NOTE: Met at the fair"), rows(activity));
        ListView list = activity.findViewById(R.id.vcard_list);
        // Only row 0, the NAME row, is checked for a visible image; the loaded photo is 16 px
        // wide.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.vcard_image).getVisibility());
        assertEquals(16, ((IVcardEntryItemModel) list.getAdapter().getItem(0)).getPhoto().getWidth());
    }

    @Test
    public void aHorizontalFlingShowsTheNextOrPreviousEntryWrappingRound() throws Exception {
        VcardViewActivity activity = open(CONTACTS);
        // A leftward fling moves to the next entry, from 1/3 to 2/3.
        fling(activity, 300, 20, 200, 200);
        assertEquals("vCard (2/3)", activity.getActionBar().getTitle());
        assertEquals("NAME: Ben Carter", rows(activity).get(0));
        // Two rightward flings go back from 2/3 to 1/3 and then wrap round to the last entry, 3/3.
        fling(activity, 20, 300, 200, 200);
        fling(activity, 20, 300, 200, 200);
        assertEquals("vCard (3/3)", activity.getActionBar().getTitle());
        assertEquals("PHONE > OTHER: 555 0300", rows(activity).get(0));
        // A mostly vertical move (x 100 to 120, y 400 to 50) leaves the entry unchanged at 3/3.
        fling(activity, 100, 120, 400, 50);
        assertEquals("vCard (3/3)", activity.getActionBar().getTitle());
        // A leftward fling from the last entry wraps round to 1/3.
        fling(activity, 300, 20, 200, 200);
        assertEquals("vCard (1/3)", activity.getActionBar().getTitle());
    }

    @Test
    public void aRowOfAnEmptyFieldShowsNoValueOfThePreviousEntry() throws Exception {
        File file = mFolder.newFile("two.vcf");
        // Two cards; in the second, "TEL;TYPE=HOME:" has nothing after the colon, so Ben's home
        // number is empty.
        Files.write(file.toPath(), ("BEGIN:VCARD\nVERSION:3.0\nN:Berg;Anna\nTEL;TYPE=HOME:555 0100\n"
                + "END:VCARD\nBEGIN:VCARD\nVERSION:3.0\nN:Carter;Ben\nTEL;TYPE=HOME:\nEND:VCARD\n").getBytes());
        VcardViewActivity activity = open(file);
        ListView list = activity.findViewById(R.id.vcard_list);
        // Row 1 is the HOME phone, after the NAME row; this TextView is kept so that the check
        // after the fling can tell whether the list reused it.
        TextView home = list.getChildAt(1).findViewById(R.id.data_view);
        assertEquals("555 0100", home.getText().toString());

        // Moves to Ben's card, 2/2, whose matching row holds the empty number.
        fling(activity, 300, 20, 200, 200);
        assertEquals("vCard (2/2)", activity.getActionBar().getTitle());
        // The reused row shows Ben's empty home number.
        assertEquals(home, list.getChildAt(1).findViewById(R.id.data_view));
        assertEquals("", home.getText().toString());
    }

    @Test
    public void saveHandsOnTheShownEntryAndSaveAllTheFileAfterAsking() throws Exception {
        VcardViewActivity activity = open(CONTACTS);
        // Moves to Ben's card first, so Save must hand on the shown entry rather than the first
        // one.
        fling(activity, 300, 20, 200, 200);
        Menu menu = shadowOf(activity).getOptionsMenu();
        // Item 0, Save, starts a VIEW of a text/x-vcard file; parsing that file back shows it
        // holds only the shown card, Carter.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, saved.getAction());
        assertEquals("text/x-vcard", saved.getType());
        List<VCard> cards = Ezvcard.parse(new File(saved.getData().getPath())).all();
        assertEquals(1, cards.size());
        assertEquals("Carter", cards.get(0).getStructuredName().getFamily());

        // Item 1 starts nothing until the confirm dialog's positive button is clicked; after that
        // it views the fixture file itself, all three cards.
        menu.performIdentifierAction(menu.getItem(1).getItemId(), 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, all.getAction());
        assertEquals(Uri.fromFile(CONTACTS), all.getData());
        assertEquals("text/x-vcard", all.getType());
    }

    @Test
    public void aFileWithoutVcardOrAMissingFileShowsAnEmptyViewer() throws Exception {
        File text = mFolder.newFile("note.vcf");
        Files.write(text.toPath(), "no contact here".getBytes());
        // The same checks run for a file that holds no vCard and for a path that was never
        // created.
        for (File file : new File[] {text, new File(mFolder.getRoot(), "missing.vcf")}) {
            VcardViewActivity activity = open(file);
            // In both cases the activity stays open, with the bare title "vCard" and no count,
            // instead of finishing.
            assertFalse(activity.isFinishing());
            assertEquals("vCard", activity.getActionBar().getTitle());
            assertEquals(0, rows(activity).size());
            // Nothing to save, so no Save item.
            assertEquals(0, shadowOf(activity).getOptionsMenu().size());
        }
    }
}
