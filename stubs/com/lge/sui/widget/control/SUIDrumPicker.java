/*
 * Stand-in for the phone platform's drum picker widget, which no registry serves: the
 * framework's NumberPicker.
 */
package com.lge.sui.widget.control;

import android.content.Context;
import android.widget.NumberPicker;

public class SUIDrumPicker extends NumberPicker {
    public SUIDrumPicker(Context context) {
        super(context);
    }
}
