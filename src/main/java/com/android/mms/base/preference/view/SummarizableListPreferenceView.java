/*
 * List preference whose summary shows the entry label for its current value. It listens to its own
 * changes to refresh the summary, and initializeSummary sets the summary from the stored value.
 */
package com.android.mms.base.preference.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.util.AttributeSet;

import com.android.mms.base.preference.ISummarizableListPreferenceView;

/**
 * List Preference with Summary by value
 *
 */
public class SummarizableListPreferenceView extends ListPreference implements
        Preference.OnPreferenceChangeListener, ISummarizableListPreferenceView {
    
    Context mContext;
    
    public SummarizableListPreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // A preference holds a single change listener, so any later setOnPreferenceChangeListener
        // call replaces this summary updating.
        setOnPreferenceChangeListener(this);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public boolean onPreferenceChange(Preference pref, Object objValue) {
        pref.setSummary(getSummaryByValue((String) objValue));
        // Returning true lets the new value be saved.
        return true;
    }
    
    /**
     * Finds the value's index in the entry values and returns the entry at that index; for
     * example, values {"0","1"} with entries {"Off","On"} map "1" to "On". With no entries or no
     * match, the value itself is returned, which is null for a null value.
     */
    private CharSequence getSummaryByValue(String enumName) {        
        CharSequence[] visualNames = getEntries();
        CharSequence[] enumNames = getEntryValues();
    
        if (visualNames == null) {
            return enumName;
        }
    
        for (int i = 0; i < enumNames.length; i++) {
            if (enumNames[i].equals(enumName)) {
                return visualNames[i];
            }
        }

        return enumName;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public void initializeSummary() {
        SharedPreferences sharedPref = getSharedPreferences();
        // A missing stored value yields null, which leaves the summary null.
        setSummary(getSummaryByValue(sharedPref.getString(getKey(), null)));
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public void enablePreference(boolean enable) {
        setEnabled(enable);
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public Dialog getPreferenceDialog() {
        return getDialog();
    }
}
