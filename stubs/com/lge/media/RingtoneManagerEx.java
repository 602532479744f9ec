/*
 * Stand-in for the phone platform's ringtone manager extension, which no registry serves: the
 * framework's RingtoneManager, with the stream type set on the ringtone it gives.
 */
package com.lge.media;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public class RingtoneManagerEx {
    public static Ringtone getRingtoneWithStreamType(Context context, Uri uri, int streamType) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        if (ringtone != null) {
            ringtone.setStreamType(streamType);
        }
        return ringtone;
    }
}
