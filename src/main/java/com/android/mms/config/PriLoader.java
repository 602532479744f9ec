/*
 * Loads carrier profile values from this package's mms_config XML resource into the default shared
 * preferences when the inserted SIM cards differ from the SIM details saved there, and serves
 * typed config lookups from stored values. initialize builds the tag-to-type map first, because
 * parsing needs it to turn XML text into Integer, Boolean, Float or String values. loadXml
 * compares per-slot SIM details with those saved under keys such as mcc0 and mcc1. When every SIM
 * has only moved slot, the saved per-subscription values are re-keyed to the new slots; otherwise
 * each changed active SIM is matched against siminfo blocks in the XML, and the best match's
 * values are written. The current SIM details are saved only after some values were written, while
 * the getters, support and setValue read and write through SharedPreferenceUtils by each key's tag
 * string.
 */
package com.android.mms.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.mms.config.util.MultiSimUtils;
import com.android.mms.config.util.SharedPreferenceUtils;
import com.lge.telephony.msim.LGMSimTelephonyManager;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * getConfigInfo, getStringTaggedValueTypeMap, mContext and COUNTRY_CODE are inherited rather than
 * declared in this class.
 */
public class PriLoader extends ConfigLoader {
    private static final String TAG = PriLoader.class.getSimpleName();
    
    /**
     * Resource name that getProfileXmlParser looks up among this package's xml resources; if it is
     * absent, no profile values are ever written.
     */
    public static final String PRI_FILE_NAME = "mms_config";

    /**
     * A STRING-typed value equal to this counts as supported in support(), and XML text of exactly
     * "1" or "0" for a BOOLEAN tag is converted in addProfileDataItem.
     */
    public static final String VALUE_CHECKED = "1";
    public static final String VALUE_UNCHECKED = "0";
    
    /**
     * Text substituted for "1"/"0" before Boolean.valueOf, which yields true only for "true",
     * ignoring case.
     */
    private static final String VALUE_CHECEKD_STRING = "true";
    private static final String VALUE_UNCHECEKD_STRING = "false";
    
    /**
     * Used only as the default for saved SIM fields that were never written, not as a key suffix.
     */
    private static final String SUBSCRIPTION_DEFAULT_POSTFIX = "";
    
    /**
     * Tag-to-type map consulted by addProfileDataItem; it is null until initialize runs, so
     * parsing must come after constructValueTypeMap.
     */
    private HashMap<String, ConfigInfo.ValueType> mValueTypeMap;
    
    // for matching SIM information to siminfo in the profile xml
    private static final char SIMINFO_IMSI_IGNORE_CHAR = 'x';
    /**
     * A siminfo element needs at least this many attributes to be considered at all, and its mcc
     * and mnc must also equal the SIM's.
     */
    private static final int SIMINFO_MANDATORY_ATTRIBUTE_COUNT = 4;
    /**
     * Only with at least this many attributes are spn, gid and imsi compared; five attributes
     * (mcc, mnc, spn, imsi, gid) enable all three optional checks, while exactly four skips them.
     */
    private static final int SIMINFO_MORE_ATTRIBUTE_COUNT = SIMINFO_MANDATORY_ATTRIBUTE_COUNT + 1;

    public PriLoader(Context context) {
        super(context);
    }

    @Override
    public void initialize(Context context) {
        // Construct hash map for feature items in PRI
        constructValueTypeMap();
        // Must run after the map is built, because each parsed value is converted by its tag's
        // type.
        loadXml();
    }

    @Override
    public void onInitialized() {
        // intentionally left blank
    }

    // Construct hash map for feature items in PRI
    private void constructValueTypeMap() {
        mValueTypeMap = getStringTaggedValueTypeMap(ConfigInfo.StorageType.PRI);
    }

    /**
     * Returns null for tags absent from the map; addProfileDataItem then stores the raw string.
     */
    private ConfigInfo.ValueType getValueType(String tag) {
        return mValueTypeMap.get(tag);
    }
    
    @Override
    public boolean support(Feature key) {
        ConfigInfo configInfo = getConfigInfo(key);
        ConfigInfo.ValueType valueType = configInfo.getValueType();
        
        // BOOLEAN entries are read directly; STRING entries count only when the stored text is
        // exactly "1", so "true" or "01" read as false; any other type throws.
        if (valueType == ConfigInfo.ValueType.BOOLEAN) {
            return SharedPreferenceUtils.getValue(
                configInfo.getTagString(), configInfo.getDefaultBoolean());
        } else if (valueType == ConfigInfo.ValueType.STRING) {
            String value = SharedPreferenceUtils.getValue(
                configInfo.getTagString(), configInfo.getDefaultString());

            return VALUE_CHECKED.equals(value);
        } else {
            throw new IllegalStateException("Getting feature from the pri loader is failed");        
        }
    }

