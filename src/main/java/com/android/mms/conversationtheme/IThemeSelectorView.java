package com.android.mms.conversationtheme;

/**
 * <code>IThemeSelectorView</code> which manage the layout of conversation
 * theme.<br/>
 * {@link ThemeSelectorView}
 * 
 *
 */
public interface IThemeSelectorView {
	/**
	 * The presenter calls this at the end of its initialization, after the current theme indices
	 * have been set.
	 */
	void setPresenter(IThemeSelectorPresenter presenter);


	/**
	 * Set current press index of conversation theme.<br/>
	 * 
	 * @param bubbleIndex
	 *            of current bubble
	 * @param backgroundIndex
	 *            of current background
	 */
	void setCurrentThemeIndex(int bubbleIndex, int backgroundIndex);

	/**
	 * Update the whole layout of view.<br/>
	 * 
	 */
	void updateView();

}
