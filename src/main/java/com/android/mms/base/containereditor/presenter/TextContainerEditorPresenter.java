/*
 * Keeps a text model and a text editor view in step in both directions. setContentToView links the
 * pair, registers this presenter on each and copies the model text into the view.
 * onContainerChanged copies model text to the view again, and onEditorTextChanged copies the
 * view's text into the model. The callbacks use the stored view and model, so setContentToView
 * must be called before them.
 */
package com.android.mms.base.containereditor.presenter;

import android.content.Context;

import com.android.mms.base.container.IContainerModelPresenter;
import com.android.mms.base.container.ITextContainerModel;
import com.android.mms.base.container.contentrestrictionexception.ContentRestrictionException;
import com.android.mms.base.container.contentrestrictionexception.ExceedTextLengthContentRestrictionException;
import com.android.mms.base.containereditor.ITextContainerEditor;
import com.android.mms.base.containereditor.ITextContainerEditorPresenter;

/*
 * TextContainerPresenter- Text Container Model과 View를 Bind한다.
 */
public class TextContainerEditorPresenter implements
ITextContainerEditorPresenter, IContainerModelPresenter {

    //TODO 사용안함
    private Context mContext;
    private ITextContainerEditor mView;
    private ITextContainerModel mModel;


    public TextContainerEditorPresenter(Context context) {
        mContext = context;
    }
    public void setContentToView(ITextContainerEditor view,
            ITextContainerModel container) {
        mView = view;
        mModel = container;
        container.setPresenter(this);
        view.setPresenter(this);
        view.setContainerText(container.getText());
    }
    //IContainerModelPresenter impl
    @Override
    public void onContainerChanged() {
        mView.setContainerText(mModel.getText());
    }
    //IContainerEditorPresenter impl
    @Override
    public void onRemoveRequested() {
        mModel.requestRemove();
    }
    //ITextContainerEditorPresenter
    @Override
    public void onEditorTextChanged(String text) {
        // The model is set from the view's getContainerText, not from the text parameter. Content
        // restriction exceptions from setText are caught and dropped, so the caller gets no error
        // and nothing here resets the view's text.
        try {
            mModel.setText(mView.getContainerText());
            /*
             * 얘네들은 아무것도 안해줘도 된다!
             */
        } catch (ExceedTextLengthContentRestrictionException e) {
        } catch (ContentRestrictionException e) {
            /*
             * 그냥 무시
             */
        }
    }
}