    @Override
    public boolean getBoolean(Value key) {
        ConfigInfo configInfo = getConfigInfo(key);

        // Falls back to the ConfigInfo default when nothing is stored under the tag string; the
        // other getters follow the same pattern with their own type.
        return SharedPreferenceUtils.getValue(
            configInfo.getTagString(), configInfo.getDefaultBoolean());
    }

    @Override
    public int getInt(Value key) {
        ConfigInfo configInfo = getConfigInfo(key);

        return SharedPreferenceUtils.getValue(
            configInfo.getTagString(), configInfo.getDefaultInt());
    }

    @Override
    public float getFloat(Value key) {
        ConfigInfo configInfo = getConfigInfo(key);

        return SharedPreferenceUtils.getValue(
            configInfo.getTagString(), configInfo.getDefaultFloat());
    }

    @Override
    public String getString(Value key) {
        ConfigInfo configInfo = getConfigInfo(key);

        return SharedPreferenceUtils.getValue(
            configInfo.getTagString(), configInfo.getDefaultString());
    }

    @Override
    public void setValue(Value key, String value) {
        setValue(key, ConfigInfo.ValueType.STRING, value);
    }

    @Override
    public void setValue(Value key, float value) {
        setValue(key, ConfigInfo.ValueType.FLOAT, value);
    }

    @Override
    public void setValue(Value key, int value) {
        setValue(key, ConfigInfo.ValueType.INTEGER, value);
    }

    @Override
    public void setValue(Value key, boolean value) {
        setValue(key, ConfigInfo.ValueType.BOOLEAN, value);
    }
    
    // for dual sim dual activation
    private int getDefaultSubscription() {
        // Decides which SIM's profile values are also written under unsuffixed keys in dual SIM
        // dual activation mode.
        int sub = LGMSimTelephonyManager.getDefault().getDefaultSubscription();
        Log.d(TAG, "[getDefaultSubscription] sub=" + sub);
        
        return sub;
    }
    
    /**
     * Returns true when profile values were written. Saved info comes from preferences, slot info
     * from every slot, and active info from the slots currently considered active; when
     * isSimChanged finds no difference, nothing is written.
     */
    private boolean loadXml() {
        boolean retValue = false;
        
        // Without a context, neither resources nor preferences can be reached, so nothing is
        // loaded.
        if (mContext == null) {
            return retValue;
        }

        ArrayList<SimInfoItem> savedSimInfoItemList = getSavedSimInfoItemList();
        ArrayList<SimInfoItem> slotSimInfoItemList = getSlotSimInfoItemList();
        ArrayList<SimInfoItem> activeSimInfoItemList = getActiveSimInfoItemList();

            // Example: saved [A, B] with slots [B, A] is a pure swap handled by re-keying, while
            // saved [A, B] with slots [A, C] sends C through the profile XML.
            if (isSimChanged(slotSimInfoItemList, savedSimInfoItemList)) {
                if (isOnlySlotChanged(slotSimInfoItemList, savedSimInfoItemList)) {
                    // SIM states are: [One SIM is inserted, Other SIM is inserted]
                    // and only slot is changed
    
                    // write preferences...
                    changeValuesToPreference(slotSimInfoItemList, savedSimInfoItemList);
                    retValue = true;
                } else {
                    // SIM states are:
                    // - [One SIM is inserted, Other SIM is changed] or
                    // - [SIM is popped to One SIM, Other SIM is inserted]
    
                    // - Write preferences if we find SIM
                    retValue = setValuesToPreferenceWithActiveSim(
                        savedSimInfoItemList, activeSimInfoItemList);
                }
            }

        // Saved SIM info is refreshed only after a write; if no profile matched, the old info
        // stays and the same change is detected again on the next initialize.
        if (retValue) {
            Log.d(TAG, "update all SIM info");
            writeSimInfoToPreference(slotSimInfoItemList);
        }
        
        Log.d(TAG, "[loadXml]retValue=" + retValue);
        return retValue;
    }
    
