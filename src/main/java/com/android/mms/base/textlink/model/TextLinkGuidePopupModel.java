/*
 * Supplies the text-link guide popup: its title, an HTML body with an inline icon, a
 * language-dependent image, and persisted flags for whether the popup was closed and whether its
 * checkbox is checked. getShowCondition shows the popup until the shown flag is 1, and setClosed
 * copies the checked flag into the shown flag, so closing with the box checked stops further
 * popups. The shown flag lives in Settings.System or in the local textlink_pref file depending on
 * a feature switch, while the checked flag is always local.
 */
package com.android.mms.base.textlink.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;

import com.android.mms.R;
import com.android.mms.base.guide.IGuidePopupModel;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;

import java.util.Locale;

public class TextLinkGuidePopupModel implements IGuidePopupModel {        
    
    private static final String TEXTLINK_PREFERENCE = "textlink_pref";
    private static final String PREF_KEY_GUIDEPOPUP_SHOWN = "guidepopup_shown";
    private static final String PREF_KEY_GUIDEPOPUP_CHECKED = "guidepopup_checked";
    private static final String PREF_GLOBAL_KEY_SETTING_SHOW_TIP = "help_settings_text_link_message_tips";
   
    @Override
    public void setChecked(Context context, boolean isChecked) {
        setHelpGuideChecked(context, isChecked);
    }
    
    @Override
    public void setClosed(Context context) {
   
        // For example, if the checked flag stays at its default of 1, closing stores shown = 1 and
        // getShowCondition then returns false; unchecking first stores 0, so the popup keeps
        // appearing.
        setHelpGuideShown(context, getHelpGuideChecked(context));      
    }

    @Override
    public boolean getShowCondition(Context context) {
        return !getHelpGuideShown(context);
    }

    @Override
    public SpannableStringBuilder getGuideTextSpanned(final Context context) {        
        
        StringBuilder htmlText = new StringBuilder();
        // The resource string takes an img tag as its argument, which Html.fromHtml resolves
        // through the ImageGetter below.
        htmlText.append(context.getResources().getString(R.string.textlink_guide_details, "<img src=\"add_icon\"/>"));      
        
        SpannableStringBuilder spanned = (SpannableStringBuilder) Html.fromHtml(htmlText.toString(), 
                new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String arg0) {
                        // The src argument is ignored, so every img tag gets this icon, sized as a
                        // square matching the medium text size.
                        Drawable icon = context.getResources().getDrawable(R.drawable.ic_list_text_link);
                        if (null != icon) {
                            int size = getGuideTextIconSize(context);
                            icon.setBounds( 0, 0, size, size );
                        }
                        return icon;
                    }
                },
                null);
        return spanned;
    }

    @Override
    public String getGuideTitleString(Context context) {
        return context.getResources().getString(R.string.textlink_guide_title);
    }

    @Override
    public Drawable getGuideImage(Context context) {
        Drawable drawable = null;
        
        String lang = Locale.getDefault().getLanguage(); 
        // Only a Korean default language selects the Korean image; every other language gets the
        // English one.
        if(Locale.KOREAN.getLanguage().equals(lang)) {
            drawable = context.getResources().getDrawable(R.anim.autolink_help_kor);
        } else {
            drawable = context.getResources().getDrawable(R.anim.autolink_help_eng);
        }       
        return drawable;
    }

    @Override
    public boolean getChecked(Context context) {
        return getHelpGuideChecked(context);
    }
    
    /**
     * Resolves the theme's textAppearanceMedium style and reads its textSize in pixels, or -1 if
     * that style sets none.
     */
    private int getGuideTextIconSize(Context context) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.textAppearanceMedium, outValue, true);
        
        int[] attrs = {android.R.attr.textSize};
        int indexOfAttrTextSize = 0;
        TypedArray ta = context.obtainStyledAttributes(outValue.data, attrs);
        
        int textSize = ta.getDimensionPixelSize(indexOfAttrTextSize, -1);
        ta.recycle();
        
        return textSize;
    }
    
    private boolean getHelpGuideShown(Context context) {
        int value = 0;
        if (FeatureConfig.support(Feature.STORE_TEXTLINK_HELPTIP_IN_GLOBAL_PREF)) {
            // In the global setting an absent value defaults to 1, so the popup counts as already
            // shown; in the local file it defaults to 0, so the popup shows.
            value = Settings.System.getInt(context.getContentResolver(), PREF_GLOBAL_KEY_SETTING_SHOW_TIP, 1);
        } else {
            value = getLocalPref(context, PREF_KEY_GUIDEPOPUP_SHOWN, 0);
        }
        return value == 1;
    }
    
    private void setHelpGuideShown(Context context, boolean isShown) {
        final int value = isShown ? 1 : 0;
        if (FeatureConfig.support(Feature.STORE_TEXTLINK_HELPTIP_IN_GLOBAL_PREF)) {
            Settings.System.putInt(context.getContentResolver(), PREF_GLOBAL_KEY_SETTING_SHOW_TIP, value);
        } else {
            setLocalPref(context, PREF_KEY_GUIDEPOPUP_SHOWN, value);
        }
    }
    
    private boolean getHelpGuideChecked(Context context) {
        int value = 0;
        // The default of 1 means the checkbox starts checked.
        value = getLocalPref(context, PREF_KEY_GUIDEPOPUP_CHECKED, 1);
        return value == 1;
    }
    
    private void setHelpGuideChecked(Context context, boolean isChecked) {
        final int value = isChecked ? 1 : 0;
        setLocalPref(context, PREF_KEY_GUIDEPOPUP_CHECKED, value);
    }  
    
    private void setLocalPref(Context context, String key, int value) {
        if (context == null) {            
            return;
        }
        
        SharedPreferences pref = context.getSharedPreferences(TEXTLINK_PREFERENCE, Context.MODE_PRIVATE);
        if (pref != null) {
            SharedPreferences.Editor editor = null;
            editor = pref.edit();
            if (editor != null) {
                editor.putInt(key, value);
                // commit writes synchronously before returning.
                editor.commit();
            }
        }        
    }
    
    /**
     * Reading a missing key also writes defValue to the file, so the first read fixes the default.
     * A null context returns 0 whatever defValue is.
     */
    private int getLocalPref(Context context, String key, int defValue) {
        if (context == null) {
            return 0;
        }
        
        int retValue = 0;
        SharedPreferences pref = context.getSharedPreferences(TEXTLINK_PREFERENCE, Context.MODE_PRIVATE);
        if (pref != null && pref.contains(key)) {
            retValue = pref.getInt(key, defValue);
        } else if (pref != null && !pref.contains(key)) {
            SharedPreferences.Editor editor = pref.edit();
            if (editor != null) {
                editor.putInt(key, defValue);
                editor.commit();
            }
            retValue = defValue;
        }       
        return retValue;
    }

}
