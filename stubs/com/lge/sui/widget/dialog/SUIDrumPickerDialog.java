/*
 * Stand-in for the phone platform's drum picker dialog, which no registry serves: an AlertDialog
 * around a NumberPicker that reports the picked position, counted from the minimum, when its
 * positive button is clicked.
 */
package com.lge.sui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lge.sui.widget.control.SUIDrumPicker;

public class SUIDrumPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDataSetListener {
        void onDataSet(SUIDrumPicker v, int position);
    }

    public interface TitleBuilder {
        String getTitle(int position, String number);
    }

    private final SUIDrumPicker mPicker;
    private final OnDataSetListener mListener;

    private SUIDrumPickerDialog(Builder builder) {
        super(builder.mContext);
        mListener = builder.mListener;
        mPicker = new SUIDrumPicker(builder.mContext);
        mPicker.setMinValue(builder.mMin);
        mPicker.setMaxValue(builder.mMax);
        mPicker.setValue(builder.mMin + builder.mPosition);
        setView(mPicker);
        if (builder.mTitleBuilder != null) {
            final TitleBuilder titleBuilder = builder.mTitleBuilder;
            setTitle(titleBuilder.getTitle(builder.mPosition, String.valueOf(mPicker.getValue())));
            if (builder.mAutoUpdateTitle) {
                mPicker.setOnValueChangedListener((picker, oldValue, newValue) -> setTitle(
                        titleBuilder.getTitle(newValue - picker.getMinValue(), String.valueOf(newValue))));
            }
        }
    }

    /** Reports the shown value to the listener, as a position counted from the minimum. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mListener != null) {
            mListener.onDataSet(mPicker, mPicker.getValue() - mPicker.getMinValue());
        }
    }

    public static class Builder {
        private final Context mContext;
        private final OnDataSetListener mListener;
        private int mMin;
        private int mMax;
        private int mPosition;
        private boolean mAutoUpdateTitle;
        private TitleBuilder mTitleBuilder;

        public Builder(Context context, OnDataSetListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setValues(int min, int max) {
            mMin = min;
            mMax = max;
            return this;
        }

        public Builder setAutoUpdateTitle(boolean autoUpdateTitle) {
            mAutoUpdateTitle = autoUpdateTitle;
            return this;
        }

        public Builder setTitleBuilder(TitleBuilder titleBuilder) {
            mTitleBuilder = titleBuilder;
            return this;
        }

        public Builder setPosition(int position) {
            mPosition = position;
            return this;
        }

        public SUIDrumPickerDialog build() {
            return new SUIDrumPickerDialog(this);
        }
    }
}
