/*
 * Displays a guide dialog with no title bar and a transparent window, filled from an
 * IGuidePopupModel: a title, an image, scrollable styled text, a do-not-show-again checkbox and an
 * OK button. The model is read when the dialog is created. It is written back when the checkbox is
 * tapped or OK is pressed. show opens the dialog only while the model's show condition holds.
 */
package com.android.mms.base.guide.presenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mms.R;
import com.android.mms.base.guide.IGuidePopupModel;

public class GuidePopupDialog extends Dialog {
	private Context mContext;
	private IGuidePopupModel mGuidePopupModel;

	public GuidePopupDialog(Context context, IGuidePopupModel guidePopupModel) {
		super(context);
		mContext = context;
		mGuidePopupModel = guidePopupModel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because window features cannot be requested once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));//dialog's background is transparent

		setContentView(R.layout.help_guide_dialog);
		updateUi();
	}

	private void updateUi(){
		TextView title = (TextView) findViewById(R.id.guide_title);
		title.setText(mGuidePopupModel.getGuideTitleString(mContext));

		ImageView guide = (ImageView) findViewById(R.id.guide_image);
		guide.setImageDrawable(mGuidePopupModel.getGuideImage(mContext));

		TextView text = (TextView) findViewById(R.id.guide_text);
		text.setText(mGuidePopupModel.getGuideTextSpanned(mContext));
		text.setMovementMethod(new ScrollingMovementMethod());

		Button button = (Button) findViewById(R.id.guide_button);
		final CheckBox checkBox = (CheckBox) findViewById(R.id.guide_checkbox);

		// Each tap saves the checkbox's new state straight into the model, without waiting for the
		// dialog to close.
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				mGuidePopupModel.setChecked(mContext, checkBox.isChecked());
			}
		});

		checkBox.setText(R.string.do_not_show_this_again);
		// The initial state comes from the model, so the box shows the choice stored earlier.
		checkBox.setChecked(mGuidePopupModel.getChecked(mContext));

		// Only this button reports the close to the model; other ways of dismissing do not reach
		// setClosed here.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				mGuidePopupModel.setClosed(mContext);
				dismiss();
			}
		});

		button.setText(android.R.string.ok);
	}

	@Override
	public void show(){
		// When the condition is false the call does nothing, so onCreate and updateUi do not run
		// for it.
		if (mGuidePopupModel.getShowCondition(mContext)){
			super.show();
		}
	}
}
