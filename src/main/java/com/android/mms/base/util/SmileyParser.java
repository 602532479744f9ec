/*
 * Builds, once per process, a map from each smiley text to its icon and one alternation regex of
 * all the texts. applySmileySpans runs that regex over a message and lays an ImageSpan over each
 * match, leaving the characters in place. The single instance keeps the application context rather
 * than the caller's.
 */
package com.android.mms.base.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.android.mms.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the smiley texts of a message as their icons. The texts are R.array.default_smiley_texts,
 * the icons SMILEY_ICONS in the same order.
 */
public class SmileyParser {
    /**
     * These are paired by index with the string array, so a new smiley needs its text and its icon
     * at the same position in both.
     */
    private static final int[] SMILEY_ICONS = {
        R.drawable.emo_im_angel,
        R.drawable.emo_im_cool,
        R.drawable.emo_im_crying,
        R.drawable.emo_im_embarrassed,
        R.drawable.emo_im_foot_in_mouth,
        R.drawable.emo_im_happy,
        R.drawable.emo_im_heart,
        R.drawable.emo_im_kissing,
        R.drawable.emo_im_laughing,
        R.drawable.emo_im_lips_are_sealed,
        R.drawable.emo_im_mad,
        R.drawable.emo_im_money_mouth,
        R.drawable.emo_im_pokerface,
        R.drawable.emo_im_sad,
        R.drawable.emo_im_smirk,
        R.drawable.emo_im_surprised,
        R.drawable.emo_im_tongue_sticking_out,
        R.drawable.emo_im_undecided,
        R.drawable.emo_im_winking,
        R.drawable.emo_im_wtf,
        R.drawable.emo_im_yelling,
    };

    private static SmileyParser sInstance;

    private final Context mContext;
    private final HashMap<String, Integer> mIcons = new HashMap<String, Integer>();
    private final Pattern mPattern;

    public static SmileyParser getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SmileyParser(context.getApplicationContext());
        }
        return sInstance;
    }

    private SmileyParser(Context context) {
        mContext = context;
        String[] texts = context.getResources().getStringArray(R.array.default_smiley_texts);
        for (int i = 0; i < texts.length; i++) {
            // A text listed twice keeps the icon of its later position, because put replaces the
            // earlier entry.
            mIcons.put(texts[i], SMILEY_ICONS[i]);
        }
        // Longer texts first, so that "O:-)" is found whole rather than as ":-)".
        String[] sorted = texts.clone();
        // The texts are sorted by descending length. Texts of equal length keep their array order,
        // because Arrays.sort on objects is stable.
        Arrays.sort(sorted, (a, b) -> b.length() - a.length());
        StringBuilder regex = new StringBuilder();
        for (String text : sorted) {
            // Pattern.quote makes characters such as ( ) and | match literally, so ":-(" is not
            // read as an open group.
            regex.append(regex.length() == 0 ? "" : "|").append(Pattern.quote(text));
        }
        mPattern = Pattern.compile(regex.toString());
    }

    /**
     * The text with each smiley text shown as its icon; null for a null text.
     */
    public CharSequence applySmileySpans(String text) {
        if (text == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = mPattern.matcher(text);
        // find resumes after each match, so matches never overlap and ":-):-)" gets two spans.
        // Every match is one of the map's keys, so get always finds an icon.
        while (matcher.find()) {
            builder.setSpan(new ImageSpan(mContext, mIcons.get(matcher.group())),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
