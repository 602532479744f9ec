/*
 * Converts one VcardEntry into display rows appended to a list the caller owns. Each add method
 * reads one list or field from the entry and builds an upper-cased localized title, adding " > "
 * and a type label where the data supplies one, plus a value string. Methods that walk a list
 * return at once when the entry's list is null, and otherwise add one row per element. Type labels
 * come from the entry's custom label or protocol, or from ContactsContract type label resources.
 * Only the name row can carry a bitmap.
 */
package com.android.mms.vcardview.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.TimeFormatException;

import com.android.mms.R;
import com.android.mms.base.vcard.model.entry.EmailData;
import com.android.mms.base.vcard.model.entry.ImData;
import com.android.mms.base.vcard.model.entry.NicknameData;
import com.android.mms.base.vcard.model.entry.NoteData;
import com.android.mms.base.vcard.model.entry.OrganizationData;
import com.android.mms.base.vcard.model.entry.PhoneData;
import com.android.mms.base.vcard.model.entry.PhotoData;
import com.android.mms.base.vcard.model.entry.PostalData;
import com.android.mms.base.vcard.model.entry.VcardEntry;
import com.android.mms.base.vcard.model.entry.WebsiteData;
import com.android.mms.vcardview.IVcardEntryAdapter;
import com.android.mms.vcardview.IVcardEntryItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of Entry info for Vcard 
 */
public class VcardEntryAdapter implements IVcardEntryAdapter{
	/**
	 * Type value 0 marks a custom type, whose text comes from the entry's own label or protocol
	 * instead of a platform label resource.
	 */
	private static final int TYPE_CUSTOM = 0; 
	/**
	 * Joins the field title and its type label; for example, a title T and custom label "car" give
	 * "T > CAR".
	 */
	private static final String TITLE_SEPARATOR = " > ";
	/**
	 * Joins the job title and the organization name inside one value.
	 */
	private static final String VALUE_SEPARATOR = ", ";
	Context mContext;
	VcardEntry mEntry;
	
	public VcardEntryAdapter(Context context, VcardEntry entry) {
		mEntry = entry;
		mContext = context;
	}

    /**
     * Add Lable, name and photo item to list
     */
	@Override
	public void addNameAndPhoto(ArrayList<IVcardEntryItemModel> itemList) {
		
		// Only the first photo is shown; any further photos are ignored.
		List<PhotoData> photoDataList = mEntry.getPhotoList();
		VcardEntryItemModel entryItem;
		if (photoDataList != null && 
			photoDataList.size() > 0) {//Load photo data if exist
			
			PhotoData photoData = photoDataList.get(0);
			// When the bytes cannot be decoded, BitmapFactory returns null and the row has no
			// picture.
			Bitmap bm = BitmapFactory.decodeByteArray(photoData.getBytes(), 0,
                    photoData.getBytes().length);
			
			entryItem = new VcardEntryItemModel(
					mContext.getString(R.string.sp_name_NORMAL).toUpperCase(),
					mEntry.getDisplayName(), bm);
			
		} else {//Load without photo data
			entryItem = new VcardEntryItemModel(
					mContext.getString(R.string.sp_name_NORMAL).toUpperCase(), 
					mEntry.getDisplayName());
		}
		
		//Add item only if display name is valid.
		if(!TextUtils.isEmpty(mEntry.getDisplayName())){
			// The row, and any photo decoding, is prepared before the name check, so an entry with
			// a photo but no name adds nothing.
			itemList.add(entryItem);
		}
		
		
	}

	@Override
	public void addPhone(ArrayList<IVcardEntryItemModel> itemList) {
		List<PhoneData> phoneDataList = mEntry.getPhoneList();
		if (phoneDataList == null) {
			return;
		}
		
		for (PhoneData phoneData : phoneDataList) {
			
	        String title = mContext.getString(R.string.sp_vcard_phone_NORMAL).toUpperCase();
	        String value = null;
	        String typeString;
	        
	        // A custom phone labelled "VOICE", in any letter case, is shown as OTHER; any other
	        // custom label is used as written, so "car" ends the title with " > CAR".
	        if (phoneData.getType() == TYPE_CUSTOM) {
	            if (phoneData.getLabel().equalsIgnoreCase("VOICE")) {
	                typeString = "OTHER";
	            } else {
	                typeString = phoneData.getLabel();
	            }
	        } else {
	            typeString = mContext.getString(Phone.getTypeLabelResource(
	                    phoneData.getType()));
	        }
	        // Unlike the email, IM and address rows, a phone title always gets a type suffix.
	        title += TITLE_SEPARATOR + typeString.toUpperCase();

	        if (!TextUtils.isEmpty(phoneData.getNumber())) {
	            value = phoneData.getNumber();
	        }
			// One row per phone even when the number is empty, in which case the value is null.
			itemList.add(new VcardEntryItemModel(title, value));
		}
	}


