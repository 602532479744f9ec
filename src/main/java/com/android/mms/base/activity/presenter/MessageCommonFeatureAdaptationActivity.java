/*
 * Base activity that fans its lifecycle, activity-result and configuration callbacks out to
 * registered presenter lists, each after the matching super call. Touch events go first to
 * attached fragments that implement ITouchDispatchablePresenter and are currently dispatchable,
 * then to an optional gesture detector, then to the normal view hierarchy. Subclasses add
 * presenters once onCreate has built the lists, and must call onActivityLifeCyclePresenterCreate
 * themselves, because onCreate does not forward to presenters.
 */
package com.android.mms.base.activity.presenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.android.mms.base.activity.IActivityLifeCyclePresenter;
import com.android.mms.base.activity.IActivityOperationPresenter;
import com.android.mms.base.activity.IOnActivityResultPresenter;
import com.android.mms.base.activity.IOnConfigurationChangedPresenter;
import com.android.mms.base.activity.ITouchDispatchablePresenter;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;

import java.util.ArrayList;

public class MessageCommonFeatureAdaptationActivity extends Activity implements IActivityOperationPresenter {

   /**
    * Presenters are called in the order they were added; an ArrayList accepts the same presenter
    * twice, which would make it receive each callback twice.
    */
   private ArrayList<IActivityLifeCyclePresenter> mActivityLifeCyclePresenterList;
   private ArrayList<IOnActivityResultPresenter> mOnActivityResultPresenterList;
   private ArrayList<IOnConfigurationChangedPresenter> mOnConfigurationChangeList;
   // Created with the activity, since restored fragments attach during super.onCreate.
   private final ArrayList<ITouchDispatchablePresenter> mTouchDispatchablePresenterList =
         new ArrayList<ITouchDispatchablePresenter>();

   /**
    * Null unless a subclass sets one; it sees only events that no fragment presenter consumed.
    */
   private GestureDetector mGestureDetector;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The lists are built here, so calling any add method before this line throws
      // NullPointerException.
      initializePresenterList();
      applyCommonFeature();
   }

   /**
    * onCreate does not call this; a subclass calls it after adding presenters, passing the same
    * saved state.
    */
   protected void onActivityLifeCyclePresenterCreate(Bundle savedInstanceState) {
      for (IActivityLifeCyclePresenter p : mActivityLifeCyclePresenterList) {
         p.onCreate(savedInstanceState);
      }
   }

   private void initializePresenterList() {
      mActivityLifeCyclePresenterList = new ArrayList<IActivityLifeCyclePresenter>();
      mOnActivityResultPresenterList = new ArrayList<IOnActivityResultPresenter>();
      mOnConfigurationChangeList = new ArrayList<IOnConfigurationChangedPresenter>();
   }

   protected void addActivityLifeCyclePresenter(IActivityLifeCyclePresenter p) {
      mActivityLifeCyclePresenterList.add(p);
   }

   protected void removeActivityLifeCyclePresenter(IActivityLifeCyclePresenter p) {
      mActivityLifeCyclePresenterList.remove(p);
   }

   protected void clearActivityLifeCyclePresenter() {
      mActivityLifeCyclePresenterList.clear();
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

   protected void setGestureDetector(GestureDetector gestureDetector) {
      mGestureDetector = gestureDetector;
   }

   private void applyCommonFeature() {
      if (FeatureConfig.support(Feature.FOLDER_TYPE)) {}
   }

   @Override
   public void onAttachFragment(Fragment fragment) {
      super.onAttachFragment(fragment);

      // Fragments join the touch list in attach order, which is the order dispatchTouchEvent asks
      // them; other fragments are not tracked.
      if (fragment instanceof ITouchDispatchablePresenter) {
         mTouchDispatchablePresenterList.add((ITouchDispatchablePresenter)fragment);
      }
   }

   /**
    * Every dispatchable presenter gets the event, because the |= does not short-circuit. If any of
    * them consumes it, the gesture detector and the view hierarchy are skipped; when it is a second
    * finger coming down, the views get a cancel, so they drop the tap or long press they began.
    */
   @Override
   public boolean dispatchTouchEvent(MotionEvent e) {
      // Starting from false means that with no dispatchable presenters control falls through to
      // the detector and the views.
      boolean result = false;
      for (ITouchDispatchablePresenter p : mTouchDispatchablePresenterList) {
         if (p.isDispatchable()) {
            result |= p.dispatchTouchEvent(e);
         }
      }
      if (result) {
         if (e.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // Only the copy's action is changed, so the original event stays intact for the
            // caller; the copy is recycled right after use.
            MotionEvent cancel = MotionEvent.obtain(e);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
         }
         return true;
      }

      // Reached only when no presenter consumed the event; a true result from the detector also
      // keeps the event from the views.
      if (mGestureDetector != null) {
         if (mGestureDetector.onTouchEvent(e)) {
            return true;
         }
      }
      return super.dispatchTouchEvent(e);
   }

   @Override
   protected void onStart() {
      super.onStart();
      // Presenters run after the activity's own onStart, in list order; the other lifecycle
      // forwards below follow the same pattern.
      for (IActivityLifeCyclePresenter p : mActivityLifeCyclePresenterList) {
         p.onStart();
      }
   }

   @Override
   protected void onRestart() {
      super.onRestart();
      for (IActivityLifeCyclePresenter p : mActivityLifeCyclePresenterList) {
         p.onRestart();
      }
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      for (IActivityLifeCyclePresenter p : mActivityLifeCyclePresenterList) {
         p.onNewIntent(intent);
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      for (IActivityLifeCyclePresenter p : mActivityLifeCyclePresenterList) {
         p.onResume();
      }
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      for (IActivityLifeCyclePresenter p : mActivityLifeCyclePresenterList) {
         p.onSaveInstanceState(outState);
      }
   }

   @Override
   public void onPause() {
      super.onPause();
      for (IActivityLifeCyclePresenter p : mActivityLifeCyclePresenterList) {
         p.onPause();
      }
   }

   @Override
   protected void onStop() {
      super.onStop();
      for (IActivityLifeCyclePresenter p : mActivityLifeCyclePresenterList) {
         p.onStop();
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      for (IActivityLifeCyclePresenter p : mActivityLifeCyclePresenterList) {
         p.onDestroy();
      }

      // After forwarding onDestroy, only the lifecycle and result lists are emptied; the
      // configuration and touch lists keep their entries.
      clearActivityLifeCyclePresenter();
      clearOnActivityResultPresenter();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Every result presenter receives every result; filtering by requestCode is left to each
      // presenter.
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

   @Override
   public View getDecorView() {
      return getWindow().getDecorView();
   }

   @Override
   public void finish() {
      super.finish();
   }

   @Override
   public Activity getActivity() {
      return this;
   }
}
