/*
 * Static helpers that classify a message address string as alias, anonymous, WAP push or
 * provisioning, online album, voice mail, alert sender, emergency or e-mail, and that turn an
 * address into a display string. Several checks are gated by feature flags and compare against
 * strings read from ValueConfig, so their results depend on device configuration. getDisplayName
 * applies the checks in a fixed priority order and falls back to number formatting for anything
 * not recognised as e-mail.
 */
package com.android.mms.base.contact.util;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.android.mms.R;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactUtils {
	private final static String UNKNOWN_ADDRESS = "Unknown";
	
	private static final String WAP_SERVICE_MESSAGE = "Service Message";
	private static final String WAP_SERVICE_SETTING = "Setting Message";
	
	private static final String	EMERGENCY					= "Emergency";
	
	/**
	 * Accepts a string whose length lies within the configured bounds, starts with a letter, is
	 * not exactly "Emergency", and continues with only letters, digits or dots. Example with
	 * bounds 3 and 20: "john.doe" passes, "1abc" fails on its first character, and "ab-c" fails on
	 * the hyphen.
	 */
	public static boolean isAlias(String address) {
		if (!FeatureConfig.support(Feature.USE_ALIAS_NUMBER)) {
			return false;
		}
		if (TextUtils.isEmpty(address)) {
			return false;
		}
		int len = address.length();
		if (len < ValueConfig.getInt(Value.ALIAS_RULE_MIN_CHARS) || len > ValueConfig.getInt(Value.ALIAS_RULE_MAX_CHARS)) {
			return false;
		}
		// first character must be a letter
		if (!Character.isLetter(address.charAt(0))) {
			return false;
		}
		if (EMERGENCY.equals(address)) {
			return false;
		}
		
		// Index 0 was checked on its own and must be a letter, while the later positions may also
		// hold digits or dots.
		for (int i = 1; i < len; i++) {
			char c = address.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '.') {
				return false;
			}
		}

		return true;
	}
	
	public static boolean isAnonymous(String address){
		return TextUtils.equals(UNKNOWN_ADDRESS, address);
	}
	
	private static boolean isWapProv(String address){
		return TextUtils.equals(WAP_SERVICE_SETTING, address);
	}
	
	private static boolean isWapPush(String address){
		return TextUtils.equals(WAP_SERVICE_MESSAGE, address);
	}
	
	public static boolean isWap(String address){
		return isWapPush(address) || isWapProv(address);
	}
	
	public static boolean isOnlineAlbum(String address){
		if(!FeatureConfig.support(Feature.ONLINE_ALBUM)){
			return false;
		}
		
		if (TextUtils.equals(address, ValueConfig.getString(Value.ONLINE_ALBUM_ADDRESS))){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isVoiceMail(String address) {
		if (!FeatureConfig.support(Feature.VOICE_MAIL)) {
			return false;
		}
		
		if (TextUtils.equals(address, ValueConfig.getString(Value.VOICE_MAIL_ADDRESS))) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns true when the address equals any of nine string resources resolved through the given
	 * context, ignoring case. The address must be non-null because equalsIgnoreCase is called on
	 * it.
	 */
	public static boolean isCmas(Context context, String address){
		if(!address.equalsIgnoreCase(context.getString(R.string.sp_lge_cmas_common_presidential))
				&& !address.equalsIgnoreCase(context.getString(R.string.sp_lge_cmas_common_extreme_threat))
				&& !address.equalsIgnoreCase(context.getString(R.string.sp_lge_cmas_common_severe_threat))
				&& !address.equalsIgnoreCase(context.getString(R.string.sp_lge_cmas_common_amber))
				&& !address.equalsIgnoreCase(context.getString(R.string.sp_lge_cmas_common_rmt))
				&& !address.equalsIgnoreCase(context.getString(R.string.sp_lge_cmas_common_exercise))
				&& !address.equalsIgnoreCase(context.getString(R.string.sp_lge_cmas_common_imminent_extreme))
				&& !address.equalsIgnoreCase(context.getString(R.string.sp_lge_cmas_common_imminent_severe))
				&& !address.equalsIgnoreCase(context.getString(R.string.sp_lge_cmas_common_cmsp_message))){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Exact, case-sensitive match against the same "Emergency" string that isAlias rejects.
	 */
	public static boolean isKpas(String address) {
		if (TextUtils.equals(address, EMERGENCY)) {
			return true;
		}
 		
		return false;
	}
	
	public static String getDisplayName(Context context, String address) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }
        
        String displayAddress = null;
        if(TextUtils.isEmpty(address)){
        	displayAddress = ValueConfig.getString(Value.EMPTY_RECIPIENT);
        }else if(isAnonymous(address)){
        	displayAddress = ValueConfig.getString(Value.ANONYMOUS_RECIPIENT);
        }else if(isWapPush(address)){
        	displayAddress = context.getString(R.string.wapservice_push_title);
        }else if(isWapProv(address)){
        	displayAddress = context.getString(R.string.wapservice_prov_title);
        }else if(isOnlineAlbum(address)){
        	displayAddress = ValueConfig.getString(Value.ONLINE_ALBUM_DISPLAY_ADDRESS);
        } else if (isVoiceMail(address)) {
        	displayAddress = context.getString(R.string.sp_voicemail_NORMAL);
        } else if (!isEmailAddress(address)) {
        	displayAddress = ContactUtils.formatNumber(address);
		} else {
			//TODO consider other address type 
			displayAddress = address;
		}
        
        return displayAddress;
    }
	
	/**
	 * Matches "display name <address>", where the name is either quoted or free of angle brackets
	 * and quotes. Group 2 captures the text inside the brackets, and surrounding whitespace is
	 * ignored.
	 */
	private static final Pattern NAME_ADDR_EMAIL_PATTERN =
			Pattern.compile("\\s*(\"[^\"]*\"|[^<>\"]+)\\s*<([^<>]+)>\\s*");
	
	// returns the part inside <...> for "name <address>" input, otherwise the input itself
	private static String extractEmailAddress(String addr) {
		Matcher match = NAME_ADDR_EMAIL_PATTERN.matcher(addr);
		
		if (!match.matches()) {
			return addr;
		}
		
		return match.group(2);
	}
	
	/**
	 * Pattern for a plain e-mail address (local-part@domain).
	 */
	private static final Pattern LGE_EMAIL_ADDRESS_PATTERN = Pattern.compile(
			"[a-zA-Z0-9\\+\\.\\_\\%\\-\\&\\!\\#\\$\\'\\*\\/\\=\\?\\^\\`\\{\\|\\}\\~\\+]{1,256}" +
			"\\@" +
			"[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
			"(" +
			"\\." +
			"[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
			")+");

	public static boolean isEmailAddress(String addr) {
		// Example: name <user@host.example>
		if (TextUtils.isEmpty(addr)) {
			return false;
		}
		
		// matches() needs the whole string to fit the pattern, so without this unwrapping any
		// display name would make the test fail.
		addr = extractEmailAddress(addr);
		Matcher match = LGE_EMAIL_ADDRESS_PATTERN.matcher(addr);
		return match.matches();
	}
	
	/**
	 * An address that cannot be formatted as a number, such as an e-mail address, is kept as it is.
	 */
	public static String formatNumber(String address) {
	    String iso = ValueConfig.getString(Value.COUNTRY_ISO_FOR_NUMBER_FORMAT);
	    // PhoneNumberUtils.formatNumber(String, String) returns null when it cannot format the
	    // input for the given country code, and the null check is what keeps the original text.
	    String formatted = PhoneNumberUtils.formatNumber(address, iso);
	    return formatted == null ? address : formatted;
	}
}
