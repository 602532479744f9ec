/*
 * Wires a set of views so that a tap hands the message held by an ITextLinkModel to
 * TextLink.executeTextLink. The constructor installs the click listeners at once, so the context
 * and model must be ready when it is built. The model is read at click time, so later changes to
 * it are seen. On each tap a toast is shown when getIsSKTAuth is true, and a TextView whose text
 * has a selection is treated as a link tap and skipped.
 */
package com.android.mms.base.textlink.presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mms.R;
import com.android.mms.base.textlink.ITextLinkModel;

import java.util.ArrayList;

public class TextLinkPresenter {

    private ITextLinkModel mTextLinkModel;
    private Context mContext = null;
    private ArrayList<View> mClickableViews = null;

    public TextLinkPresenter(final Context context, final ITextLinkModel textLinkModel,  final ArrayList<View> clickableViews){
        mContext = context;
        mTextLinkModel = textLinkModel;
        mClickableViews = clickableViews;
        setOnClickListeners();
    }

    private void setOnClickListeners(){
        // A null or empty list leaves every view without a listener.
        if(null == mClickableViews || 0 == mClickableViews.size())  return;
        for(View view : mClickableViews){
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(mTextLinkModel.getIsSKTAuth()){
                        Toast.makeText(mContext, R.string.Message_authenticated, Toast.LENGTH_SHORT).show();
                    }
                    if(v instanceof TextView){
                        if(!isLinkClicked((TextView)v)){
                            executeTextLink();
                        }
                    } else {
                        executeTextLink();
                    }
                }
            });
        }
    }

    private void executeTextLink(){
        TextLink.executeTextLink(mContext, mTextLinkModel.getReceived(), mTextLinkModel.getAddress(), mTextLinkModel.getMessage(), mTextLinkModel.getDate());
    }

    /**
     * Any selection start or end other than -1 counts as a tap on a link inside the text, so the
     * text-link action is not started for that tap.
     */
    private boolean isLinkClicked(TextView view){
        boolean isLinkClicked = false;
        if(null != view && view.getText().length() > 0 && (view.getSelectionStart() != -1 || view.getSelectionEnd() != -1))
            isLinkClicked = true;
        return isLinkClicked;
    }

}
