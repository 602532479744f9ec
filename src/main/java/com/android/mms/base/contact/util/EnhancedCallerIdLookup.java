/*
 * Caches caller-ID names and pictures that a content provider at LOOKUP_URI returns for incoming
 * message senders, and lets notification code hold back an alert while a lookup result is still
 * temporary. initialize must run first: it creates the shared static cache, sender set and
 * handler, registers a content observer, and fills the sender set on a background thread from
 * inbox SMS and MMS. Lookups are limited to numbers in the sender set, and each result, including
 * an empty one, is cached per normalized number until the provider reports a change. That change
 * evicts the entry and runs any held notification at once. The shared collections are guarded by
 * synchronizing on the collection objects themselves.
 */
package com.android.mms.base.contact.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.Telephony;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;

import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.google.android.mms.pdu.EncodedStringValue;
import com.google.android.mms.pdu.PduHeaders;
import com.google.android.mms.pdu.PduPersister;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;

public class EnhancedCallerIdLookup {
    /**
     * Numbers whose network portion is shorter than 7 characters, such as a 5-digit short code,
     * are never looked up.
     */
    private static final int VALID_PHONE_NUMBER_MINIUM_LENGTH = 7;
    /**
     * A held notification is released after at most 10 seconds, even if the provider never reports
     * a change.
     */
    private static final int MAX_NOTIFICATION_DELAY = 10000; //in ms
    private final static String ENHANCED_CALLER_ID_AOSP_VERSION = "4.4.4.0";

    private static final Uri LOOKUP_URI = Uri.parse("content://com.cequint.ecid/smslookup");
    private static final String TAG = "EnhancedCallerIdLookup";
    
    /**
     * Returns without creating anything when the feature is off. getEnhancedCallerIdName checks
     * for the resulting null fields, but the other public methods need initialize to have
     * completed this setup.
     */
    public static void initialize(final Context context) {
        if (!FeatureConfig.support(Feature.ENHANCED_CALLER_ID)) {
            return;
        }
    	Log.d(TAG, "EnhancedCallerIdLookup " + ENHANCED_CALLER_ID_AOSP_VERSION + " init");
    	sCache = new HashMap<String, EnhancedCallerIdContact>();
    	sSenders = new HashSet<String>();
		sEnhancedCallerIdObserver = new EnhancedCallerIdContentObserver();
    	// new Handler() binds to the looper of the calling thread, so initialize must run on a
    	// thread that has a looper, and delayed notifications then run on that thread.
    	sHandler = new Handler();
    	// With notifyForDescendants set to true, changes on per-number child URIs also reach the
    	// observer, which uses the last path segment to pick the entry to drop.
    	context.getContentResolver().registerContentObserver(LOOKUP_URI, true, sEnhancedCallerIdObserver);
		// The sender scan queries message providers off the calling thread. Until it finishes,
		// lookups for senders that have not yet been added return null.
		new Thread(new Runnable() {
			public void run() {
				try {
					initSendersCache(context);
				} catch (Exception e) {
					Log.e(TAG, "ERROR: init failed: " + e.getMessage());
					e.printStackTrace();
				}
			}
		}, "EnhancedCallerIdLookup.init").start();
	}
    
    @TargetApi(19)
	private static void initSendersCache(Context context) {
    	// Reads the address of each thread whose type column equals the SMS inbox or all-messages
    	// constant. addSender filters and normalizes each address.
    	Cursor c = context.getContentResolver().query(Telephony.Threads.CONTENT_URI,
				new String[] { Telephony.Sms.ADDRESS }, 
				"type=\'" + Telephony.Sms.MESSAGE_TYPE_INBOX + "\' " + 
				"OR " +
				"type=\'" + Telephony.Sms.MESSAGE_TYPE_ALL + "\'", 
				null, null);
		if (c != null) {
			try {
				Log.d(TAG, "initSendersCache SMS query returned " + c.getCount() + " results");
				c.moveToPosition(-1);
				while(c.moveToNext()) {
					addSender(c.getString(0));
				}
			} finally {
				c.close();
			}
		} else {
			Log.d(TAG, "No incoming smses found..");
			// A null SMS cursor ends the scan here, so MMS senders are not added either.
			return;
		}
		c = context.getContentResolver().query(Telephony.Mms.Inbox.CONTENT_URI,
				new String[] { Telephony.Mms._ID },
				null,
				null, null);
		if (c != null) {
		    try {
		        Log.d(TAG, "initSendersCache MMS query returned " + c.getCount() + " results");
		        c.moveToPosition(-1);
		        while (c.moveToNext()) {
		            String msgId = c.getString(c.getColumnIndex(Telephony.Mms._ID));
		            // The MMS inbox query returns only ids, so the sender is read for each message
		            // from its addr sub-table.
		            String addr = getFrom(context, msgId);		            
		            addSender(addr);
		        }
		    } finally {
		        c.close();
		    }
		} else {
			Log.d(TAG, "No incoming MMS found..");
		}
    }

