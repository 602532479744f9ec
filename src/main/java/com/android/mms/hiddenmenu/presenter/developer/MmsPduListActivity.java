package com.android.mms.hiddenmenu.presenter.developer;

/**
 * Shows the convert, load or send PDU list named by the "attached_fragment" extra.
 */
public class MmsPduListActivity extends ListFragmentHostActivity {
}
