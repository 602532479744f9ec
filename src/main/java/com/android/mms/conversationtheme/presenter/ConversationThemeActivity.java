/*
 * Hosts the conversation theme screen. It reads the thread id from the launching intent, loads one
 * IThemeModel for that thread and gives the same model to three presenters: the sample message
 * list, the theme selector and the cancel/OK bar. Each presenter is built over a view found in the
 * inflated layout, so the layout must be set before initialize runs. The list presenter gets
 * lifecycle callbacks, and the selector presenter gets activity results and configuration changes.
 * The list-and-selector container sits side by side in landscape and stacked otherwise, both at
 * creation and after each configuration change.
 */
package com.android.mms.conversationtheme.presenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.android.mms.R;
import com.android.mms.base.activity.presenter.MessageCommonFeatureAdaptationActivity;
import com.android.mms.base.theme.IThemeModel;
import com.android.mms.base.theme.model.ThemeModel;
import com.android.mms.base.widget.IMessageListView;
import com.android.mms.base.widget.ITwoButtonContainerView;
import com.android.mms.base.widget.presenter.TwoButtonContainerPresenter;
import com.android.mms.conversationtheme.IThemeSelectorView;

/**
 * This feature allow user to change the theme of conversation.<br/>
 * User can share theme to all conversations or each one conversation.<br/>
 * <h2>Default theme</h2>Normal Layout that has on its own background.<br/>
 * <h2>Predefined background</h2>Some images set with background by
 * user.<br/>
 * <h2>Gallery background</h2>Some images set with background by user taken by
 * gallery.<br/>
 * <h2>SMS bubble</h2>Bubble image changed by user.<br/>
 * {@link ThemeSelectorView}<br/>
 *
 */
public class ConversationThemeActivity extends MessageCommonFeatureAdaptationActivity {

	/**
	 * Intent extra that holds the conversation's thread id. It must be put as a long, because
	 * getLongExtra returns -1 when the extra is missing or stored as another type.
	 */
	public static final String EXTRA_KEY_THREAD_ID = "thread_id";

	private IThemeModel mThemeModel;
	private ThemeSelectorPresenter mThemeSelectorPresenter;
	private ThemeMessageListPresenter mMessageListPresenter;
	private TwoButtonContainerPresenter mOkCancelPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be inflated before initialize, because every presenter built there wraps
		// a view looked up by id in this layout.
		this.setContentView(R.layout.conversation_theme_activity);
		this.getActionBar().setDisplayHomeAsUpEnabled(true);

		initialize();
		updateListAndSelectorViewLayout();
	}

	/**
	 * Initialize member.<br/>
	 * 
	 */
	private void initialize() {

		Intent intent = this.getIntent();
		long threadId = intent.getLongExtra(EXTRA_KEY_THREAD_ID, -1);

		// All three presenters share this one model instance, so the indices picked in the
		// selector are what the OK dialog later saves.
		mThemeModel = new ThemeModel(this);
		mThemeModel.load(threadId);

		mMessageListPresenter = new ThemeMessageListPresenter(this, this, mThemeModel,
				(IMessageListView) findViewById(R.id.theme_message_list_view));

		mThemeSelectorPresenter = new ThemeSelectorPresenter(this, mThemeModel,
				(IThemeSelectorView) findViewById(R.id.theme_selector_view), this);

		mOkCancelPresenter = new ThemeOkCancelButtonContainerPresenter(this,
				this, mThemeModel,
				(ITwoButtonContainerView) findViewById(R.id.two_button_container_view));

		addActivityLifeCyclePresenter(mMessageListPresenter);
		addOnActivityResultPresenter(mThemeSelectorPresenter);
		addOnConfigurationChangePresenter(mThemeSelectorPresenter);
	}

	private void updateListAndSelectorViewLayout() {
		LinearLayout listAndSelectorViewLayout = (LinearLayout) (findViewById(R.id.theme_message_list_and_selector));

		// The null check covers a layout without this container; in that case the orientation
		// stays as inflated.
		if (listAndSelectorViewLayout != null) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				listAndSelectorViewLayout.setOrientation(LinearLayout.HORIZONTAL);
			} else {
				listAndSelectorViewLayout.setOrientation(LinearLayout.VERTICAL);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		updateListAndSelectorViewLayout();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up navigation finishes without calling the model's save, just like the cancel button.
		case android.R.id.home :
			finish();
			return true;

		default :
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
