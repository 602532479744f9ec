/*
 * Shows the entries of a vCard file one at a time as a list, with flip gestures stepping between
 * entries. initialize wires the entry model, the list model built on it, and the list adapter,
 * then starts loading from the intent's data URI. The activity hears about loading through
 * onModelChanged, registered only between onStart and onStop. A progress dialog appears only if
 * loading has not finished after a delay. Save actions pass a vCard URI to another activity
 * through an ACTION_VIEW intent.
 */
package com.android.mms.vcardview.presenter;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.android.mms.R;
import com.android.mms.base.activity.presenter.MessageCommonFeatureAdaptationActivity;
import com.android.mms.base.dialog.ICommonAlertDialogView;
import com.android.mms.base.dialog.view.CommonAlertDialogView;
import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.userinteraction.IFlipGestureDetector;
import com.android.mms.base.userinteraction.IGestureListener;
import com.android.mms.base.userinteraction.view.FlipGestureDetector;
import com.android.mms.vcardview.IVcardEntryListModel;
import com.android.mms.vcardview.IVcardEntryModel;
import com.android.mms.vcardview.model.VcardEntryListModel;
import com.android.mms.vcardview.model.VcardEntryModel;

public class VcardViewActivity extends MessageCommonFeatureAdaptationActivity
        implements IModelChangedObserver,IGestureListener{

    /**
     * Boolean intent extra; unless it is true, no save items are added to the menu.
     */
    public static final String VCARD_ENABLE_SAVE = "VcardView_enable_save";
    private static final int MENU_SAVE = 0;
    private static final int MENU_SAVE_ALL = 1;
    /**
     * Request code used only when saving from a single-entry file; its result closes this viewer.
     */
    private static final int REQUEST_CODE_SAVE_VCARD = 200000;
    /**
     * Delay in milliseconds before the progress dialog is shown.
     */
    private static final int PROGRESS_SHOW_DELAY = 1000;
    private IFlipGestureDetector mFlipperView;
    private VcardListAdapter mListAdapter;
    private IVcardEntryModel mVcardEntryModel;
    private IVcardEntryListModel mVcardListModel;

    private Uri mVcardPathUri = null;
    private ProgressDialog mProgressDialog = null;
    /**
     * Runs the delayed progress-dialog task; onDestroy removes every pending callback so it cannot
     * run afterwards.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vcard_view);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        initialize();
    }
    /**
     * The title set here reflects the list size before loading has reported back; onModelChanged
     * refreshes it through updateList once entries exist.
     */
    private void initialize(){
        mVcardPathUri = getIntent().getData();
        ListView listview = (ListView)findViewById(R.id.vcard_list);
        mFlipperView = (IFlipGestureDetector)findViewById(R.id.view_flipper);
        mVcardEntryModel = new VcardEntryModel(this);
        mVcardListModel = new VcardEntryListModel(this,mVcardEntryModel);
        mListAdapter = new VcardListAdapter(this, mVcardEntryModel);
        listview.setAdapter(mListAdapter);
        setGestureDetector(new GestureDetector(this, new FlipGestureDetector(this, this)));

        mVcardListModel.startLoading(mVcardPathUri);

        provideProgressDialog();

        updateTitle();
    }

    /**
     * The dialog object is created now but set up and shown only by the delayed task.
     * onModelChanged sets mProgressDialog to null, so a load that ends within PROGRESS_SHOW_DELAY
     * leaves the task nothing to show. Cancelling the shown dialog closes the activity.
     */
    @SuppressWarnings("deprecation")
    private void provideProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Show the progress dialog only if loading has not finished after the delay.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null) {
                        mProgressDialog.setMessage(getString(R.string.sp_location_justwait_NORMAL));
                        mProgressDialog.setCancelable(true);
                        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                        mProgressDialog.show();
                    }
                }
            }, PROGRESS_SHOW_DELAY);
        }
    }
    /**
     * Only the single-entry save request is handled: when the launched activity returns, the
     * viewer closes, whatever the result code.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SAVE_VCARD:
                finish();
                break;
        }
    }
    /**
     * The menu is cleared and rebuilt each time; invalidateOptionsMenu in onModelChanged causes a
     * rebuild after loading, so the items match the loaded count.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean returnValue = super.onCreateOptionsMenu(menu);
        menu.clear();
        // Save is offered only once an entry is shown: a file without one has nothing to save.
        if (getIntent().getBooleanExtra(VCARD_ENABLE_SAVE, false) && mVcardListModel.getListSize() > 0) {
            menu.add(0, MENU_SAVE, 0, R.string.menu_save)
                    .setIcon(R.drawable.ic_menu_download)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            // Save all needs two or more entries: a file of 3 entries gets both items, a file of 1
            // only Save.
            if (mVcardListModel.getListSize() > 1) {
                menu.add(0, MENU_SAVE_ALL, 0, R.string.strSaveAll)
                        .setIcon(R.drawable.ic_menu_download);
            }
        }
        return returnValue;
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_SAVE:
                saveCurrentVcardEntry();
                return true;
            case MENU_SAVE_ALL:
                saveAllVcardEntry();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    protected void onStart() {
        super.onStart();
        // Model change callbacks reach the activity only while it is started.
        mVcardListModel.addModelChangedObserver(this);
    }
    protected void onStop() {
        super.onStop();
        mVcardListModel.removeModelChangedObserver(this);
    }
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Any change from the list model rebuilds the menu and dismisses the progress dialog. The list
     * and title refresh only if at least one entry exists. Setting mProgressDialog to null also
     * keeps the delayed task from showing it later. The dismissal is skipped while the activity is
     * finishing.
     */
    public void onModelChanged(IModelChangedObservable o) {
        if (o instanceof IVcardEntryListModel) {
            IVcardEntryListModel model = (IVcardEntryListModel)o;
            if (model.getListSize() >= 1) {
                updateList();
            }
            invalidateOptionsMenu();
            if (mProgressDialog != null && !isFinishing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }
    /**
     * A single entry, or none, shows only the type name; with several, the 1-based position is
     * appended, e.g. index 1 of 3 gives "(2/3)".
     */
    private void updateTitle() {
        ActionBar actionbar = getActionBar();
        if (mVcardListModel.getListSize() <= 1) {
            actionbar.setTitle(getString(R.string.type_vcard));
        } else {
            actionbar.setTitle(getString(R.string.type_vcard) + " ("
                    + (mVcardListModel.getCurrentVcardIndex() + 1) + "/"
                    + mVcardListModel.getListSize() + ")");
        }
    }
    /**
     * With fewer than two entries there is nothing to flip to, so neither the model nor the
     * flipper is touched.
     */
    public void goToPrevious() {
        if (mVcardListModel.getListSize() > 1) {
            mVcardListModel.setPreviousVcard();
            mFlipperView.doForPrevious();
        }
    }
    public void goToNext() {
        if (mVcardListModel.getListSize() > 1) {
            mVcardListModel.setNextVcard();
            mFlipperView.doForNext();
        }
    }
    /**
     * The adapter reads counts from the entry model on demand, so notifying it is enough to show
     * the new rows.
     */
    private void updateList() {
        mListAdapter.notifyDataSetChanged();
        updateTitle();
    }
    /**
     * After confirmation the whole file's URI is passed on, so the receiving activity gets every
     * entry at once.
     */
    private void saveAllVcardEntry() {
        DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                sendIntentForSaveContact(mVcardPathUri);
            }
        };
        ICommonAlertDialogView dialog = new CommonAlertDialogView(this, R.string.strSaveAll,
                R.string.sp_vcard_save_popup, R.string.sp_location_yes_NORMAL,
                R.string.sp_location_no_NORMAL, positiveClickListener, null, null);
        dialog.show();
    }
    private void saveCurrentVcardEntry() {
        Uri uri = mVcardListModel.saveCurrentVcard();
        // A null URI is reported with a toast and nothing is launched.
        if (uri == null) {
            Toast.makeText(this, R.string.cannot_save_message, Toast.LENGTH_SHORT).show();
            return;
        }
        sendIntentForSaveContact(uri);
    }
    /**
     * With more than one entry the viewer stays open after launching, so the user can save others.
     * With one entry it waits for the result and then closes in onActivityResult. A
     * NullPointerException while building or starting the intent gets the same toast as a failed
     * save.
     */
    private void sendIntentForSaveContact(Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "text/x-vcard");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (mVcardListModel.getListSize() > 1) {
                startActivity(intent);
            } else {
                startActivityForResult(intent, REQUEST_CODE_SAVE_VCARD);
            }
        } catch (NullPointerException e) {
            Toast.makeText(this, R.string.cannot_save_message, Toast.LENGTH_SHORT).show();
        }
    }
}
