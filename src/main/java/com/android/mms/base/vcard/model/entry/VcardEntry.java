/*
 * The constructor walks the VCard once, one property kind at a time, and turns each property into
 * a small data object in its own list, so the getters only return stored values. typeNames
 * upper-cases each property's TYPE values and drops those that carry no meaning for that kind.
 * type or phoneType then picks the ContactsContract constant, and first gives the label. The lists
 * are handed out as they are, so callers share them with this entry.
 */
package com.android.mms.base.vcard.model.entry;

import android.provider.ContactsContract.CommonDataKinds.BaseTypes;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ezvcard.VCard;
import ezvcard.parameter.VCardParameter;
import ezvcard.property.Address;
import ezvcard.property.Birthday;
import ezvcard.property.FormattedName;
import ezvcard.property.Impp;
import ezvcard.property.Nickname;
import ezvcard.property.Note;
import ezvcard.property.Photo;
import ezvcard.property.StructuredName;
import ezvcard.property.Telephone;
import ezvcard.property.Url;

/**
 * One contact of a vCard file, as ez-vcard reads it, with its properties mapped to the data kinds
 * of ContactsContract. A TYPE parameter that no TYPE_* value stands for makes a TYPE_CUSTOM item
 * labelled with the type as written; an item without a type is TYPE_OTHER.
 */
public class VcardEntry {
    /**
     * The lists are derived from this once, in the constructor, and are not refreshed if it
     * changes later.
     */
    private final VCard mVcard;
    private final String mDisplayName;
    /**
     * Not final: it is set only when the vCard has a birthday, and stays null otherwise.
     */
    private String mBirthday;
    private final List<PhotoData> mPhotoList = new ArrayList<PhotoData>();
    private final List<PhoneData> mPhoneList = new ArrayList<PhoneData>();
    private final List<EmailData> mEmailList = new ArrayList<EmailData>();
    private final List<ImData> mImList = new ArrayList<ImData>();
    private final List<PostalData> mPostalList = new ArrayList<PostalData>();
    private final List<OrganizationData> mOrganizationList = new ArrayList<OrganizationData>();
    private final List<NicknameData> mNickNameList = new ArrayList<NicknameData>();
    private final List<WebsiteData> mWebsiteList = new ArrayList<WebsiteData>();
    private final List<NoteData> mNotes = new ArrayList<NoteData>();

