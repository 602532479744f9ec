/*
 * Drives ThemeModel through load, the setters and save against the theme store, then reloads to
 * see which row a thread reads. Each helper call uses a fresh ThemeModel, so every check reads
 * what was stored rather than what a model held in memory. Drawables are compared by the colour
 * drawn at their centre.
 */
package com.android.mms.base.theme.model;

import static com.android.mms.composemessage.presenter.ComposeMessageActivityTest.colorOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.android.mms.R;
import com.android.mms.base.theme.ThemeConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The theme's rules: which row a thread's theme comes from, and what a save writes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeModelTest {
    private static final long THREAD = 5;
    /**
     * OTHER_THREAD never gets a row of its own, so it always reads the default row.
     */
    private static final long OTHER_THREAD = 6;
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void aThreadWithoutItsOwnRowTakesTheDefaultRowOrWithoutThatTheFirstTheme() {
        // An empty store gives index 0 for both the background and the bubble.
        ThemeModel theme = load(THREAD);
        assertEquals(0, theme.getBackgroundIndex());
        assertEquals(0, theme.getBubbleIndex());

        save(ThemeConstant.DEFAULT_THREAD_ID, 2, 3);
        theme = load(THREAD);
        assertEquals(2, theme.getBackgroundIndex());
        assertEquals(3, theme.getBubbleIndex());
        // Indexes count from zero while the resource names count from one. Background index 2
        // draws message_bg_03, and bubble index 3 draws balloon_bg_04.
        assertEquals(colorOf(R.drawable.message_bg_03), colorOf(theme.getBackgroundDrawable()));
        assertEquals(colorOf(R.drawable.balloon_bg_04_left_normal),
                colorOf(theme.getReceivedBubbleDrawable(false)));
        assertEquals(colorOf(R.drawable.balloon_bg_04_right_normal),
                colorOf(theme.getSentBubbleDrawable(false)));
    }

    @Test
    public void aSaveForOneThreadGivesItsOwnRowAndLeavesTheOthersOnTheDefault() {
        save(ThemeConstant.DEFAULT_THREAD_ID, 1, 1);
        save(THREAD, 4, 5);
        // A second save updates the thread's row.
        save(THREAD, 5, 5);

        assertEquals(5, load(THREAD).getBackgroundIndex());
        // The other thread has no row, so it reads the default row's background index of 1.
        assertEquals(1, load(OTHER_THREAD).getBackgroundIndex());
        assertEquals(1, load(ThemeConstant.DEFAULT_THREAD_ID).getBackgroundIndex());
    }

    @Test
    public void aSaveForAllConversationsDropsTheThreadsOwnRows() {
        save(THREAD, 4, 5);
        ThemeModel all = load(ThemeConstant.DEFAULT_THREAD_ID);
        all.setBackgroundIndex(3);
        all.setBubbleIndex(2);
        // Saving from the default row's model rewrites the default row and removes THREAD's own
        // row, so THREAD now reads 3 and 2 instead of 4 and 5.
        assertTrue(all.saveAsAllConversationTheme());

        assertEquals(3, load(THREAD).getBackgroundIndex());
        assertEquals(2, load(THREAD).getBubbleIndex());
    }

    @Test
    public void aPickedPictureIsKeptByTheStoreUntilItsRowGoes() throws Exception {
        File picture = new File(mContext.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 20 by 30 solid magenta PNG, so any pixel of the stored background is magenta.
            Bitmap bitmap = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.MAGENTA);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ThemeModel theme = load(THREAD);
        theme.setUserDefinedBackground(Uri.fromFile(picture));
        assertTrue(theme.save());
        // Deleting the picked file shows the store kept its own copy, because the background still
        // draws afterwards.
        picture.delete();

        theme = load(THREAD);
        assertTrue(theme.isUserDefinedBackground());
        assertEquals(Color.MAGENTA, colorOf(theme.getBackgroundDrawable()));

        new ThemeDatabaseModel(mContext).resetAll();
        assertFalse(load(THREAD).isUserDefinedBackground());
        // resetAll also empties the theme folder under the files directory, where the copy was
        // kept.
        assertEquals(0, new File(mContext.getFilesDir(), "theme").list().length);
    }

    private ThemeModel load(long threadId) {
        ThemeModel theme = new ThemeModel(mContext);
        // load must report success even when no row exists for the thread.
        assertTrue(theme.load(threadId));
        return theme;
    }

    private void save(long threadId, int background, int bubble) {
        // Loading first keeps every field the call does not set at its stored value.
        ThemeModel theme = load(threadId);
        theme.setBackgroundIndex(background);
        theme.setBubbleIndex(bubble);
        assertTrue(theme.save());
    }
}