    /**
     * Returns true if at least one active SIM had profile values written.
     */
    private boolean setValuesToPreferenceWithActiveSim(
        ArrayList<SimInfoItem> savedSimInfoItemList,
        ArrayList<SimInfoItem> activeSimInfoItemList) {
        boolean retValue = false;
        
        // Write preferences if we find xml for SIM
        
        //      - It can enter here for below cases:
        //      - one of SIM is changed (pop out + insert) or
        //      - only one SIM is inserted
        int count = activeSimInfoItemList.size();
        
        for (int i = 0; i < count; i++) {
            SimInfoItem activeSimInfoItem = activeSimInfoItemList.get(i);
            
            // check if sim is changed
            int activeSubscription = activeSimInfoItem.getSubscription();
            if (savedSimInfoItemList.size() <= activeSubscription
                    || activeSimInfoItem.equals(savedSimInfoItemList.get(activeSubscription))) {
                // The SIM is skipped when it equals the saved entry of its own subscription, or
                // when the saved list has no entry for that subscription.
                continue;
            }
            
            // If sim is changed, then find sim feature xml to write to default preference and corresponding preferences of inserted SIM
            XmlResourceParser parser = getProfileXmlParser();
            // A fresh parser is fetched for each changed SIM because parseProfileXml closes the
            // one it is given; a missing resource skips the SIM.
            if (parser != null) {
                // This parser is closed in parseProfileXml().
                ProfileDataSet profileDataSet = parseProfileXml(
                    mContext, parser, activeSimInfoItem);
                
                // A match with no value items writes nothing and leaves the result unchanged.
                if (profileDataSet != null && profileDataSet.getDataItemsSize() > 0) {
                    // OK. profile xml is found
                    // write profile to preference
                    Log.d(TAG, "[setValuesToPreferenceWithActiveSim]");
                    boolean needDefaultPreference = false;
                    
                    // Only in dual SIM dual activation mode is the default subscription's set also
                    // written under unsuffixed keys; outside it, writeValuesToPreference already
                    // uses unsuffixed keys.
                    if(MultiSimUtils.isDualSimDualActivation(COUNTRY_CODE)) {
                        if(getDefaultSubscription() == profileDataSet.getSimInfoItem().getSubscription()) {
                            needDefaultPreference = true;
                        }
                    }
                    
                    writeValuesToPreference(mContext, profileDataSet, needDefaultPreference);                        
                    retValue = true;
                }
            }
        }
        return retValue;
    }

    /**
     * Compares slot and saved entries at the same index with SimInfoItem.equals and stops at the
     * first difference; both lists are built here with one entry per phone, so indexes line up by
     * slot.
     */
    private boolean isSimChanged(ArrayList<SimInfoItem> slotSimInfoItemList, ArrayList<SimInfoItem> savedSimInfoItemList ) {
        boolean retValue = false;
        
        int count = slotSimInfoItemList.size();
        for (int i = 0; i < count; i++) {
            if (savedSimInfoItemList.size() != i) {
                SimInfoItem slotSimInfoItem = slotSimInfoItemList.get(i);
                SimInfoItem savedSimInfoItem = savedSimInfoItemList.get(i);
                
                if (!slotSimInfoItem.equals(savedSimInfoItem)) {
                    retValue = true;
                    break;
                }
            }
        }
        
        Log.d(TAG, "[isSimChanged]retValue=" + retValue);
        return retValue;
    }

    // changed means,
    // 1. sim is moved to other slot
    private void changeValuesToPreference(
        ArrayList<SimInfoItem> slotSimInfoItemList,
        ArrayList<SimInfoItem> savedSimInfoItemList ) {
        ArrayList<ProfileDataSet> profileDataSetList = new ArrayList<ProfileDataSet>();
        
        // One empty set per phone, so every slot index handled in addProfileDataSetToList has a
        // set to fill.
        int count = LGMSimTelephonyManager.getDefault().getPhoneCount();
        for (int i = 0; i < count; i++) {
            profileDataSetList.add(new ProfileDataSet());
        }
        
        addProfileDataSetToList(
            slotSimInfoItemList, savedSimInfoItemList, profileDataSetList);

        // write profile values into preference
        for (ProfileDataSet profileDataSet : profileDataSetList) {
            if (profileDataSet != null && profileDataSet.getDataItemsSize() > 0) {
                boolean needDefaultPreference = false;
                
                if(MultiSimUtils.isDualSimDualActivation(COUNTRY_CODE)) {
                    if(getDefaultSubscription() == profileDataSet.getSimInfoItem().getSubscription()) {
                        needDefaultPreference = true;
                    }
                }
                
                writeValuesToPreference(mContext, profileDataSet,
                    needDefaultPreference);
            }
        }
    }
    
