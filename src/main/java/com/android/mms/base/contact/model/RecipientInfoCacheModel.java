/*
 * Caches the canonical-address table in memory as two maps: recipient id to number, and number to
 * alias name. One lazily created instance holds them. load, and any cache miss in the
 * space-separated lookup, flag a refill for a background worker thread. That thread queries the
 * provider, rebuilds both maps and then notifies registered observers. Every map read and write
 * locks on the singleton instance, so readers see either the old or the new contents, while the
 * provider query itself runs outside that lock.
 */
package com.android.mms.base.contact.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.mms.base.contact.IRecipientInfoCacheModel;
import com.android.mms.base.contact.util.EnhancedCallerIdLookup;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.pattern.ModelChangedObservable;

import java.util.ArrayList;
import java.util.HashMap;

public class RecipientInfoCacheModel extends ModelChangedObservable 
                                    implements IRecipientInfoCacheModel {
	private static final String TAG = "RecipientInfoCacheModel";
	private static RecipientInfoCacheModel sCacheModel;
	/**
	 * Keyed by canonical-address id. A number stored as null cannot be told apart from an absent
	 * id in getNumber.
	 */
	private HashMap<Long, String> mNumberMap;
	/**
	 * Keyed by number; if two ids share a number, the alias read last during a refill wins.
	 */
	private HashMap<String, String> mAliasNameMap;
	private Context mContext;
	private static Uri sCanonicalAddressUri;
	private static final String EXPRESSION_SPACE_SEPARATOR = "\\s";
	
	static {
		sCanonicalAddressUri = Uri.parse("content://rcs-mms-sms/canonical-addresses");
	}
	private static final int COLUMN_INDEX_ID = 0;
	private static final int COLUMN_INDEX_NUMBER = 1;
	private static final int COLUMN_INDEX_ALIAS_NAME = 2;
	private Thread mWorkerThread;
	private Object mThreadTrigger;
	/**
	 * Guarded by mThreadTrigger. asyncFill sets it and the worker clears it just before refilling,
	 * so several requests made before one refill collapse into a single refill.
	 */
	private boolean mFillRequested;
	
	public static RecipientInfoCacheModel getInstance(Context context) {
		if (sCacheModel == null) {
			// The application context is stored so the long-lived instance does not keep a
			// caller's activity alive.
			sCacheModel = new RecipientInfoCacheModel(context.getApplicationContext());
		}
		return sCacheModel;
	}
	
	private RecipientInfoCacheModel(Context context) {
		mContext = context;
		mNumberMap = new HashMap<Long, String>();
		mAliasNameMap = new HashMap<String, String>();
		initializeWorkerThread();
		EnhancedCallerIdLookup.initialize(context);
	}
	
	/**
	 * The worker sleeps until a refill is asked for, then rebuilds the maps and notifies
	 * observers. A request made while it is not waiting, before its first wait or during a
	 * refill, is kept for the next round; the thread never exits. An interrupt is only logged,
	 * and a refill still follows.
	 */
	private void initializeWorkerThread() {
		mThreadTrigger = new Object();
		mWorkerThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				while(true) {
					synchronized(mThreadTrigger) {
						try {
							while (!mFillRequested) {
								mThreadTrigger.wait();
							}
						} catch (InterruptedException ex) {
							Log.d(TAG, "RecipientInfoCache has an InterruptedException on the WorkerThread");
						}
						// Clearing the flag before releasing the lock means a request arriving
						// during syncFill sets it again and causes another round.
						mFillRequested = false;
					}
					// Refill and notify run outside mThreadTrigger, so callers of asyncFill are
					// never blocked by the provider query.
					RecipientInfoCacheModel.this.syncFill();
					RecipientInfoCacheModel.this.notifyModelChanged();
				}
			}
		});
		mWorkerThread.setPriority(Thread.MIN_PRIORITY);
		mWorkerThread.start();
	}
	
	private void asyncFill(IModelChangedObserver observer) {
		// The observer is registered before signalling, so the notification sent after the refill
		// reaches it.
		addModelChangedObserver(observer);
		synchronized (mThreadTrigger) {
			mFillRequested = true;
			mThreadTrigger.notify();
		}
	}

	private void syncFill() {
		Log.d(TAG, "fill: start");
		// The provider query runs without the cache lock; only the map rebuild below holds it.
		Cursor cursor = mContext.getContentResolver().query(sCanonicalAddressUri, 
							null, null, null, null);
		
		if (cursor == null) {
			Log.e(TAG, "cursor == null");
		} else {
			try {
				// Clearing and reloading under one lock means a reader never sees a half-built
				// map; if the cursor is null, the old contents stay.
				synchronized(sCacheModel) {
					mNumberMap.clear();
					mAliasNameMap.clear();
					// Columns are read by position: 0 is the id, 1 the number, 2 the alias name.
					while(cursor.moveToNext()) {
						long id = cursor.getLong(COLUMN_INDEX_ID);
						String number = cursor.getString(COLUMN_INDEX_NUMBER);
						String aliasName = cursor.getString(COLUMN_INDEX_ALIAS_NAME);
						mNumberMap.put(id, number);
						mAliasNameMap.put(number, aliasName);
					}
				}
			} finally {
				cursor.close();
			}
		}
		Log.d(TAG, "fill: end");
	}
	
	@Override
	public void load() {
		asyncFill(null);
	}

	@Override
	public String getNumber(long id) {
		synchronized(sCacheModel) {
			return mNumberMap.get(id);
		}
	}

	@Override
	public String getAliasName(String number) {
		synchronized(sCacheModel) {
			return mAliasNameMap.get(number);
		}
	}

	/**
	 * Splits on single whitespace characters, so "12  34" yields an empty token that fails to
	 * parse and is skipped. Returns numbers in input order, leaving out empty ones. On the first
	 * id not in the cache it requests a refill, registers the observer and returns null, so the
	 * caller should retry after notification. Example: with the cache holding only 12→"5551234",
	 * input "12 34" returns null and starts a refill.
	 */
	@Override
	public ArrayList<String> getNumber(String spaceSeparatedIds, IModelChangedObserver observer) {
		ArrayList<String> numbers = new ArrayList<String>();
		String[] recipientIdArray = null;
		try {
			recipientIdArray = TextUtils.split(spaceSeparatedIds, 
					EXPRESSION_SPACE_SEPARATOR);
		} catch (NullPointerException ex) {
			Log.e(TAG, "spaceSeparatedIds is null", ex);
		}
		if (recipientIdArray == null) {
			return numbers;
		}
		for (String recipientId : recipientIdArray) {
			long key;
			try {
				key = Long.parseLong(recipientId);
			} catch (NumberFormatException ex) {
				Log.e(TAG, "failed to parse: " + recipientId, ex);
				continue;
			}
			String number = null;
			synchronized(sCacheModel) {
				number = mNumberMap.get(key);
				if (null == number) {
					asyncFill(observer);
					numbers = null;
					break;
				}
			}
			if (TextUtils.isEmpty(number)) {
				Log.d(TAG, key + " has empty number!");
			} else {
				numbers.add(number);
			}
		}
		return numbers;
	}

	@Override
	public void remove(long id) {
		// Also drops the alias entry keyed by that id's number, unless the number is empty.
		synchronized(sCacheModel) {
			String number = mNumberMap.remove(Long.valueOf(id));
			if (!TextUtils.isEmpty(number)) {
				mAliasNameMap.remove(number);
			}
		}	
	}

	@Override
	public void clear() {
		synchronized(sCacheModel) {
			mNumberMap.clear();
			mAliasNameMap.clear();
		}
	}

}
