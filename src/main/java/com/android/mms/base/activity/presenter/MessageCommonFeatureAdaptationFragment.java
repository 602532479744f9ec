/*
 * Base fragment mirroring the base activity: it builds presenter lists in onCreate and forwards
 * each fragment lifecycle, activity-result and configuration callback to them after the matching
 * super call. It is also a touch presenter for the host activity: while visible, touches go to an
 * optional pinch-zoom detector, whose answer decides whether the activity skips its own handling.
 * Helper methods expose the host's window, intent and activity; several dereference getActivity
 * and need the fragment attached.
 */
package com.android.mms.base.activity.presenter;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.android.mms.base.activity.IActivityOperationPresenter;
import com.android.mms.base.activity.IFragmentLifeCyclePresenter;
import com.android.mms.base.activity.IFragmentOperationPresenter;
import com.android.mms.base.activity.IOnActivityResultPresenter;
import com.android.mms.base.activity.IOnConfigurationChangedPresenter;
import com.android.mms.base.activity.ITouchDispatchablePresenter;
import com.android.mms.base.userinteraction.IPinchZoomDetector;

import java.util.ArrayList;

public class MessageCommonFeatureAdaptationFragment extends Fragment implements IActivityOperationPresenter, ITouchDispatchablePresenter, IFragmentOperationPresenter {

