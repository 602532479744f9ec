/*
 * Gates a preference screen behind a code passed in the launching intent, whose extra key is read
 * from ValueConfig. The code is checked before the base onCreate runs. One accepted code turns the
 * shared developer-mode flag on and the other turns it off; any other code, or none, shows a toast
 * and finishes. The fragment reads that flag to decide what to list, sub-screens are opened by
 * fragment class name, and the flag is cleared when the activity is destroyed.
 */
package com.android.mms.hiddenmenu.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.base.preference.presenter.PreferenceSettingActivityBase;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;
import com.android.mms.hiddenmenu.presenter.developer.DeveloperHiddenMenuActivity;
import com.android.mms.hiddenmenu.presenter.operator.OperatorServiceMenuActivity;
import com.android.mms.hiddenmenu.presenter.operator.OperatorsServiceMenuPreferenceFragment;

public class HiddenMenuActivity extends PreferenceSettingActivityBase {

	public static final String EXTRA_KEY_DEVELOPER = "developer";

	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Placed before super.onCreate so the developer-mode flag already holds its new value when
    	// the base class's onCreate runs; finish() inside the check does not stop super.onCreate
    	// from running.
    	verifyHiddenCode();
        super.onCreate(savedInstanceState);
        setSupportSplitView(false);
    }
	
	@Override
	protected PreferenceFragmentBase getPreferenceFragmentBase() {
		return new HiddenMenuPreferenceFragment();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void startSubPreferenceActivity(String title) {
		try {
			// The title is a fully qualified fragment class name, and the instance is created only
			// to test its type, then discarded.
			PreferenceFragmentBase fragment = ((Class<PreferenceFragmentBase>)Class.forName(title)).newInstance();
			
			Intent intent = null;
			
			// Operator fragments get their own host activity, and every other class goes to
			// DeveloperHiddenMenuActivity.
			if (fragment instanceof OperatorsServiceMenuPreferenceFragment) {
				intent = new Intent(this, OperatorServiceMenuActivity.class);
			}
			else {
				intent = new Intent(this, DeveloperHiddenMenuActivity.class);
			}
			
			intent.putExtra("attached_fragment", title);
			startActivity(intent);
		} 
		catch (Exception e) {
			// Any failure in the try block, whether class lookup, instantiation, the cast or
			// starting the activity, ends up as this exception naming the title.
			throw new IllegalStateException(new StringBuilder(String.valueOf(title)).append(" is not found").toString());
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Developer mode lasts only as long as this activity, so the next launch needs the code
		// again.
		ValueConfig.setValue(Value.HIDDEN_MENU_DEVELOPER_MODE, false);
	}
    
    // The developer code turns developer mode on; any other unknown code closes the menu
    private void verifyHiddenCode() {
    	String hiddenCode = getIntent().getStringExtra(ValueConfig.getString(Value.HIDDEN_MENU_ACTIVITY_EXTRA_KEY));
    	if (!TextUtils.isEmpty(hiddenCode)) {
    		if ("egassem ved".equals(hiddenCode)) {
    			ValueConfig.setValue(Value.HIDDEN_MENU_DEVELOPER_MODE, true);
    		}
    		else if ("egassem".equals(hiddenCode)) {
    			ValueConfig.setValue(Value.HIDDEN_MENU_DEVELOPER_MODE, false);
    		}
    		else {
    			Toast.makeText(getApplicationContext(), new StringBuilder("Inappropriate hidden code was inserted - ").append(hiddenCode).toString(), Toast.LENGTH_SHORT).show();
    			finish();
    		}
    	}
    	else {
    		Toast.makeText(getApplicationContext(), "No hidden code was inserted", Toast.LENGTH_SHORT).show();
    		finish();
    	}
    }

}
