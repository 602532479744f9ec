/*
 * Supplies the title resource and body text for the broadcast message guide;
 * BroadcastMsgPreferenceFragment passes this class name to GuideActivity.
 */
package com.android.mms.settings.model;

import android.content.Context;

import com.android.mms.R;
import com.android.mms.base.guide.IGuideActivityModel;

public class BroadcastMsgGuideModel implements IGuideActivityModel {
    
    @Override
    public int getTitle() {
        return R.string.pref_broadcast_msg_guide;
    }

    @Override
    public CharSequence getBodyText(Context context) {
        return context.getString(R.string.pref_broadcast_msg_guide_content);
    }

}
