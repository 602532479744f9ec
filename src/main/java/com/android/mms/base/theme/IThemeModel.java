/*
 * The theme of one conversation as observers see it: bubble and background indices, drawables
 * derived from them, a user-chosen background image, and saving either for one thread or as the
 * theme shared by all conversations.
 */
package com.android.mms.base.theme;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.android.mms.base.pattern.IModelChangedObservable;

public interface IThemeModel extends IModelChangedObservable {
    public boolean load(long threadId);

    public boolean save();

    public boolean saveAsAllConversationTheme();

    public void recycle();

    public int getBackgroundIndex();

    public int getBubbleIndex();

    public Drawable getBackgroundDrawable();

    public Drawable getReceivedBubbleDrawable(boolean isFocused);

    public Drawable getSentBubbleDrawable(boolean isFocused);

    public void setBackgroundIndex(int index);

    public void setBubbleIndex(int index);

    public void setUserDefinedBackground(Uri imageUri);

    public boolean isUserDefinedBackground();
}
