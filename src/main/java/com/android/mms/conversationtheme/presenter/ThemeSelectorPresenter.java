/*
 * Links the theme selector view to the shared theme model. Predefined bubble and background picks
 * write indices straight into the model. Camera and gallery backgrounds go through an option
 * invoker from ExternalBackgroundCommandHelper, which starts external activities through
 * startActivityForResult here, forwarded to the activity; their results come back through
 * onActivityResult to the invoker's postExecute. On construction it sizes the output image from
 * the screen, builds the invoker with that size, then shows the model's current indices in the
 * view and attaches itself to it.
 */
package com.android.mms.conversationtheme.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Display;
import android.view.Window;

import com.android.mms.base.activity.IActivityOperationPresenter;
import com.android.mms.base.activity.IOnActivityResultPresenter;
import com.android.mms.base.activity.IOnConfigurationChangedPresenter;
import com.android.mms.base.activity.IOperationPresenter;
import com.android.mms.base.options.IOptionInvoker;
import com.android.mms.base.theme.IThemeModel;
import com.android.mms.conversationtheme.IThemeSelectorPresenter;
import com.android.mms.conversationtheme.IThemeSelectorView;
import com.android.mms.conversationtheme.presenter.command.ExternalBackgroundCommandHelper;

public class ThemeSelectorPresenter implements IThemeSelectorPresenter,
		IOnActivityResultPresenter, IOnConfigurationChangedPresenter,
		IOperationPresenter {

	private IThemeSelectorView mView;

	private IThemeModel mModel;
	private int mOutputImageWidth;
	private int mOutputImageHeight;
	private Context mContext;
	private IOptionInvoker mCommandInvoker;
	private IActivityOperationPresenter mActivityOperationPresenter;

	/**
	 * This constructor is for instantiating underlying
	 * <code>ThemeSelectorPresenter</code> object.<br/>
	 * 
	 * @param context
	 *            Object to be called to do resource available
	 * @param model
	 *            Model that contains any related data of presenter.
	 * @param view
	 *            View that represents this presenter.
	 * @param activityOperationPresenter
	 *            An instance of
	 *            {@link com.android.mms.base.activity.IActivityOperationPresenter}
	 */
	public ThemeSelectorPresenter(Context context, IThemeModel model,
			IThemeSelectorView view,
			IActivityOperationPresenter activityOperationPresenter) {
		this.mContext = context;
		this.mModel = model;
		this.mView = view;
		this.mActivityOperationPresenter = activityOperationPresenter;

		initialize();
	}

	/**
	 * Order matters: the output size must be computed before the helper is built, because the
	 * helper receives it. Note that the helper takes height before width.
	 */
	public void initialize() {

		calculateOutputImageSize();

		this.mCommandInvoker = new ExternalBackgroundCommandHelper(mContext,
				mModel, mView, this, mOutputImageHeight, mOutputImageWidth)
				.getOptionInvoker();

		mView.setCurrentThemeIndex(mModel.getBubbleIndex(),
				mModel.getBackgroundIndex());

		mView.setPresenter(this);
	}

	/**
	 * Calculate output image width and height by device screen size.<br/>
	 * 
	 */
	private void calculateOutputImageSize() {
		Resources resource = mContext.getResources();

		// The context is cast to Activity, so this presenter must be created with an Activity
		// context or the cast throws.
		Display display = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();

		Point displaySize = new Point();

		display.getSize(displaySize);

		int width = displaySize.x;
		int height = displaySize.y;

		// In landscape the two sides are swapped so the output is always portrait shaped. For
		// example, a 1920x1080 landscape display gives width 1080 and height 1920.
		int orientation = resource.getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			width = displaySize.y;
			height = displaySize.x;
		}

		// statusBarHeight is value of area on the top of device screen.
		// We calculate value of area for ActionBar.
		Rect rect = new Rect();
		Window window = ((Activity) mContext).getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top;
		int actionBarHeight = 0;
		TypedValue typeValue = new TypedValue();
		this.mActivityOperationPresenter.getActivity().getTheme()
				.resolveAttribute(android.R.attr.actionBarSize, typeValue, true);
		actionBarHeight = TypedValue.complexToDimensionPixelSize(typeValue.data,
				resource.getDisplayMetrics());

		this.mOutputImageWidth = width;
		// The usable height subtracts the status bar, taken as the top of the visible frame, and
		// the resolved action bar height. For example, 1920 - 72 - 168 = 1680 pixels.
		this.mOutputImageHeight = height - statusBarHeight - actionBarHeight;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.android.mms.conversationtheme.IThemeSelectorPresenter#setPredefinedBackground
	 * (int)
	 */
	@Override
	public void setPredefinedBackground(int id) {
		// Only the model index changes here; nothing is saved until the OK dialog's positive
		// button.
		if (mModel != null) {
			mModel.setBackgroundIndex(id);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.android.mms.conversationtheme.IThemeSelectorPresenter#setPredefinedBubble
	 * (int)
	 */
	@Override
	public void setPredefinedBubble(int id) {
		if (mModel != null) {
			mModel.setBubbleIndex(id);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.android.mms.conversationtheme.IThemeSelectorPresenter#setCameraBackground
	 * ()
	 */
	@Override
	public void setCameraBackground() {
		this.mCommandInvoker.execute(ExternalBackgroundCommandHelper.COMMAND_ID_GET_CAMERA_BACKGROUND);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.android.mms.conversationtheme.IThemeSelectorPresenter#setGalleryBackground
	 * ()
	 */
	@Override
	public void setGalleryBackground() {
		this.mCommandInvoker.execute(ExternalBackgroundCommandHelper.COMMAND_ID_GET_GALLERY_BACKGROUND);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.android.mms.base.activity.IOnConfigurationChangedPresenter#
	 * onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only the view is refreshed; the output image size computed at construction is not
		// recalculated.
		mView.updateView();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.android.mms.base.activity.IOnActivityResultPresenter#onActivityResult
	 * (int, int, android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks are dropped, so the background stays as it was. Only RESULT_OK
		// reaches the invoker, which gets the request code to match the result to its command.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		this.mCommandInvoker.postExecute(requestCode, resultCode, data);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		this.mActivityOperationPresenter.startActivityForResult(intent,
				requestCode);
	}

}