	@Override
	public void addEmail(ArrayList<IVcardEntryItemModel> itemList) {
		List<EmailData> emailDataList = mEntry.getEmailList();
		if (emailDataList == null) {
			return;
		}
		
		for (EmailData emailData : emailDataList) {
			String title = mContext.getString(R.string.sp_Email_NORMAL).toUpperCase();
	        String value = null;

	        // The suffix is added only when the label text is non-empty, even for standard types
	        // whose shown text comes from a resource.
	        if (!TextUtils.isEmpty(emailData.getLabel())) {
	            String typeString;
	            if (emailData.getType() == TYPE_CUSTOM) {
	                typeString = emailData.getLabel();
	            } else {
	               typeString = mContext.getString(Email.getTypeLabelResource(
	                       emailData.getType()));
	            }
	            title += TITLE_SEPARATOR + typeString.toUpperCase();
	        }

	        if (!TextUtils.isEmpty(emailData.getAddress())) {
	            value = emailData.getAddress();
	        }
			// A row with an empty address still appears, with a null value.
			itemList.add(new VcardEntryItemModel(title, value));
		}		
	}

	@Override
	public void addIm(ArrayList<IVcardEntryItemModel> itemList) {
		List<ImData> imDataList = mEntry.getImList();
		if (imDataList == null) {
			return;
		}
		
		for (ImData imData : imDataList) {
			String title = mContext.getString(R.string.im_label).toUpperCase();
	        String value = null;

	        // The suffix depends on the custom protocol being non-empty; for a standard type, the
	        // resource label is shown instead of the protocol text.
	        if (!TextUtils.isEmpty(imData.getCustomProtocol())) {
	            String typeString;
	            if (imData.getType() == TYPE_CUSTOM) {
	                typeString = imData.getCustomProtocol();
	            } else {
	               typeString = mContext.getString(Im.getTypeLabelResource(imData.getType()));
	            }
	            title += TITLE_SEPARATOR + typeString.toUpperCase();
	        }

	        if (!TextUtils.isEmpty(imData.getAddress())) {
	            value = imData.getAddress();
	        }			
			itemList.add(new VcardEntryItemModel(title, value));
		}		
		
	}

	
    /**
     * Add the address item to list
     */
	@Override
	public void addAddress(ArrayList<IVcardEntryItemModel> itemList) {
		List<PostalData> postalDataList = mEntry.getPostalList();
		if (postalDataList == null) {
			return;
		}
		
		for (PostalData postalData : postalDataList) {
			String title = mContext.getString(R.string.sp_vcard_address_NORMAL).toUpperCase();
	        String value = null;

	        if (!TextUtils.isEmpty(postalData.getLabel())) {
	            String typeString;
	            if (postalData.getType() == TYPE_CUSTOM) {
	                typeString = postalData.getLabel();
	            } else {
	               typeString = mContext.getString(StructuredPostal.getTypeLabelResource(postalData.getType()));
	            }
	            title += TITLE_SEPARATOR + typeString.toUpperCase();
	        }

	        // The locale language picks the flags passed to getFormattedAddress: one value for
	        // Korean or Japanese, another for every other language, including an empty language
	        // code.
	        String currentLang  = mContext.getResources().getConfiguration().locale.getLanguage();
	        	// Korean or Japanese
	        if (!TextUtils.isEmpty(currentLang) && 
	        		(currentLang.equalsIgnoreCase("ko") || currentLang.equalsIgnoreCase("ja"))) {

	        	 // address format flags
	        	 value = postalData.getFormattedAddress(-1073741816);
	        } else {

	            value = postalData.getFormattedAddress(-1073741824);
	        }

			itemList.add(new VcardEntryItemModel(title, value));
		}		
		
	}