    public VcardEntry(VCard vcard) {
        mVcard = vcard;
        mDisplayName = displayName(vcard);
        Birthday birthday = vcard.getBirthday();
        if (birthday != null) {
            // A full date as yyyy-MM-dd; a partial date or a text as written.
            mBirthday = birthday.getDate() != null
                    ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday.getDate())
                    : birthday.getPartialDate() != null ? birthday.getPartialDate().toISO8601(true)
                    : birthday.getText();
        }
        for (Photo photo : vcard.getPhotos()) {
            // A photo given only by a URL has no data and is skipped.
            if (photo.getData() != null) {
                mPhotoList.add(new PhotoData(photo.getData()));
            }
        }
        for (Telephone tel : vcard.getTelephoneNumbers()) {
            // PREF marks only the preferred number, not its kind, so it never takes part in the
            // type.
            List<String> types = typeNames(tel.getTypes(), "PREF");
            // VOICE is what a number is unless it says otherwise: it counts only when alone.
            if (types.size() > 1) {
                // With VOICE and CELL, VOICE goes and CELL decides. With VOICE alone it stays,
                // matches no rule in phoneType, and yields TYPE_CUSTOM labelled VOICE.
                types.remove("VOICE");
            }
            // Text is used first; a number given as a tel URI comes out without its scheme. When
            // neither form is present the number is null.
            String number = tel.getText() != null ? tel.getText()
                    : tel.getUri() != null ? tel.getUri().getNumber() : null;
            // The label is the first remaining type even when HOME or WORK decided the type, so
            // WORK,CELL gives TYPE_WORK_MOBILE labelled WORK.
            mPhoneList.add(new PhoneData(phoneType(types), first(types), number));
        }
        for (ezvcard.property.Email email : vcard.getEmails()) {
            // INTERNET only says the address is an internet one, so TYPE=INTERNET alone gives
            // TYPE_OTHER with no label.
            List<String> types = typeNames(email.getTypes(), "PREF", "INTERNET");
            mEmailList.add(new EmailData(type(types, Email.TYPE_HOME, Email.TYPE_WORK,
                    Email.TYPE_OTHER), first(types), email.getValue()));
        }
        for (Impp impp : vcard.getImpps()) {
            List<String> types = typeNames(impp.getTypes(), "PREF");
            String protocol = impp.getProtocol();
            // Upper-casing stores "xmpp" and "XMPP" alike.
            mImList.add(new ImData(type(types, Im.TYPE_HOME, Im.TYPE_WORK, Im.TYPE_OTHER),
                    protocol == null ? null : protocol.toUpperCase(Locale.ROOT), impp.getHandle()));
        }
        for (Address adr : vcard.getAddresses()) {
            // DOM, INTL, POSTAL and PARCEL tell how mail goes, not whose address it is.
            List<String> types = typeNames(adr.getTypes(), "PREF", "DOM", "INTL", "POSTAL",
                    "PARCEL");
            // TYPE=HOME,POSTAL gives TYPE_HOME labelled HOME, while TYPE=POSTAL alone gives
            // TYPE_OTHER with no label.
            mPostalList.add(new PostalData(type(types, StructuredPostal.TYPE_HOME,
                    StructuredPostal.TYPE_WORK, StructuredPostal.TYPE_OTHER), first(types),
                    adr.getPoBox(), adr.getExtendedAddress(), adr.getStreetAddress(),
                    adr.getLocality(), adr.getRegion(), adr.getPostalCode(), adr.getCountry()));
        }
        // The n-th title goes with the n-th organisation.
        int organizations = Math.max(vcard.getOrganizations().size(), vcard.getTitles().size());
        // Counting to the longer list keeps unmatched entries. Two ORGs and one TITLE give the
        // second organisation a null title, and the reverse gives a null name.
        for (int i = 0; i < organizations; i++) {
            String name = i < vcard.getOrganizations().size()
                    ? join(", ", vcard.getOrganizations().get(i).getValues()) : null;
            String title = i < vcard.getTitles().size() ? vcard.getTitles().get(i).getValue() : null;
            mOrganizationList.add(new OrganizationData(name, title));
        }
        for (Nickname nickname : vcard.getNicknames()) {
            // One NICKNAME with the values a and b gives two entries.
            for (String value : nickname.getValues()) {
                mNickNameList.add(new NicknameData(value));
            }
        }
        for (Url url : vcard.getUrls()) {
            mWebsiteList.add(new WebsiteData(url.getValue()));
        }
        for (Note note : vcard.getNotes()) {
            mNotes.add(new NoteData(note.getValue()));
        }
    }

    /** The formatted name (FN), else the parts of the structured name (N), else null. */
    private static String displayName(VCard vcard) {
        // An FN that is present but empty falls through to N.
        FormattedName fn = vcard.getFormattedName();
        if (fn != null && !TextUtils.isEmpty(fn.getValue())) {
            return fn.getValue();
        }
        StructuredName n = vcard.getStructuredName();
        if (n == null) {
            return null;
        }
        // The parts go in the order prefix, given, additional, family, suffix. Null and empty
        // parts drop out in join, so with only given "A" and family "B" the name is "A B".
        List<String> parts = new ArrayList<String>(n.getPrefixes());
        parts.add(n.getGiven());
        parts.addAll(n.getAdditionalNames());
        parts.add(n.getFamily());
        parts.addAll(n.getSuffixes());
        String name = join(" ", parts);
        // An N whose parts are all empty yields null, the same as having no N.
        return name.isEmpty() ? null : name;
    }

    private static int phoneType(List<String> types) {
        // Checks run in order, so FAX beats CELL and CELL beats PAGER: FAX,CELL is a fax. WORK
        // only refines FAX, CELL and PAGER, and HOME is looked at here only for a fax.
        boolean work = types.contains("WORK");
        if (types.contains("FAX")) {
            return work ? Phone.TYPE_FAX_WORK
                    : types.contains("HOME") ? Phone.TYPE_FAX_HOME : Phone.TYPE_OTHER_FAX;
        }
        if (types.contains("CELL")) {
            return work ? Phone.TYPE_WORK_MOBILE : Phone.TYPE_MOBILE;
        }
        if (types.contains("PAGER")) {
            return work ? Phone.TYPE_WORK_PAGER : Phone.TYPE_PAGER;
        }
        if (types.contains("CAR")) {
            return Phone.TYPE_CAR;
        }
        if (types.contains("ISDN")) {
            return Phone.TYPE_ISDN;
        }
        // Any other types fall to the plain rules. VIDEO alone gives TYPE_CUSTOM labelled VIDEO,
        // and no types at all give TYPE_OTHER.
        return type(types, Phone.TYPE_HOME, Phone.TYPE_WORK, Phone.TYPE_OTHER);
    }

    private static int type(List<String> types, int home, int work, int other) {
        // HOME wins when both HOME and WORK are given. Any other leftover type makes TYPE_CUSTOM,
        // and the label then names it.
        if (types.contains("HOME")) {
            return home;
        }
        if (types.contains("WORK")) {
            return work;
        }
        return types.isEmpty() ? other : BaseTypes.TYPE_CUSTOM;
    }

    /** The TYPE values upper-cased, less the ignored ones. */
    private static List<String> typeNames(List<? extends VCardParameter> types, String... ignored) {
        List<String> names = new ArrayList<String>();
        for (VCardParameter type : types) {
            // Upper-casing lets "cell" and "CELL" pass the same checks. Names keep the vCard's
            // order, duplicates included.
            String name = type.getValue().toUpperCase(Locale.ROOT);
            if (!Arrays.asList(ignored).contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    private static String first(List<String> names) {
        // Null rather than a blank label when no type is left.
        return names.isEmpty() ? null : names.get(0);
    }

    private static String join(String separator, List<String> parts) {
        // Null and empty parts are skipped so no doubled separator appears. When nothing is left
        // the result is empty, which displayName turns into null.
        List<String> filled = new ArrayList<String>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                filled.add(part);
            }
        }
        return TextUtils.join(separator, filled);
    }

    /** The contact as ez-vcard read it, to be written out again. */
    public VCard getVcard() {
        return mVcard;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    /** yyyy-MM-dd, or null. */
    public String getBirthday() {
        return mBirthday;
    }

    public List<PhotoData> getPhotoList() {
        return mPhotoList;
    }

    public List<PhoneData> getPhoneList() {
        return mPhoneList;
    }

    public List<EmailData> getEmailList() {
        return mEmailList;
    }

    public List<ImData> getImList() {
        return mImList;
    }

    public List<PostalData> getPostalList() {
        return mPostalList;
    }

    public List<OrganizationData> getOrganizationList() {
        return mOrganizationList;
    }

    public List<NicknameData> getNickNameList() {
        return mNickNameList;
    }

    public List<WebsiteData> getWebsiteList() {
        return mWebsiteList;
    }

    public List<NoteData> getNotes() {
        return mNotes;
    }
}