    /**
     * Re-keys saved per-subscription values to the slot each SIM now occupies. Example: a SIM
     * saved as subscription 1 and now in slot 0 gets savedPostKey "1", so a stored "foo1" becomes
     * item "foo" in set 0, and mcc1 and the other SIM keys fill set 0's SimInfoItem.
     */
    private void addProfileDataSetToList(
        ArrayList<SimInfoItem> slotSimInfoItemList,
        ArrayList<SimInfoItem> savedSimInfoItemList,
        ArrayList<ProfileDataSet> profileDataSetList) {
        // Every entry of the default shared preferences is scanned, including the SIM info keys
        // written by writeSimInfoToPreference.
        Map<String, ?> preferenceValuesMap = 
            android.preference.PreferenceManager.getDefaultSharedPreferences(mContext).getAll();
        Set<String> keySet = preferenceValuesMap.keySet();
        
        // Slot order gives the target index: the n-th slot item fills the n-th set, so
        // profileDataSetList must hold at least as many sets as there are slots.
        int subscriotion = 0;
        for (SimInfoItem slotSimInfoItem : slotSimInfoItemList) {
            // get saved subscription
            int savedSubscription = getSavedSubscriptionFromSlotSimInfoItem(
                slotSimInfoItem, savedSimInfoItemList);
            String savedPostKey = getPreferenceKeyPostKey(savedSubscription);

            // assign sub to sub of ProfileDataSet
            profileDataSetList.get(subscriotion).getSimInfoItem().setSubscription(subscriotion);
            // set simInfoItem
            for (String key : keySet) {
                // Matching is by trailing text only, so any key ending in the subscription digit
                // is taken, whatever comes before it.
                if (key.endsWith(savedPostKey)) {
                    // [SIM information]
                    if (key.startsWith("mcc")) {
                        // SIM fields are stored as strings by writeSimInfoToPreference, so these
                        // casts hold for the keys it wrote.
                        profileDataSetList.get(subscriotion)
                            .getSimInfoItem()
                            .setMcc((String) preferenceValuesMap.get(key));
                    } else if (key.startsWith("mnc")) {
                        profileDataSetList.get(subscriotion)
                            .getSimInfoItem()
                            .setMnc((String) preferenceValuesMap.get(key));
                    } else if (key.startsWith("spn")) {
                        profileDataSetList.get(subscriotion)
                            .getSimInfoItem()
                            .setSpn((String) preferenceValuesMap.get(key));
                    } else if (key.startsWith("imsi")) {
                        profileDataSetList.get(subscriotion)
                            .getSimInfoItem()
                            .setImsi((String) preferenceValuesMap.get(key));
                    } else if (key.startsWith("gid")) {
                        profileDataSetList.get(subscriotion)
                            .getSimInfoItem()
                            .setGid((String) preferenceValuesMap.get(key));
                    } else if (key.startsWith("iccid")) {
                        profileDataSetList.get(subscriotion)
                            .getSimInfoItem()
                            .setIccId((String) preferenceValuesMap.get(key));
                    }
                    // [PRI information]
                    else {
                        // Any suffixed key not starting with a SIM info prefix is carried over as
                        // a profile value. The key is added without its saved suffix.
                        profileDataSetList.get(subscriotion)
                            .addProfileDataItem(
                                key.substring(0, key.length() - savedPostKey.length()),
                                preferenceValuesMap.get(key));
                    }
                }
            }
            subscriotion++;
        }
    }

    /**
     * Counts the pairs that equals() treats as the same SIM but whose subscriptions differ, and
     * returns true only when that count equals the slot count. Example: with two slots, A saved at
     * 0 and now at 1 plus B saved at 1 and now at 0 gives 2 == 2, true; if B stays at 1, the count
     * is 1 and the result is false.
     */
    private boolean isOnlySlotChanged(
        ArrayList<SimInfoItem> slotSimInfoList,
        ArrayList<SimInfoItem> savedSimInfoList) {

        boolean retValue = false;
        
        int count = slotSimInfoList.size();
        
        // check if only sim is moved
        // If slot count == difference slot & sim count, 
        // we consider this case as sim location changed
        int countDifferenceSlot = 0;
        
        for (SimInfoItem slotSimInfoItem : slotSimInfoList) {
            for (SimInfoItem savedSimInfoItem : savedSimInfoList) {
                boolean isEqual = false;
                isEqual = savedSimInfoItem.equals(slotSimInfoItem);
                
                if (isEqual) {
                    // check if saved sim is moved
                    // if both saved slot doesn't equal to real slot
                    // we check this case as sim moved issue
                    int savedSubscription = savedSimInfoItem.getSubscription();
                    int changedSubscription = slotSimInfoItem.getSubscription();
                    
                    if (savedSubscription != changedSubscription) {
                        countDifferenceSlot++;
                    }
                }
            }
        }
        
        // count > 0 covers the zero-phone case, where 0 == 0 would otherwise report a move.
        if (count > 0 && count == countDifferenceSlot) {
            // consider all SIMs are moved
            retValue = true;
        }
        
        Log.d(TAG, "[isOnlySlotChanged]retValue=" + retValue);
        return retValue;
    }

