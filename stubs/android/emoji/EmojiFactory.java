/*
 * Stand-in for the framework's hidden vendor emoji factory, which android-all 15 no longer has.
 * No vendor emoji font is available here, so there is no instance.
 */
package android.emoji;

import android.graphics.Bitmap;

public final class EmojiFactory {
    private EmojiFactory() {
    }

    public static EmojiFactory newAvailableInstance() {
        return null;
    }

    public int getMinimumAndroidPua() {
        return -1;
    }

    public int getMaximumAndroidPua() {
        return -1;
    }

    public Bitmap getBitmapFromAndroidPua(int pua) {
        return null;
    }
}