	/**
     * Add Organization item to list
     */
	@Override
	public void addOrganization(ArrayList<IVcardEntryItemModel> itemList) {
		List<OrganizationData> organizationDataList = mEntry.getOrganizationList();
		if (organizationDataList == null) {
			return;
		}
		
		for (OrganizationData orglData : organizationDataList) {
			String value = null;
			
			// Example: title "Manager" and organization "Head Office" give "Manager, Head Office";
			// a name alone gives just the name; neither leaves the value null.
			if(!TextUtils.isEmpty(orglData.getTitle())){
				value = orglData.getTitle();
				
			}
			if(!TextUtils.isEmpty(orglData.getOrganizationName())){
				// Starting from "" rather than the null value keeps the concatenation from
				// producing a leading "null".
				value = (TextUtils.isEmpty(value))? "" : value + VALUE_SEPARATOR;
				value += orglData.getOrganizationName();
			}			
			itemList.add(new VcardEntryItemModel(
					mContext.getString(R.string.sp_Organization_SHORT).toUpperCase()
					, value));
		}	
		
	}


	/**
     * Add nickname item to list
     */
	@Override
	public void addNickName(ArrayList<IVcardEntryItemModel> itemList) {
		List<NicknameData> nicknameDataList = mEntry.getNickNameList();
		if (nicknameDataList == null) {
			return;
		}
		
		for (NicknameData nicknameData : nicknameDataList) {
			// Nicknames, websites and notes are added as stored, with no emptiness check, so empty
			// values still get rows.
			itemList.add(new VcardEntryItemModel(
					mContext.getString(R.string.sp_vcard_nickname_NORMAL).toUpperCase(), 
					nicknameData.getNickname()));
		}	
		
	}


   /**
     * Add website item to list 
     */
	@Override
	public void addWebsite(ArrayList<IVcardEntryItemModel> itemList) {
		List<WebsiteData> websiteDataList = mEntry.getWebsiteList();
		if (websiteDataList == null) {
			return;
		}
		
		for (WebsiteData websiteData : websiteDataList) {
			itemList.add(new VcardEntryItemModel(
					mContext.getString(R.string.sp_vcard_website_NORMAL).toUpperCase(), 
					websiteData.getWebsite()));
		}	
		
	}
	
	/**
     * Add birthday item to list
     */
	@Override
	public void addEvent(ArrayList<IVcardEntryItemModel> itemList) {
		String birthday = mEntry.getBirthday();
		
		// Only the birthday is shown as an event; without one, nothing is added.
		if (!TextUtils.isEmpty(birthday)) {
            String title = mContext.getString(R.string.sp_Attach_Event_Message_NORMAL).toUpperCase();
            String value = convertSqlDateToFormatDate(birthday);

            // The birthday part of the title is not upper-cased, unlike the other suffixes.
            itemList.add(new VcardEntryItemModel(
            		title + TITLE_SEPARATOR 
    				+ mContext.getString(R.string.sp_vcard_birthday_NORMAL), value));
        }		
	
	}
	
	  /**
     * Add notes item to list
     */
	@Override
	public void addNote(ArrayList<IVcardEntryItemModel> itemList) {
		List<NoteData> noteDataList = mEntry.getNotes();
		if (noteDataList == null) {
			return;
		}
		
		for (NoteData noteData : noteDataList) {
			itemList.add(new VcardEntryItemModel(
					mContext.getString(R.string.sp_vcard_note_NORMAL).toUpperCase(), 
					noteData.getNote()));
		}	
		
	}
	

	 /**
     * Get formated date of birthday
     */
    public String convertSqlDateToFormatDate(String strDate) {
        // Parses an RFC 3339 date or date-time and formats it with the user's short date format;
        // text that fails to parse is returned unchanged, so the row still shows the raw string.
        Time time = new Time();
        try {
            time.parse3339(strDate);
        } catch (TimeFormatException e) {
            e.printStackTrace();
            return strDate;
        }
        // toMillis(true) ignores the daylight-saving flag when computing the instant.
        return DateFormat.getDateFormat(mContext).format(time.toMillis(true));
    }
    
}
