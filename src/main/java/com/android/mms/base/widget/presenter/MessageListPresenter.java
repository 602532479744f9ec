package com.android.mms.base.widget.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.android.mms.base.activity.IActivityOperationPresenter;
import com.android.mms.base.activity.ILifeCyclePresenter;
import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.theme.IThemeModel;
import com.android.mms.base.widget.IMessageListView;

/**
 * the presenter class for message list views
 *
 */
public abstract class MessageListPresenter implements IModelChangedObserver, ILifeCyclePresenter {

    /**
     * the view to be interacted
     */
    protected IMessageListView mView;

    /**
     * the theme model
     */
    protected IThemeModel mThemeModel;

    /**
     * the activity operation presenter
     */
    protected IActivityOperationPresenter mActivityOperationPresenter;

    /**
     * the message list adapter
     */
    protected MessageListAdapter mListAdapter;

    /**
     * the context of current state
     */
    protected Context mContext;

    /**
     * standard constructor of message list presenter
     *
     * @param context                     the context
     * @param activityOperationPresenter  the activity operation presenter
     * @param themeModel                  the theme model
     * @param view                        the view to be interacted
     */
    public MessageListPresenter(Context context, IActivityOperationPresenter activityOperationPresenter,
                                IThemeModel themeModel, IMessageListView view) {
        mContext = context;
        mActivityOperationPresenter = activityOperationPresenter;
        mThemeModel = themeModel;
        mView = view;
        // The adapter starts with no cursor and no check listener, so rows appear only after
        // setCursor.
        mListAdapter = new MessageListAdapter(mContext, null, mThemeModel, mView.getListView(), null);
        // mView.getListView() must already return the list here, because the adapter is attached
        // in the constructor.
        mView.getListView().setAdapter(mListAdapter);
    }

    /**
     * set the cursor
     *
     * @param cursor the cursor
     */
    public void setCursor(Cursor cursor) {
        // CursorAdapter.changeCursor closes the previous cursor, so callers must not use it
        // afterwards.
        mListAdapter.changeCursor(cursor);
    }

    @Override
    public void onModelChanged(IModelChangedObservable observable) {
        if (observable instanceof IThemeModel) {
            // A theme change rebinds every visible row so bubble drawables are taken from the
            // theme again, then the background is refreshed.
            mListAdapter.notifyDataSetChanged();
            mView.setBackgroundDrawable(mThemeModel.getBackgroundDrawable());
        }
    }

    @Override
    public void onCreate(Bundle state) {

    }

    @Override
    public void onStart() {
        // The observer is added in onStart and removed in onStop, so theme changes are handled
        // only while started.
        mThemeModel.addModelChangedObserver(this);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSaveInstanceState(Bundle out) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        mThemeModel.removeModelChangedObserver(this);
    }

    @Override
    public void onDestroy() {

    }
}