    /**
     * The first equal saved entry wins; 0 is returned when none matches.
     */
    private int getSavedSubscriptionFromSlotSimInfoItem( SimInfoItem slotSimInfoItem, ArrayList<SimInfoItem> savedSimInfoItemList) {
        
        for (SimInfoItem simInfo : savedSimInfoItemList) {
            if(simInfo.equals(slotSimInfoItem)) {
                return simInfo.getSubscription();
            }
        }
        
        return 0;
    }

    /**
     * Suffix appended to preference keys: the subscription as a decimal string, so 1 gives "mcc1".
     */
    private String getPreferenceKeyPostKey(int subscription) {
        
        String key = String.valueOf(subscription);
        
        return key;
    }

    private XmlResourceParser getProfileXmlParser() {
        XmlResourceParser parser = null;
        
        // getIdentifier returns 0 when no xml resource of that name exists, which leaves the
        // result null.
        int id = mContext.getResources().getIdentifier(
            PRI_FILE_NAME, "xml", mContext.getPackageName());

        if (id != 0) {
            parser = mContext.getResources().getXml(id);
        }
        
        return parser;
    }

    /**
     * Case-insensitive prefix match over the shorter length: SIM "1A2B" and profile "1a" match on
     * two characters, and an empty string on either side matches anything. simGid must be
     * non-null, which constructProfileDataSet checks first.
     */
    private boolean isMatchedGid(String simGid, String profileGid) {
        boolean isMatched = true;
        int gidValueCheckNum = 0;
        
        simGid = simGid.toUpperCase();
        profileGid = profileGid.toUpperCase();
        
        // need compare valuemin length
        if (simGid.length() >= profileGid.length()) {
            gidValueCheckNum = profileGid.length();
        } else {
            gidValueCheckNum = simGid.length();
        }
        
        for (int i = 0; i < gidValueCheckNum; i++) {
            if (simGid.charAt(i) != profileGid.charAt(i)) {
                isMatched = false;
                break;
            }
        }
        
        return isMatched;
    }
    
    /**
     * Compares up to the shorter length, and a lowercase 'x' in the profile matches any character,
     * so SIM "310260123" matches profile "310260xxx". Unlike gid, the comparison is
     * case-sensitive, and a null SIM IMSI throws, which ends parseProfileXml through its catch.
     */
    private boolean isMatchedImsi(String simImsi, String profileImsi) {
        boolean isMatched = true;
        int imsiValueCheckNum = 0;
        
        // need compare valuemin length
        if (simImsi.length() >= profileImsi.length()) {
            imsiValueCheckNum = profileImsi.length();
        } else {
            imsiValueCheckNum = simImsi.length();
        }

        for (int i = 0; i < imsiValueCheckNum; i++) {
            if (profileImsi.charAt(i) != SIMINFO_IMSI_IGNORE_CHAR) {
                if (simImsi.charAt(i) != profileImsi.charAt(i)) {
                    isMatched = false;
                    break;
                }
            }
        }
        
        return isMatched;
    }
    
    /**
     * Walks the XML once, keeps the best siminfo match for simInfoItem, and collects the value
     * tags that follow it. The local flag turns collection on after a better match, keeps it on
     * after a non-matching siminfo while the current set is still empty, and otherwise turns it
     * off. Returns null when no siminfo matched.
     */
    private ProfileDataSet parseProfileXml(Context context,
            XmlResourceParser parser, SimInfoItem simInfoItem) {

        ProfileDataSet profileDataSet = null;
        boolean isProfileDataSetChanged = false; 

        try {
            // Steps past the document start before the loop reads event types.
            parser.next();

            // If current search siminfo doesn't match siminfo key-values,
            // then skip the profile key-values.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tag = parser.getName();

                // profiles and profile tags only group entries and carry no values; end tags and
                // text events are passed over.
                if ((eventType == XmlPullParser.START_TAG) && 
                        !"profiles".equals(tag) && !"profile".equals(tag)) {

                    if ("siminfo".equals(tag)) {
                        // Construct map with siminfo items.
                        HashMap<String, String> parsedSimItemMap =
                            constructSimInfoItemMap(parser);
                        
                        // Create new profile data set matched with parsed items.
                        ProfileDataSet newProfileDataSet =
                            constructProfileDataSet(parsedSimItemMap, simInfoItem);

                        if (isProfileDataSetChanged(newProfileDataSet, profileDataSet)) {
                            profileDataSet = newProfileDataSet;
                            isProfileDataSetChanged = true;
                            
                        } else if (isAlreadyProfileDataSetFoundWithoutData(profileDataSet)) {
                            isProfileDataSetChanged = true;
                            
                        } else {
                            isProfileDataSetChanged = false;
                        }
                        
                    } else {
                        // Moves to the element's text; for an empty element getText returns null,
                        // and addProfileDataItem drops it.
                        parser.next();
                        String value = parser.getText();
                        
                        // values under a non-matching siminfo are skipped
                        if (isProfileDataSetChanged) {
                            addProfileDataItem(profileDataSet, tag, value);
                        }
                    }
                }
                eventType = parser.next();
            } // while
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed on every path, so each call needs its own parser.
            parser.close();
        }

