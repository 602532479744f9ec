/*
 * Adds two font-size setters, each taking a zoom level, to the shared item view contract.
 */
package com.android.mms.conversationlist;

public interface IConversationListItemContentView extends IConversationListItemViewBase {
    void setFontNormal(int zoomLevel);
    void setFontSmall(int zoomLevel);
}
