/*
 * Loads the draft for one message thread and hands it to a presenter, and reports saves back to
 * the same presenter. A thread id of COMPOSE_NEW_THREAD_ID gets the helper's initial container at
 * once, on the caller's thread. Any other id is built by ContainerBuilder on a minimum-priority
 * worker thread, so the presenter's callback then arrives off the caller's thread. setPresenter
 * must be called before loadDraft or saveDraft, because both call mPresenter directly.
 */
package com.android.mms.base.containereditor.model;

import android.content.Context;
import android.net.Uri;

import com.android.mms.base.container.IContainerBuilder;
import com.android.mms.base.container.IContainerHelper;
import com.android.mms.base.container.IContainerModel;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.android.mms.base.container.model.ContainerBuilder;
import com.android.mms.base.container.model.ContainerHelper;
import com.android.mms.base.containereditor.IContainerEditorModelPresenter;
import com.android.mms.base.containereditor.IDraftMessageLoaderModel;

public class DraftMessageLoaderModel implements IDraftMessageLoaderModel {
    /**
     * Thread id meaning a new message with no saved draft to load.
     */
    public static final int COMPOSE_NEW_THREAD_ID = 0;

    private long mThreadId;

    private IContainerEditorModelPresenter mPresenter;
    private Context mContext;

    public DraftMessageLoaderModel(Context context, long threadId) {
        // The worker threads use this context, so the application context is kept rather than the
        // one passed in.
        mContext = context.getApplicationContext();
        mThreadId = threadId;
    }

    @Override
    public void setPresenter(IContainerEditorModelPresenter amodelPresenter) {
        mPresenter = amodelPresenter;
    }

    @Override
    public void loadDraft() {
        final IContainerHelper containerHelper = new ContainerHelper(mContext);

        if (mThreadId == COMPOSE_NEW_THREAD_ID) {
            // For a new compose no lookup is needed, so the callback runs synchronously, before
            // loadDraft returns.
            mPresenter.onDraftMessageLoaded(containerHelper.getInitialContainer());
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                IContainerBuilder builder =
                        new ContainerBuilder(mContext);
                IContainerModel savedContainer = null;
                try {
                    savedContainer = builder.buildContainer(mThreadId);
                } catch (ContentRestrictionException e) {
                    // if ContentRestrictionException is thrown,
                    // just pass empty container to caller.
                }
                // A null result and a thrown restriction both end here, so a missing or restricted
                // draft still yields the initial container.
                if (savedContainer == null) {
                    savedContainer = containerHelper.getInitialContainer();
                }
                mPresenter.onDraftMessageLoaded(savedContainer);
            }
        });

        // The draft is loaded at minimum priority.
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();

    }

    @Override
    public void saveDraft(IContainerModel container) {
        // Saving is not implemented yet; the presenter is notified with a null uri.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri = null;
                mPresenter.onDraftMessageSaved(uri);
            }
        });
        // Uses the same low priority as loading, and the callback runs on this worker thread.
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }
}
