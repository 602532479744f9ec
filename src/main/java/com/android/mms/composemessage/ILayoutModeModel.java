package com.android.mms.composemessage;

import com.android.mms.base.pattern.IModelChangedObservable;

/**
 * Holds one of the MODE_ values below and tells its observers whenever a mode is set.
 */
public interface ILayoutModeModel extends IModelChangedObservable {

	/**
	 * Show compose message in UI.
	 */
    public static final int MODE_COMPOSE_MESSAGE = 0x00;
    
	/**
	 * Show conversation view only.
	 */
    public static final int MODE_CONVERSATION_VIEW = 0x01;
    
	/**
	 * Used when delete mode is entered.
	 */
    public static final int MODE_DELETE_SELECT = 0x02;
    
	/**
	 * Used when forward mode is entered.
	 */
    public static final int MODE_FORWARD_SELECT = 0x03;
    
	/**
	 * Composer floating above the input method window.
	 */
    public static final int MODE_FLOATING_COMPOSER = 0x04;
    
	/**
	 * Used when this app is not the default SMS app.
	 */
    public static final int MODE_RUN_AS_NON_DEFAULT = 0x05;

    
    int getLayoutMode();
    /**
     * Expected to be one of the MODE_ constants above; no other values are defined.
     */
    void setLayoutMode(int newMode);
}
