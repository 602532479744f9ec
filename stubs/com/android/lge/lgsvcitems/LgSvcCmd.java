/*
 * Stand-in for the phone's service items (com.android.lge.lgsvcitems), which no registry serves.
 * frameworkadaptation/Wrapper reaches it by reflection. The items it is given are kept in the
 * application's private preferences file "lgsvcitems", as the phone keeps them in its NV memory;
 * an item never set has no value.
 */
package com.android.lge.lgsvcitems;

import android.content.Context;
import android.content.SharedPreferences;

public class LgSvcCmd {
    public static final int SYS_OPRT_MODE_OFFLINE = 1;

    private final SharedPreferences mItems;

    private LgSvcCmd(Context context) {
        mItems = context.getSharedPreferences("lgsvcitems", Context.MODE_PRIVATE);
    }

    public static LgSvcCmd getInstance(Context context) {
        return new LgSvcCmd(context);
    }

    public String getCmdValue(int itemId) {
        return mItems.getString(String.valueOf(itemId), null);
    }

    /** 0 when the item is written, -1 when it is not. */
    public int setCmdValue(int itemId, String value) {
        return mItems.edit().putString(String.valueOf(itemId), value).commit() ? 0 : -1;
    }

    /** The service that carries the items is always up here. */
    public boolean getIQcrilMsgTunnelServiceStatus() {
        return true;
    }
}
