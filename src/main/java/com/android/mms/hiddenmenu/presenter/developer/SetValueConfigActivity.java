package com.android.mms.hiddenmenu.presenter.developer;

/**
 * Shows SetValueConfigFragment, named by the "attached_fragment" extra.
 */
public class SetValueConfigActivity extends ListFragmentHostActivity {
}