   private ArrayList<IFragmentLifeCyclePresenter> mFragmentLifeCyclePresenterList;
   private ArrayList<IOnActivityResultPresenter> mOnActivityResultPresenterList;
   private ArrayList<IOnConfigurationChangedPresenter> mOnConfigurationChangeList;
   private IPinchZoomDetector mPinchZoomDetector;
   /**
    * Set in onAttach and never cleared here, so it still holds the activity after detach and
    * serves as the fallback in getCurrentActivity.
    */
   protected Context mContext;

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      mContext = activity;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Lists are created here, after onAttach, so presenters can only be added from onCreate on;
      // earlier add calls throw NullPointerException.
      initializePresenterList();
      applyCommonFeature();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // onViewCreated comes after onCreate, so presenters added in onCreate receive the view.
      for (IFragmentLifeCyclePresenter p : mFragmentLifeCyclePresenterList) {
         p.onViewCreated(view, savedInstanceState);
      }
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      for (IFragmentLifeCyclePresenter p : mFragmentLifeCyclePresenterList) {
         p.onActivityCreated(savedInstanceState);
      }
   }

   /**
    * onCreate does not forward to presenters; a subclass calls this after registering them.
    */
   protected void onFragmentLifeCyclePresenterCreate(Bundle savedInstanceState) {
      for (IFragmentLifeCyclePresenter p : mFragmentLifeCyclePresenterList) {
         p.onCreate(savedInstanceState);
      }
   }

   private void initializePresenterList() {
      mFragmentLifeCyclePresenterList = new ArrayList<IFragmentLifeCyclePresenter>();
      mOnActivityResultPresenterList = new ArrayList<IOnActivityResultPresenter>();
      mOnConfigurationChangeList = new ArrayList<IOnConfigurationChangedPresenter>();
   }

   protected void addFragmentLifeCyclePresenter(IFragmentLifeCyclePresenter p) {
      mFragmentLifeCyclePresenterList.add(p);
   }

   protected void removeFragmentLifeCyclePresenter(IFragmentLifeCyclePresenter p) {
      mFragmentLifeCyclePresenterList.remove(p);
   }

   protected void clearFragmentLifeCyclePresenter() {
      mFragmentLifeCyclePresenterList.clear();
   }

   protected void addOnActivityResultPresenter(IOnActivityResultPresenter p) {
      mOnActivityResultPresenterList.add(p);
   }

   protected void removeOnActivityResultPresenter(IOnActivityResultPresenter p) {
      mOnActivityResultPresenterList.remove(p);
   }

   protected void clearOnActivityResultPresenter() {
      mOnActivityResultPresenterList.clear();
   }

   protected void addOnConfigurationChangePresenter(IOnConfigurationChangedPresenter p) {
      mOnConfigurationChangeList.add(p);
   }

   protected void removeOnConfigurationChangePresenter(IOnConfigurationChangedPresenter p) {
      mOnConfigurationChangeList.remove(p);
   }

   /**
    * The argument is ignored; every configuration presenter is removed.
    */
   protected void clearOnConfigurationChangePresenter(IOnConfigurationChangedPresenter p) {
      mOnConfigurationChangeList.clear();
   }

   private void applyCommonFeature() {
   }

   @Override
   public void onStart() {
      super.onStart();
      for (IFragmentLifeCyclePresenter p : mFragmentLifeCyclePresenterList) {
         p.onStart();
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      for (IFragmentLifeCyclePresenter p : mFragmentLifeCyclePresenterList) {
         p.onResume();
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      for (IFragmentLifeCyclePresenter p : mFragmentLifeCyclePresenterList) {
         p.onSaveInstanceState(outState);
      }
   }

   @Override
   public void onPause() {
      super.onPause();
      for (IFragmentLifeCyclePresenter p : mFragmentLifeCyclePresenterList) {
         p.onPause();
      }
   }

   @Override
   public void onStop() {
      super.onStop();
      for (IFragmentLifeCyclePresenter p : mFragmentLifeCyclePresenterList) {
         p.onStop();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      for (IFragmentLifeCyclePresenter p : mFragmentLifeCyclePresenterList) {
         p.onDestroyView();
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      for (IFragmentLifeCyclePresenter p : mFragmentLifeCyclePresenterList) {
         p.onDestroy();
      }

      // Only the lifecycle and result lists are emptied, and clearEventListener is then called on
      // the pinch detector if one was set.
      clearFragmentLifeCyclePresenter();
      clearOnActivityResultPresenter();

      clearPinchZoomDetectorEventListener();
   }

   private void clearPinchZoomDetectorEventListener() {
      if (mPinchZoomDetector != null) {
         mPinchZoomDetector.clearEventListener();
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      for (IOnActivityResultPresenter p : mOnActivityResultPresenterList) {
         p.onActivityResult(requestCode, resultCode, data);
      }
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      for (IOnConfigurationChangedPresenter p : mOnConfigurationChangeList) {
         p.onConfigurationChanged(newConfig);
      }
   }

   /**
    * Setting a detector is what lets dispatchTouchEvent return anything but false; passing null
    * turns touch handling off again.
    */
   protected void setPinchZoomDetectorView(IPinchZoomDetector pinchZoomDetectorView) {
      mPinchZoomDetector = pinchZoomDetectorView;
   }

   @Override
   public View getDecorView() {
      // Needs the fragment attached, since getActivity is dereferenced; the same holds for finish
      // and getActionBar.
      return getActivity().getWindow().getDecorView();
   }

   @Override
   public void finish() {
      getActivity().finish();
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      // The detector's result is returned as is; true makes the host activity skip its gesture
      // detector and views, and on a second finger down it sends them a cancel.
      if (mPinchZoomDetector != null) {
         return mPinchZoomDetector.dispatchTouchEvent(event);
      }
      return false;
   }

   @Override
   public boolean isDispatchable() {
      // isVisible requires the fragment to be added, not hidden, and its view attached to the
      // window, so hidden or detached fragments are skipped by the activity.
      return isVisible();
   }

   @Override
   public void startActivityForResult(Intent intent, int requestCode) {
      // Calling the fragment version routes the result to this fragment's onActivityResult, which
      // then forwards it to the result presenters.
      super.startActivityForResult(intent, requestCode);
   }

   @Override
   public Intent getIntent() {
      Intent intent = null;
      // Returns null when the fragment is not added, instead of dereferencing a null activity.
      if (isAdded()) {
         intent = getActivity().getIntent();
      }
      return intent;
   }

   @Override
   public Activity getCurrentActivity() {
      // Before attach both are null and null is returned; after detach mContext still holds the
      // activity from onAttach. The cast cannot fail when mContext comes from onAttach, since it
      // is always an Activity there.
      Activity activity = getActivity();
      if (activity == null) {
         try {
            activity = (Activity)mContext;
         } catch (ClassCastException e) {
            activity = null;
         }
      }
      return activity;
   }

   public ActionBar getActionBar() {
      return getActivity().getActionBar();
   }
}
