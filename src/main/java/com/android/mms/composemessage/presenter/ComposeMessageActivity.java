/*
 * Sets up the compose screen by placing one compose message fragment, tagged COMPOSE_MESSAGE, into
 * the compose_message container of the activity layout.
 */
package com.android.mms.composemessage.presenter;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.android.mms.R;
import com.android.mms.base.activity.presenter.MessageCommonFeatureAdaptationActivity;

public class ComposeMessageActivity extends MessageCommonFeatureAdaptationActivity {

    private static final String TAG_COMPOSE_MESSAGE = "COMPOSE_MESSAGE";
	
	private ComposeMessageFragment mComposeMessageFragment;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compose_message_activity);
		// Runs after setContentView so that the container exists when the fragment transaction
		// commits.
		initialize();
	}

	private void initialize() {
		if (mComposeMessageFragment == null) {
			mComposeMessageFragment = new ComposeMessageFragment(this);
		}
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// replace removes any fragment already in that container before adding this one.
		transaction.replace(R.id.compose_message, mComposeMessageFragment, TAG_COMPOSE_MESSAGE);
		transaction.commit();
	}
}
