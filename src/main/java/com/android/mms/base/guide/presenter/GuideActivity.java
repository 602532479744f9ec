/*
 * Shows a help screen whose title and body come from a model class named in the launching intent's
 * extra. The model is built by reflection through its no-argument constructor in onCreate, after
 * the body view is found. onResume closes the screen whenever the app lacks the default-messaging
 * authority.
 */
package com.android.mms.base.guide.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.android.mms.R;
import com.android.mms.base.guide.IGuideActivityModel;
import com.android.mms.base.util.DefaultMessageUtils;

public class GuideActivity extends Activity {
	public final static String EXTRA_KEY_MODEL = "model_name";

	private TextView mBodyTextView;

	protected IGuideActivityModel mModel;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.help_guide_layout);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		initialize();

		String modelClassName = getIntent().getStringExtra(EXTRA_KEY_MODEL);
		// Any failure becomes an IllegalStateException that aborts creation, including a missing
		// extra, an unknown class or a class that is not an IGuideActivityModel.
		try {
			Class c = Class.forName(modelClassName);
			mModel = (IGuideActivityModel) c.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(modelClassName + " cannot be an instance.");
		}
		setTitle(mModel.getTitle());
		mBodyTextView.setText(mModel.getBodyText(this), TextView.BufferType.SPANNABLE);
	}

	private void initialize() {
		mBodyTextView = (TextView) findViewById(R.id.body);
		mBodyTextView.requestFocus();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (!DefaultMessageUtils.hasAuthorityOnDefaultMessageApp(this)) {
			this.finish();
			return;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		}
		// Returns true for every item, so no selection falls through to the framework's default
		// handling.
		return true;
	}
}
