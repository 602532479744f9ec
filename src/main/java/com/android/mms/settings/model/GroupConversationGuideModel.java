/*
 * Guide content for group conversation settings, made of a fixed title resource and a styled body
 * built from five string resources. GroupConversationPreferenceFragment passes this class name to
 * GuideActivity, which shows the guide.
 */
package com.android.mms.settings.model;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.android.mms.R;
import com.android.mms.base.guide.IGuideActivityModel;

public class GroupConversationGuideModel implements IGuideActivityModel {

    @Override
    public int getTitle() {
        return R.string.sp_pref_title_allowhelp_NORMAL;
    }

    @Override
    public CharSequence getBodyText(Context context) {
    	return getNgmGroupGuide(context);
    }
    
    // Builds the guide text from five parts, with parts 2 and 4 in bold
    private SpannableStringBuilder getNgmGroupGuide(Context context) {
        SpannableStringBuilder groupGuideSpanTextPart2 = new SpannableStringBuilder(context.getString(R.string.sp_group_guide2_MLINE_vzw_part2));
        // The bold span covers the whole part, from 0 to its length, and is copied with it when
        // the part is appended; EXCLUSIVE_EXCLUSIVE keeps the text appended after it plain.
        groupGuideSpanTextPart2.setSpan (new StyleSpan(android.graphics.Typeface.BOLD), 0, groupGuideSpanTextPart2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder groupGuideSpanTextPart4 = new SpannableStringBuilder(context.getString(R.string.sp_group_guide2_MLINE_vzw_part4));
        groupGuideSpanTextPart4.setSpan (new StyleSpan(android.graphics.Typeface.BOLD), 0, groupGuideSpanTextPart4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Final layout: part1, a blank line, bold part2, a space, part3, a blank line, bold part4,
        // a space, part5. The plain parts are joined as Strings, so they carry no spans.
        SpannableStringBuilder groupGuideSpanText = new SpannableStringBuilder(context.getString(R.string.sp_group_guide2_MLINE_vzw_part1) + "\n\n");
        groupGuideSpanText.append(groupGuideSpanTextPart2).append(" ");
        groupGuideSpanText.append(context.getString(R.string.sp_group_guide2_MLINE_vzw_part3) + "\n\n");
        groupGuideSpanText.append(groupGuideSpanTextPart4).append(" ");
        groupGuideSpanText.append(context.getString(R.string.sp_group_guide2_MLINE_vzw_part5));

        return groupGuideSpanText;
    }
}
