/*
 * Wraps an AlertDialog that lists recipient info rows from a supplied adapter and reports the
 * chosen row's index to a presenter. build must run before show, since show uses the dialog that
 * build creates; each build replaces the previous dialog.
 */
package com.android.mms.base.widget.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;

import com.android.mms.R;
import com.android.mms.base.widget.IRecipientInfoDialogPresenter;
import com.android.mms.base.widget.IRecipientInfoDialogView;

public class RecipientInfoDialogView implements IRecipientInfoDialogView,
        DialogInterface.OnClickListener {
    public IRecipientInfoDialogPresenter mPresenter;

    private AlertDialog mAlertDialog;
    public ContactBadgeView mContactBadgeView;

    private static final float TOP_ALIGNED_DIALOG_VERTICAL_MARGIN = 0.12f;
    private Context mContext;

    public RecipientInfoDialogView(Context context) {
        mContext = context;
    }

    @Override
    public void setPresenter(IRecipientInfoDialogPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void build(ListAdapter adapter, boolean centerAligned) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        if (centerAligned) {
            // Only the centered form gets a title.
            builder.setTitle(R.string.sp_recipients_info_NORMAL);
        }

        builder.setAdapter(adapter, this);
        mAlertDialog = builder.create();

        // The top-aligned form fills the screen width and height, anchors to the top-start corner
        // with a vertical margin of 0.12 of the screen and dims nothing behind it.
        if (!centerAligned) {
            final Window window = mAlertDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            wlp.gravity = android.view.Gravity.TOP
                    | android.view.Gravity.START;
            wlp.verticalMargin = TOP_ALIGNED_DIALOG_VERTICAL_MARGIN;
            window.setAttributes(wlp);
            window.setDimAmount(0.0f);
        }
    }

    @Override
    public void show() {
        mAlertDialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the adapter position of the tapped row; taps with no presenter set are dropped.
        if (mPresenter != null) {
            mPresenter.onRecipientInfoItemSelected(mContext, which);
        }
    }
}