    @TargetApi(19)
    private static String getFrom(Context context, String id) {
        // Builds the Mms content URI followed by the message id and "addr", and keeps only the
        // rows of type FROM. Returns null when there is no such row or its address is empty.
        Uri.Builder builder = Telephony.Mms.CONTENT_URI.buildUpon();
        builder.appendPath(id).appendPath("addr");
        Uri uri = builder.build();
        
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] { Telephony.Mms.Addr.ADDRESS, Telephony.Mms.Addr.CHARSET },
                Telephony.Mms.Addr.TYPE + "=" + PduHeaders.FROM, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String from = cursor.getString(cursor.getColumnIndex(Telephony.Mms.Addr.ADDRESS));
                    if (!TextUtils.isEmpty(from)) {
                        // The stored string is turned back into bytes so that EncodedStringValue
                        // can decode it again with the charset stored in the row.
                        byte[] bytes = PduPersister.getBytes(from);
                        int charset = cursor.getInt(cursor.getColumnIndex(Telephony.Mms.Addr.CHARSET));
                        return new EncodedStringValue(charset, bytes).getString();
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Invalid numbers are ignored. Duplicates collapse because the set holds the normalized
     * number, so differently written forms of one number count once.
     */
    public static void addSender(String number) {
    	Log.d(TAG, "addSender: ...");
    	if (isValidPhoneNumber(number)) {
    		number = normalizeNumber(number);
    		Log.d(TAG, "adding a number to senders list");
    		synchronized (sSenders) {
    			sSenders.add(number);
			}
    	}
    }
    
    /**
     * Rejects, in order, input that is empty, contains '@', is an alias, is not a well-formed SMS
     * address, or whose network portion is empty or too short. Example: "+1 650 555 0100" has the
     * network portion "+16505550100", 12 characters long, and passes.
     */
    private static boolean isValidPhoneNumber(String number) {
    	if (TextUtils.isEmpty(number)) {
    		//don't try to lookup empty numbers
    		return false;
    	}
    	
    	if (number.indexOf("@") >= 0) {
    		//don't try to lookup e-mail addresses
    		return false;
    	}
    	
    	if (ContactUtils.isAlias(number)) {
    		//don't try to lookup aliases
    		return false;
    	}
    	
    	if (!PhoneNumberUtils.isWellFormedSmsAddress(number)) {
    		//don't try to lookup non-phone numbers
    		return false;
    	}
    	
    	// Length is measured on the network portion, so spaces and other separators do not count
    	// toward the minimum.
    	number = PhoneNumberUtils.extractNetworkPortion(number);
    	if (TextUtils.isEmpty(number)) {
    		return false;
    	}
    	
    	if (number.length() < VALID_PHONE_NUMBER_MINIUM_LENGTH) {
    		//skip short codes
    		return false;
    	}
    	
    	return true;
  }
  
    /**
     * Produces the key shared by sSenders and sCache. Example: "+1 (650) 555-0100" becomes
     * "+16505550100" after the three library calls, then "16505550100" without the plus sign, and
     * finally "6505550100" once one leading 1 is removed.
     */
    private static String normalizeNumber(String number) {
        number = PhoneNumberUtils.extractNetworkPortion(number);
        number = PhoneNumberUtils.stripSeparators(number);
        number = PhoneNumberUtils.normalizeNumber(number);
        
        if (number.startsWith("+")) {
            //TODO handle non-us numbers
            //strip leading + sign for US numbers
            number = number.substring(1);
        }
        if (number.startsWith("1")) {
            //strip leading 1 for US numbers, just in case
            number = number.substring(1);
        }
        return number;
    }
    /**
     * True only for a valid, known sender whose cached entry is marked temporary. A number without
     * a cache entry returns false, so a wait is reported only after getEnhancedCallerIdName has
     * cached a result for that number.
     */
    public static boolean shouldWaitForEnhancedCallerIdName(String number) {
    	Log.d(TAG, "shouldWaitForEnhancedCallerIdName number: ...");
    	
    	if (!isValidPhoneNumber(number)) {
    		return false;
    	}
    	
    	number = normalizeNumber(number);
    	synchronized (sSenders) {
    		if (!sSenders.contains(number)) {
    			//cid lookup would fail, there is nothing to wait
				return false;
			}
    	}
    	
		EnhancedCallerIdContact ecid = null;
		synchronized (sCache) {
			if (sCache.containsKey(number)) {
				ecid = sCache.get(number);
			}
		}
    	if (ecid == null || !ecid.mIsQueryPending) {
			return false;
		} 
    	
		return true;
	}
    
    /**
     * Schedules clearing of the pending lookup state for the sender of the message
     * after MAX_NOTIFICATION_DELAY ms. threadId is only used for logging.
     */
    public static void delayedNotification(Context context, long threadId, boolean isStatusMessage, String addr, String msgType, long id) {
		Log.d(TAG, "delayedNotification threadId=" + threadId + " number=...");
		
    	// addr is normalized without the validity check, so the call only takes effect for a
    	// number that already has a cache entry. For any other number it logs and returns.
    	final String number = normalizeNumber(addr);
		
		// Clearing the flag makes later shouldWaitForEnhancedCallerIdName calls return false. The
		// runnable runs either from the handler after the delay or directly from invalidateCache.
		Runnable notificationRunnable = new Runnable() {
			public void run() {
				synchronized (sCache) {
					EnhancedCallerIdContact ecid = sCache.get(number);
					if (ecid != null) {
						ecid.mIsQueryPending = false;
						ecid.mPendingNotification = null;
					}
				}
			}
		};

		synchronized (sCache) {
			EnhancedCallerIdContact ecid = null;
			if (!sCache.containsKey(number)) {
				//this should not happen
				Log.e(TAG, "delayedNotification called for unkown number: ...");
				//TODO release message back to scheduler
				return;
			} else {
				ecid = sCache.get(number);
				// Only one notification is held per number, so a second call while one is pending
				// returns without scheduling anything.
				if (ecid.mPendingNotification != null) {
					//TODO release message back to scheduler
					return;
				}
				ecid.mPendingNotification = notificationRunnable;
			}
		}
		// The post happens outside the lock, and the runnable takes the sCache lock itself when it
		// runs.
		sHandler.postDelayed(notificationRunnable, MAX_NOTIFICATION_DELAY);
	}
    
    /**
     * Never queries the provider. Returns null for an invalid number, when there is no cache entry
     * or picture URI, or when decoding fails. The image is opened and decoded while the sCache
     * lock is held.
     */
    public static BitmapDrawable getEnhancedCallerIdImageIfExists(Context context, String number) {
    	Log.d(TAG, "getEnhancedCallerIdImage: context=" + context + ", number=...");
		if (!isValidPhoneNumber(number)) {
			return null;
		}
		number = normalizeNumber(number);
		BitmapDrawable pic = null;
		synchronized (sCache) {
			EnhancedCallerIdContact ecid = sCache.get(number);
			if (ecid != null && !TextUtils.isEmpty(ecid.mPictureUri)) {
				pic = getImage(context, ecid.mPictureUri);
			}
		}
		Log.d(TAG, "returning pic=" + pic);
		return pic;
	}
    
	/**
	 * The only path that queries the provider. It rejects an uninitialized state or an invalid
	 * number, returns the cached name (possibly null) on a hit, and returns null for numbers
	 * outside the sender set. Otherwise it queries synchronously on the calling thread and caches
	 * the outcome.
	 */
	public static String getEnhancedCallerIdName(ContentResolver cr, String number) {
		Log.d(TAG, ENHANCED_CALLER_ID_AOSP_VERSION + " - getEnhancedCallerIdName on number=...");
		if (sCache == null || sSenders == null) {
			Log.e(TAG, "EnhancedCallerIdLookup not initialized!");
			return null;
		}

		if (!isValidPhoneNumber(number)) {
			return null;
		}

		number = normalizeNumber(number);

		// try to get it from cache (positive or negative result)
		synchronized (sCache) {
			// containsKey is used instead of checking get for null, because an entry whose name is
			// null is a cached negative result and must not trigger a new query.
			if (sCache.containsKey(number)) {
				Log.d(TAG, "return EnhancedCallerIdContact name From Cache");
				return sCache.get(number).mName;
			}
		}

		// 	this is the first time getEnhancedCallerIdName getting called for this number
		// 	let's see if this number can pass enhanced caller id filtering
		synchronized (sSenders) {
			if (!sSenders.contains(number)) {
				return null;
			}
		}

		// 	cache miss, query the provider and cache the result
		Log.d(TAG, "cache miss, starting new query");

		// A failed or empty query still yields an entry with every field null or false, and that
		// entry is cached, so the number is not queried again until an invalidation.
		EnhancedCallerIdContact ecic = getEnhancedCallerIdContactFromCursor(doLookup(cr, number));

		synchronized (sCache) {
			sCache.put(number, ecic);
		}
		Log.d(TAG, "return EnhancedCallerIdContact name");
		return ecic.mName;
	}

	/**
	 * Reads only the first row. A column missing from the cursor reads as null or false through
	 * the helpers below.
	 */
	private static EnhancedCallerIdContact getEnhancedCallerIdContactFromCursor(Cursor c) {
		EnhancedCallerIdContact ecid = new EnhancedCallerIdContact(null, null, false, null);
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					String pNamePropertyValue = getString(c, c.getColumnIndex("cid_pName"));
					String pImagePropertyValue = getString(c, c.getColumnIndex("cid_pImage"));
					String pCompanyPropertyValue = getString(c, c.getColumnIndex("cid_pCompany"));
					String pLastNamePropertyValue = getString(c, c.getColumnIndex("cid_pLastName"));
					String pFirstNamePropertyValue = getString(c, c.getColumnIndex("cid_pFirstName"));
					String pDisplayNamePropertyValue = getString(c, c.getColumnIndex("cid_pDisplayName"));
					boolean pTempValueValue = getBoolean(c, c.getColumnIndex("cid_pTempValue"));
					

					// This temporary flag is the state that shouldWaitForEnhancedCallerIdName
					// reports and that the delayed notification later clears.
					ecid.mIsQueryPending = pTempValueValue;
					ecid.mPictureUri = pImagePropertyValue;

					// pick the first available name in order of preference
					if (!TextUtils.isEmpty(pDisplayNamePropertyValue)) {
						ecid.mName = pDisplayNamePropertyValue;
					} else if (!TextUtils.isEmpty(pFirstNamePropertyValue) && !TextUtils.isEmpty(pLastNamePropertyValue)) {
						ecid.mName = pFirstNamePropertyValue + " " + pLastNamePropertyValue;
					} else if (!TextUtils.isEmpty(pFirstNamePropertyValue)) {
						ecid.mName = pFirstNamePropertyValue;
					} else if (!TextUtils.isEmpty(pLastNamePropertyValue)) {
						ecid.mName = pLastNamePropertyValue;
					} else if (!TextUtils.isEmpty(pCompanyPropertyValue)) {
						ecid.mName = pCompanyPropertyValue;
					} else if (!TextUtils.isEmpty(pNamePropertyValue)) {
						ecid.mName = pNamePropertyValue;
					}

				}
			} finally {
				if (!c.isClosed()) {
					c.close();
				}
			}

		} else {
			Log.d(TAG, "Empty result recieved, c=" + c);
		}
		return ecid;
	}

	/**
	 * The normalized number is passed as the selection and "user" as the single selection
	 * argument, for the provider to interpret. Any exception is logged and turned into a null
	 * cursor, which the caller treats as an empty result.
	 */
	private static Cursor doLookup(ContentResolver cr2, String number) {
    	Cursor c = null;
    	try {
    		c = cr2.query(LOOKUP_URI,
    				null,
					number,
					new String[] {"user"},
					null);
    		
		} catch (Exception e) {
            Log.d(TAG, "Lookup failed: " + e.getMessage());
		}
    	return c;
	}
    
	/**
	 * getColumnIndex returns -1 for an absent column, so an absent column and an SQL NULL both
	 * read as null.
	 */
	private static String getString(Cursor c, int columnIndex) {
		String result = null;
		if (columnIndex > -1 && !c.isNull(columnIndex)) {
			result = c.getString(columnIndex);
		}
		return result;
	}

    /**
     * Only the integer 1 counts as true. Zero, any other value, NULL or a missing column all give
     * false.
     */
    private static boolean getBoolean(Cursor c, int columnIndex) {
		int result = 0;
		if (columnIndex > -1 && !c.isNull(columnIndex)) {
			result = c.getInt(columnIndex);
		}
		return result == 1 ? true : false;
	}
    
    /**
     * Keyed by normalized number, and every access synchronizes on this map. It stays null until
     * initialize runs with the feature on.
     */
    private static HashMap<String, EnhancedCallerIdContact> sCache;
	/**
	 * Normalized numbers of known message senders. Provider lookups are limited to these.
	 */
	private static HashSet<String> sSenders;
	private static EnhancedCallerIdContentObserver sEnhancedCallerIdObserver;
	private static Handler sHandler;
    
    /**
     * Mutable cache entry whose fields are read and changed under the sCache lock.
     * mPendingNotification holds the runnable posted by delayedNotification, so that
     * invalidateCache can cancel the delay and run it early.
     */
    private static class EnhancedCallerIdContact {
		String mName;
		String mPictureUri;
		boolean mIsQueryPending;
		Runnable mPendingNotification;

		public EnhancedCallerIdContact(String name, String pictureUri,
				boolean isQueryPending, Runnable pendingNotification) {
			mName = name;
			mPictureUri = pictureUri;
			mIsQueryPending = isQueryPending;
			mPendingNotification = pendingNotification;
		}
    }
    
	private static class EnhancedCallerIdContentObserver
			extends ContentObserver {
		public EnhancedCallerIdContentObserver() {
			// With no handler, onChange is invoked directly on the thread that delivers the change
			// rather than being posted to a looper.
			super(null);
		}

		@Override
		public void onChange(boolean selfChange) {
			// Delegates to the two-argument form, which ignores a change reported without a URI.
			this.onChange(selfChange, null);
		}

		@Override
		public void onChange(boolean selfChange, Uri uri) {
			if (uri != null) {
				invalidateCache(uri.getLastPathSegment());
			}
		}
	}
	
	/**
	 * A change on LOOKUP_URI itself, or one with an empty last segment, clears the whole cache
	 * without running held notifications; those fire after their delay. A change on a child URI
	 * removes only the entry whose key equals that segment.
	 */
	private static void invalidateCache(String number) {
		Log.d(TAG, "invalidateCache number: ...");
		Runnable pendingMsg = null;
		synchronized (sCache) {
			if (TextUtils.isEmpty(number)
					|| number.equals(LOOKUP_URI.getLastPathSegment())) {
				//invalidate the cache
				sCache.clear();
			} else {
				EnhancedCallerIdContact ecid = sCache.remove(number);
				if (ecid != null) {
					pendingMsg = ecid.mPendingNotification;
				}
			}
		}
		// The held runnable is cancelled on the handler and run on this thread, outside the lock.
		// The entry has already been removed, so the runnable finds nothing to reset.
		if (pendingMsg != null) {
			Log.d(TAG, "triggering pending notification");
			sHandler.removeCallbacks(pendingMsg);
			pendingMsg.run();
		}
	}
    
    /**
     * Opens the URI through the content resolver and decodes it into a bitmap. Any exception is
     * logged and yields null.
     */
    private static BitmapDrawable getImage(Context context, String uriString) {
		Log.d(TAG, "getImage: context=" + context  + ", uri=" + uriString);
		BitmapDrawable pic = null;
        if (context != null && !TextUtils.isEmpty(uriString)) {
			try {
				ContentResolver c = context.getContentResolver();
	            InputStream is = c.openInputStream(Uri.parse(uriString));
				Bitmap b = BitmapFactory.decodeStream(is);
				pic = new BitmapDrawable(context.getResources(), b);
				
			} catch (Exception e) {
				Log.d(TAG, "Error getting image: " + e.getMessage());
			}
        }
		return pic;
	}
}