        return profileDataSet;
    }

    /**
     * True only for a matched set that has no value items yet.
     */
    private boolean isAlreadyProfileDataSetFoundWithoutData(ProfileDataSet profileDataSet) {
        if (profileDataSet != null && profileDataSet.getDataItemsSize() == 0) {
            return true;
        }
        return false;
    }

    /**
     * A new set replaces the current one if the current is null, if the new set has a higher
     * getDataCount, or if the current collected no items; a tie with a non-empty current set keeps
     * the earlier one.
     */
    private boolean isProfileDataSetChanged(
            ProfileDataSet newProfileDataSet,
            ProfileDataSet currentProfileDataSet) {
        
        if (newProfileDataSet == null) {
            return false;
        }
        
        if (currentProfileDataSet == null) {
            return true;
        }

        int newMatchedDataCount = newProfileDataSet.getSimInfoItem().getDataCount();
        int currentMatchedDataCount = currentProfileDataSet.getSimInfoItem().getDataCount();
        
        if (newMatchedDataCount > currentMatchedDataCount) {
            // newProfileDataSet has more matched sim information, then return new.
            return true;
        }
        
        if (currentProfileDataSet.getDataItemsSize() == 0) {
            // currentProfileDataSet is found without item, then return new.
            return true;
        }
        
        return false;
    }

    /**
     * Returns null unless the element has at least four attributes and both mcc and mnc equal the
     * SIM's. mcc, mnc, ICCID and subscription are copied for every match, and the optional fields
     * only when they match.
     */
    private ProfileDataSet constructProfileDataSet(
            HashMap<String, String> parsedSimItemMap,
            SimInfoItem simInfoItem) {

        ProfileDataSet newProfileDataSet = null;
        
        // <siminfo mcc="xxx" mnc="xxx" spn="xxx" imsi="xxx" gid="xxx" >  
        // ..
        // </siminfo>                            
        // Create and return ProfileDataSet only when mandatory mcc/mnc values are matched.
        int parsedSimInfoItemCount = parsedSimItemMap.size();

        if ((parsedSimInfoItemCount >= SIMINFO_MANDATORY_ATTRIBUTE_COUNT)
                && simInfoItem.getMcc().equals(parsedSimItemMap.get("mcc"))
                && simInfoItem.getMnc().equals(parsedSimItemMap.get("mnc"))) {
            // Find matched mandatory items mcc/mnc.

            // Create new ProfileDataSet.
            newProfileDataSet = new ProfileDataSet();

            newProfileDataSet.getSimInfoItem().setMcc(simInfoItem.getMcc());
            newProfileDataSet.getSimInfoItem().setMnc(simInfoItem.getMnc());
            newProfileDataSet.getSimInfoItem().setIccId(simInfoItem.getIccId());
            newProfileDataSet.getSimInfoItem().setSubscription(simInfoItem.getSubscription());

            // Priority 2 condition check ...
            if (parsedSimInfoItemCount >= SIMINFO_MORE_ATTRIBUTE_COUNT) {
                // spn must match exactly, unlike gid and imsi, which match by prefix.
                if (parsedSimItemMap.containsKey("spn")
                        && simInfoItem.getSpn().equals(parsedSimItemMap.get("spn"))) {
                    newProfileDataSet.getSimInfoItem().setSpn(simInfoItem.getSpn());
                }

                if (parsedSimItemMap.containsKey("gid")
                        && simInfoItem.getGid() != null
                        && isMatchedGid(
                            simInfoItem.getGid(), parsedSimItemMap.get("gid"))) {
                    newProfileDataSet.getSimInfoItem().setGid(simInfoItem.getGid());
                }

                if (parsedSimItemMap.containsKey("imsi")
                        && isMatchedImsi(
                            simInfoItem.getImsi(), parsedSimItemMap.get("imsi"))) {
                    newProfileDataSet.getSimInfoItem().setImsi(simInfoItem.getImsi());
                }
            }
        }
        
        return newProfileDataSet;
    }

    /**
     * Converts XML text by the tag's declared type. An unparsable INTEGER or FLOAT throws
     * NumberFormatException, which ends parseProfileXml.
     */
    private void addProfileDataItem(
            ProfileDataSet profileDataSet, String key, String value) {
        
        // Empty elements give a null value, which is dropped here.
        if (profileDataSet == null || key == null || value == null) {
            return;
        }

        ConfigInfo.ValueType valType = getValueType(key);
        if (valType == ConfigInfo.ValueType.INTEGER) {
            profileDataSet.addProfileDataItem(key, Integer.valueOf(value));
            
        } else if (valType == ConfigInfo.ValueType.BOOLEAN) {
            
            // "1" and "0" become "true" and "false"; any other text goes to Boolean.valueOf
            // unchanged, so "yes" is stored as false.
            if (value.equals(VALUE_CHECKED) || value.equals(VALUE_UNCHECKED)) {
                try {
                    int intValue = Integer.valueOf(value);
                    
                    if (intValue == 0) {
                        value = VALUE_UNCHECEKD_STRING;
                    } else {
                        value = VALUE_CHECEKD_STRING;
                    }
                    
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            
            profileDataSet.addProfileDataItem(key, Boolean.valueOf(value));
            
        } else if (valType == ConfigInfo.ValueType.FLOAT) {
            profileDataSet.addProfileDataItem(key, Float.valueOf(value));
            
        } else {
            // STRING tags and tags missing from the type map keep the raw text.
            profileDataSet.addProfileDataItem(key, value);
        }
    }

    /**
     * Maps each attribute name to its value; returns null when there are no attributes.
     */
    private HashMap<String, String> constructSimInfoItemMap(XmlResourceParser parser) {
        if (parser == null || parser.getAttributeCount() == 0) {
            return null;
        }

        HashMap<String, String> simItemMap = new HashMap<String, String>();
        String key = null;
        String value = null;

        for (int i = 0; i < parser.getAttributeCount(); i++) {
            key = parser.getAttributeName(i);
            value = parser.getAttributeValue(i);

            simItemMap.put(key, value);
        }

        return simItemMap;
    }

    /**
     * One entry per phone, each built by SimInfoItem from the context for index i.
     */
    private ArrayList<SimInfoItem> getSlotSimInfoItemList() {
        ArrayList<SimInfoItem> simItemInfoItemList = new ArrayList<SimInfoItem>();
            
        int count = LGMSimTelephonyManager.getDefault().getPhoneCount();
        Log.d(TAG, "[getSlotSimInfoItemList] phone count=" + count);
        
        for (int i = 0; i < count; i++) {
            SimInfoItem simInfo = new SimInfoItem(mContext, i);
            simItemInfoItemList.add(simInfo);
        }
        
        return simItemInfoItemList;
    }

    /**
     * Reads back what writeSimInfoToPreference stored, such as mcc0 and mcc1 for two phones, with
     * one entry per phone index.
     */
    private ArrayList<SimInfoItem> getSavedSimInfoItemList() {
        ArrayList<SimInfoItem> simInfoItemList = new ArrayList<SimInfoItem>();
        
        int count = LGMSimTelephonyManager.getDefault().getPhoneCount();
        
        for (int i = 0; i < count; i++) {
            String postKey = getPreferenceKeyPostKey(i);
            String mcc = SharedPreferenceUtils.getValue("mcc" + postKey,                        
                SUBSCRIPTION_DEFAULT_POSTFIX);
            String mnc = SharedPreferenceUtils.getValue("mnc" + postKey,
                SUBSCRIPTION_DEFAULT_POSTFIX);
            String spn = SharedPreferenceUtils.getValue("spn" + postKey,
                SUBSCRIPTION_DEFAULT_POSTFIX);
            String imsi = SharedPreferenceUtils.getValue("imsi" + postKey,
                SUBSCRIPTION_DEFAULT_POSTFIX);
            String gid = SharedPreferenceUtils.getValue("gid" + postKey,
                SUBSCRIPTION_DEFAULT_POSTFIX);
            String iccid = SharedPreferenceUtils.getValue("iccid" + postKey,
                SUBSCRIPTION_DEFAULT_POSTFIX);
                
            SimInfoItem simInfoItem = new SimInfoItem(i, mcc, mnc, spn, imsi, gid, iccid);
            simInfoItemList.add(simInfoItem);
        }
        
        return simInfoItemList;
    }

    /**
     * In dual SIM dual activation mode every slot is active; otherwise only the slot equal to the
     * default subscription is returned.
     */
    private ArrayList<SimInfoItem> getActiveSimInfoItemList() {
        ArrayList<SimInfoItem> simInfoItemList = new ArrayList<SimInfoItem>();
        
        int count = LGMSimTelephonyManager.getDefault().getPhoneCount();
        int defaultSubscription = getDefaultSubscription();
        
        Log.d(TAG, "[getActiveSimInfoItemList] phone count=" + count);
            
        for (int i = 0; i < count; i++) {
            // without dual sim dual activation only the default subscription is active
            if (!MultiSimUtils.isDualSimDualActivation(COUNTRY_CODE) && defaultSubscription != i) {
                continue;
            }
            
            SimInfoItem simInfo = new SimInfoItem(mContext, i);
            simInfoItemList.add(simInfo);
        }
        
        return simInfoItemList;
    }

    /**
     * Example: in dual SIM dual activation mode with subscription 1 as the default, key "foo" is
     * written as "foo1" and again as "foo"; outside that mode it is written once as "foo".
     */
    private void writeValuesToPreference(Context context, 
            ProfileDataSet profileDataSet, boolean needDefaultPreference) {

        String prefKeyPostKey = "";
        
        if (MultiSimUtils.isDualSimDualActivation(COUNTRY_CODE)) {
            prefKeyPostKey = getPreferenceKeyPostKey(
                profileDataSet.getSimInfoItem().getSubscription());
        }

        Log.d(TAG, "[writeValuesToPreference]prefKeyPostKey=" + prefKeyPostKey);
        
        setValuesToPreference(profileDataSet, prefKeyPostKey);
        
        
        if (needDefaultPreference) {
            prefKeyPostKey = "";
            Log.d(TAG, "[writeValuesToPreference] needDeaultPreference prefKeyPostKey=" + prefKeyPostKey);
            
            setValuesToPreference(profileDataSet, prefKeyPostKey);
        }
    }

    /**
     * Writes each item's key plus suffix with the put method of its boxed type, and commit writes
     * synchronously before returning; keys not in the set are left untouched.
     */
    private void setValuesToPreference(ProfileDataSet profileDataSet, String prefKeyPostKey) {
        
        SharedPreferences.Editor editor = 
            PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        
        for (ProfileDataItem profileDataInfo : profileDataSet.getDataInfoItems()) {
            String key = profileDataInfo.getKey();
            Object value = profileDataInfo.getValue();

            if (value instanceof Integer) {
                editor.putInt(key + prefKeyPostKey,
                              ((Integer) value).intValue());
            } else if (value instanceof String) {
                editor.putString(key + prefKeyPostKey,
                                 (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key + prefKeyPostKey, 
                                  ((Boolean) value).booleanValue());
            } else if (value instanceof Float) {
                editor.putFloat(key + prefKeyPostKey,
                                ((Float) value).floatValue());
            } else {
                // Any other type goes through putString with a String cast.
                editor.putString(key + prefKeyPostKey, (String) value);
            }
        }
        editor.commit();
    }

    /**
     * Writes the SIM information of each slot to the default preference,
     * with the subscription as key suffix (e.g. mcc0, mcc1).
     */
    private void writeSimInfoToPreference(ArrayList<SimInfoItem> slotSimInfoList) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();

        // These keys are the ones addProfileDataSetToList recognises by prefix and
        // getSavedSimInfoItemList reads back.
        for (SimInfoItem slotSimInfoItem : slotSimInfoList) {
            String simInfoPostKey = getPreferenceKeyPostKey(slotSimInfoItem.getSubscription());
            Log.d(TAG, "[writeSimInfosToPreference]simInfoPostKey=" + simInfoPostKey);
            
            // write sim information
            editor.putString("mcc" + simInfoPostKey, slotSimInfoItem.getMcc());
            editor.putString("mnc" + simInfoPostKey, slotSimInfoItem.getMnc());
            editor.putString("spn" + simInfoPostKey, slotSimInfoItem.getSpn());
            editor.putString("gid" + simInfoPostKey, slotSimInfoItem.getGid());
            editor.putString("imsi" + simInfoPostKey, slotSimInfoItem.getImsi());
            editor.putString("iccid" + simInfoPostKey, slotSimInfoItem.getIccId());
        }
        editor.commit();
    }
    
    /**
     * Writes under the key's tag string. The cast holds because each public overload passes the
     * value type that matches its boxed argument.
     */
    private void setValue(Value key, ConfigInfo.ValueType valueType, Object value) {
        ConfigInfo configInfo = getConfigInfo(key);
        
        if (valueType == ConfigInfo.ValueType.BOOLEAN) {
            SharedPreferenceUtils.setValue(
                configInfo.getTagString(), ((Boolean) value).booleanValue());
        
        } else if (valueType == ConfigInfo.ValueType.INTEGER) {
            SharedPreferenceUtils.setValue(
                configInfo.getTagString(), ((Integer) value).intValue());
        
        } else if (valueType == ConfigInfo.ValueType.FLOAT) {
            SharedPreferenceUtils.setValue(
                configInfo.getTagString(), ((Float) value).floatValue());
        
        } else if (valueType == ConfigInfo.ValueType.STRING) {
            SharedPreferenceUtils.setValue(configInfo.getTagString(), (String) value);
        } 
    }
}
