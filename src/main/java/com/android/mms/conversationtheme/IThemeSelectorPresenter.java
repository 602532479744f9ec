package com.android.mms.conversationtheme;

/**
 * <code>IThemeSelectorPresenter</code> for setting the conversation theme.<br/>
 * {@link ThemeSelectorPresenter}
 * 
 *
 */
public interface IThemeSelectorPresenter {

	/**
	 * Choose a predefined background image.<br/>
	 * 
	 * @param id
	 *            of selected item.
	 */
	void setPredefinedBackground(int id);

	/**
	 * Choose a predefined bubble image.<br/>
	 * 
	 * @param id
	 *            of selected item.
	 */
	void setPredefinedBubble(int id);

	/**
	 * Set camera image for background.<br/>
	 */
	void setCameraBackground();

	/**
	 * Set gallery image for background.<br/>
	 */
	void setGalleryBackground();

}
