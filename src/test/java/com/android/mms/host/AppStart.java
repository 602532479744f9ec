/*
 * Runs the app on the host under Robolectric with native graphics and reports what a screen shows.
 * The app is first made the default SMS package, and optional data is added through HostApp. The
 * launcher activity is then resolved and built, and background work is settled. Finally, show
 * draws the decor view into a bitmap with PixelCopy and walks the view tree for its text.
 */
package com.android.mms.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTelephony;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;

import phone.provider.MessageStoreProvider;

/**
 * The start command (see README): boots the app on the host as Android does, the Application
 * first, then the activity that the manifest marks MAIN/LAUNCHER. It saves the screen to
 * target/screen.png and prints the screen's visible text. -Dmessages=FILE and -Dcontacts=FILE
 * put the files' messages and contacts in the phone before the screen opens; -Dopen=N taps the
 * list's Nth row and shows the screen that it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        HostApp app = (HostApp) RuntimeEnvironment.getApplication();
        System.out.println("Started " + app.getClass().getSuperclass().getName());
        // The app is made the default SMS package before any data is added and before any screen
        // opens.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        for (String[] contact : rows(System.getProperty("contacts"))) {
            app.addContact(contact[0], contact[1]);
        }
        for (String[] message : rows(System.getProperty("messages"))) {
            // The first two fields go through as they are. The third is parsed as a date, and the
            // fourth becomes its index in BOXES, which is -1 for an unknown name. The fifth is
            // true only for "1", and an optional sixth likewise; a row with fewer than five fields
            // throws.
            app.addMessage(message[0], message[1], date(message[2]), MessageStoreProvider.BOXES.indexOf(message[3]),
                    message[4].equals("1"), message.length > 5 && message[5].equals("1"));
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // If several activities match, only the first is started.
        List<ResolveInfo> activities = app.getPackageManager().queryIntentActivities(launcher, 0);
        if (activities.isEmpty()) {
            System.out.println("No MAIN/LAUNCHER activity is declared: the Application alone runs.");
            return;
        }
        launcher.setClassName(app, activities.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(activities.get(0).activityInfo.name).asSubclass(Activity.class),
                launcher).setup().get();
        // The list and the contacts' names are read in the background: let them come in.
        for (int i = 0; i < 3; i++) {
            HostApp.settle();
        }
        String open = System.getProperty("open");
        if (open != null) {
            // -Dopen counts from one, so -Dopen=1 taps row 0; text that is not a number throws
            // NumberFormatException.
            activity = tapRow(activity, Integer.parseInt(open) - 1);
        }
        show(activity);
    }

    /** Taps this row of the screen's list and opens the screen that the tap starts. */
    private static Activity tapRow(Activity activity, int row) throws Exception {
        ListView list = findList(activity.getWindow().getDecorView());
        // Child views exist only for laid-out rows, so the child index is the row minus the first
        // visible position; a row off screen gives a null view.
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row,
                list.getItemIdAtPosition(row));
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        HostApp.settle();
        return opened;
    }

    private static ListView findList(View view) {
        // Depth-first search that checks a view before its children and returns the first
        // ListView, or null when the tree has none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** A file's lines as tab-separated fields; blank lines and lines starting with # are left out. */
    private static List<String[]> rows(String file) throws Exception {
        if (file == null) {
            return List.of();
        }
        // Fields are split on tabs with no trimming, so spaces around a field stay part of it.
        return Files.readAllLines(new File(file).toPath()).stream()
                .filter(line -> !line.isBlank() && !line.startsWith("#"))
                .map(line -> line.split("\t")).toList();
    }

    /** "yyyy-MM-dd HH:mm" in the phone's time zone. */
    private static long date(String text) throws Exception {
        // Parsed in the JVM's default time zone; text not matching the pattern throws
        // ParseException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
    }

    /** Saves the activity's screen to target/screen.png and prints its visible text. */
    public static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn as the phone draws it, each view in its own render node.
        PixelCopy.request(activity.getWindow(), bitmap, result -> { }, new Handler(Looper.getMainLooper()));
        // PixelCopy reports through a handler on the main looper; draining that looper lets the
        // copy finish before the bitmap is written.
        shadowOf(Looper.getMainLooper()).idle();
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " saved to " + file);
        System.out.println("Title: " + activity.getTitle());
        printText(root);
    }

    private static void printText(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text print nothing, and image views are never printed by their
        // description.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (!(view instanceof TextView || view instanceof ImageView)
                && view.getContentDescription() != null) {
            // A view that draws its own text, such as a list row, tells it in its description.
            System.out.println("  " + view.getContentDescription().toString().trim().replace("\n", " | "));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
