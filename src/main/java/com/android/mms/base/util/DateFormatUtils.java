/*
 * Formats a message timestamp for display, choosing between a time-only form and a date-only form,
 * and converts digits for several right-to-left languages. formatTimeStamp compares the
 * timestamp's year and day of year with now: the same day gives the locale's time format, and any
 * other day gives an abbreviated date with no time, showing the year only when the year differs.
 * When the profile flag is set, the date is instead rebuilt as a numeric pattern from the field
 * order and separator of the system date pattern, through getDateString, getShortDateString and
 * getFullDateString. If all of that yields an empty string, formatTimeStampWithLocaleInfo formats
 * through DateUtils and localizes digits for Arabic, Persian and Kurdish.
 */
package com.android.mms.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    /**
     * These codes are compared with Locale.getDefault().getLanguage(); Java reports Hebrew under
     * the legacy code "iw".
     */
    private static final String LANGUAGE_KURDISH = "ku";

    private static final String LANGUAGE_PERSIAN = "fa";

    private static final String LANGUAGE_ARABIC = "ar";

    private static final String LANGUAGE_HEBREW = "iw";

    private static final String LANGUAGE_CROATIAN = "hr";

    private static final String LANGUAGE_VIETNAMESE = "vi";


    /**
     * Code points of the digit zero in each script; convertArabFarsiNum adds a digit's value to
     * one of them.
     */
    private static final int UNICODE_ARABIC_INDIC_DIGIT_ZERO = '\u0660';

    private static final int UNICODE_EXTENDED_ARABIC_INDIC_DIGIT_ZERO = '\u06F0';

    private static final String SEPARATOR_DOT = ".";

    private static final String SEPARATOR_DASH = "-";

    private static final String SEPARATOR_SLASH = "/";

    private static final String DATE_FORMAT_YEAR = "yyyy";

    private static final String DATE_FORMAT_MONTH = "MM";

    private static final String DATE_FORMAT_DAY = "dd";

    private static final String STRING_INTERPOLATION = "%s";

    /**
     * Picks the first letter of each field pattern ('y', 'M', 'd') so it can be looked up in the
     * system date pattern.
     */
    private static final int DATE_FORMAT_PATTERN_START_INDEX = 0;

    public static String formatTimeStamp(Context context, long when) {
        // The public entry passes false, so the date part comes from DateUtils and not from the
        // rebuilt numeric pattern.
        return formatTimeStamp(context, when, false);
    }

    private static String formatTimeStamp(Context context, long when, boolean isCurrecntProfile) {
        final Time then = new Time();
        then.set(when);
        final Time now = new Time();
        now.setToNow();
        String dateString = null;
        String timeString = getTimeString(context, when);
        int formatFlags = 0;
        boolean onlyDate = false;
        StringBuilder dateTimeSb = new StringBuilder();
        // A message from last year gets abbreviated month, day and year; one from yesterday gets
        // month and day without the year; one from today leaves the flags at 0, so only the time
        // is shown.
        if (then.year != now.year) {
            formatFlags = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
            onlyDate = true;
        } else if (then.yearDay != now.yearDay) {
            formatFlags = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR;
            onlyDate = true;
        }
        if (formatFlags != 0) {
            if (isCurrecntProfile) {
                dateString = getDateString(context, when, onlyDate);
            } else {
                dateString = DateUtils.formatDateTime(context, when, formatFlags);
            }
        }
        if (!TextUtils.isEmpty(dateString)) {
            dateTimeSb.append(dateString);
        }
        // The time is added only for today's messages, after a space when a date string is already
        // present.
        if (!(onlyDate) && !TextUtils.isEmpty(timeString)) {
            if (dateTimeSb.toString().length() > 0) {
                dateTimeSb.append(" ");
            }
            dateTimeSb.append(timeString);
        }
        if (!TextUtils.isEmpty(dateTimeSb.toString())) {
            return dateTimeSb.toString();
        }
        // Reached only when both the date and time strings came out empty.
        return formatTimeStampWithLocaleInfo(context, when, false);
    }

    private static String getTimeString(Context context, long when) {
        DateFormat tf = android.text.format.DateFormat.getTimeFormat(context);
        String dateString = tf.format(new Date(when));
        return dateString;
    }

    private static String getDateString(Context context, long when, boolean onlyDate) {
        String dateStrng = null;
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        // The cast requires the system format to be a SimpleDateFormat so that its pattern text
        // can be read.
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) dateFormat;
        String pattern = simpleDateFormat.toPattern();
        String dateSeparator = getSeparator(pattern);
        // The positions of the first 'M', 'd' and 'y' in the system pattern give the field order;
        // for "dd.MM.yyyy" they are 3, 0 and 6.
        int month = pattern.indexOf(DATE_FORMAT_MONTH.charAt(DATE_FORMAT_PATTERN_START_INDEX));
        int day = pattern.indexOf(DATE_FORMAT_DAY.charAt(DATE_FORMAT_PATTERN_START_INDEX));
        int year = pattern.indexOf(DATE_FORMAT_YEAR.charAt(DATE_FORMAT_PATTERN_START_INDEX));
        // If any field is missing from the pattern, the method returns null and the caller adds no
        // date.
        if (month >= 0 && day >= 0 && year >= 0) {
            String formatterStr = null;
            if (onlyDate) {
                formatterStr = getShortDateString(dateSeparator, month, day);
            } else {
                formatterStr = getFullDateString(context, when, dateSeparator, month, day, year);
            }
            // The rebuilt pattern keeps the system order and separator but always uses two-digit
            // month and day and a four-digit year.
            simpleDateFormat = new SimpleDateFormat(formatterStr);
            dateStrng = simpleDateFormat.format(new Date(when));
        }
        return dateStrng;
    }

    private static String getSeparator(String pattern) {
        String dateSeparator = "";
        // The dot is checked first, then the dash, then the slash; with none of them the separator
        // is empty and the fields run together.
        if (pattern.contains(SEPARATOR_DOT)) {
            dateSeparator = SEPARATOR_DOT;
        } else if (pattern.contains(SEPARATOR_DASH)) {
            dateSeparator = SEPARATOR_DASH;
        } else if (pattern.contains(SEPARATOR_SLASH)) {
            dateSeparator = SEPARATOR_SLASH;
        }
        return dateSeparator;
    }

    private static String getFullDateString(Context context, long when, String dateSeparator, int month, int day, int year) {
        String formatter;
        // For Arabic, the system date format's rendering of the timestamp is used as is.
        if (LANGUAGE_ARABIC.equals(Locale.getDefault().getLanguage())) {
            formatter = android.text.format.DateFormat.getDateFormat(context).format(when);
        } else {
            StringBuilder tempFormatterSb = new StringBuilder();
            tempFormatterSb.append(STRING_INTERPOLATION).append(dateSeparator).append(STRING_INTERPOLATION)
                    .append(dateSeparator).append(STRING_INTERPOLATION);
            // Three positions decide six orders: year first, then month before or after day;
            // otherwise month before day decides between M-d-y and M-y-d; otherwise day leads. For
            // "MM/dd/yyyy" (0, 3, 6) the result is "MM/dd/yyyy", and for "yyyy-MM-dd" it is
            // "yyyy-MM-dd".
            if (year < month && year < day) {
                if (month < day) {
                    formatter = String.format(tempFormatterSb.toString(), DATE_FORMAT_YEAR, DATE_FORMAT_MONTH, DATE_FORMAT_DAY);
                } else {
                    formatter = String.format(tempFormatterSb.toString(), DATE_FORMAT_YEAR, DATE_FORMAT_DAY, DATE_FORMAT_MONTH);
                }
            } else if (month < day) {
                if (day < year) {
                    formatter = String.format(tempFormatterSb.toString(), DATE_FORMAT_MONTH, DATE_FORMAT_DAY, DATE_FORMAT_YEAR);
                } else {
                    formatter = String.format(tempFormatterSb.toString(), DATE_FORMAT_MONTH, DATE_FORMAT_YEAR, DATE_FORMAT_DAY);
                }
            } else {
                if (month < year) {
                    formatter = String.format(tempFormatterSb.toString(), DATE_FORMAT_DAY, DATE_FORMAT_MONTH, DATE_FORMAT_YEAR);
                } else {
                    formatter = String.format(tempFormatterSb.toString(), DATE_FORMAT_DAY, DATE_FORMAT_YEAR, DATE_FORMAT_MONTH);
                }
            }
        }
        return formatter;
    }

    private static String getShortDateString(String dateSeparator, int month, int day) {
        StringBuilder tempFormatterSb = new StringBuilder();
        tempFormatterSb.append(STRING_INTERPOLATION).append(dateSeparator).append(STRING_INTERPOLATION);
        String formatter;
        // Arabic reverses the system order: for "dd/MM/yyyy", other languages get "dd/MM" but
        // Arabic gets "MM/dd".
        if (LANGUAGE_ARABIC.equals(Locale.getDefault().getLanguage())) {
            if (month < day) {
                formatter = String.format(tempFormatterSb.toString(), DATE_FORMAT_DAY, DATE_FORMAT_MONTH);
            } else {
                formatter = String.format(tempFormatterSb.toString(), DATE_FORMAT_MONTH, DATE_FORMAT_DAY);
            }
        } else {
            if (month < day) {
                formatter = String.format(tempFormatterSb.toString(), DATE_FORMAT_MONTH, DATE_FORMAT_DAY);
            } else {
                formatter = String.format(tempFormatterSb.toString(), DATE_FORMAT_DAY, DATE_FORMAT_MONTH);
            }
        }
        return formatter;
    }

    private static String formatTimeStampWithLocaleInfo(Context context, long when, boolean isCurrecntProfile) {
        Time then = new Time();
        then.set(when);
        Time now = new Time();
        now.setToNow();
        String language = Locale.getDefault().getLanguage();
        // For these languages only the time is formatted, with digits localized, and the system
        // numeric date is added after a comma, whatever the day.
        if (LANGUAGE_ARABIC.equals(language) || LANGUAGE_PERSIAN.equals(language)
                || LANGUAGE_HEBREW.equals(language) || LANGUAGE_KURDISH.equals(language)) {
            int formatFlags;
            formatFlags = DateUtils.FORMAT_NO_NOON_MIDNIGHT | DateUtils.FORMAT_SHOW_TIME;

            // Passing the same start and end makes formatDateRange render a single instant.
            String arabFormattedWhen = DateUtils.formatDateRange(context, when, when, formatFlags);
            String currentFormatArabWhen = android.text.format.DateFormat.getDateFormat(context).format(when);
            arabFormattedWhen = (convertArabFarsiNum(arabFormattedWhen));
            return arabFormattedWhen + ", " + currentFormatArabWhen;
        } else {
            int formatFlags;
            // Vietnamese and Croatian get numeric dates, while other languages get abbreviated
            // names and a capitalized AM/PM.
            if (LANGUAGE_VIETNAMESE.equals(language) || LANGUAGE_CROATIAN.equals(language)) {
                formatFlags = DateUtils.FORMAT_NUMERIC_DATE;
            } else {
                formatFlags = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NO_NOON_MIDNIGHT
                        | DateUtils.FORMAT_CAP_AMPM;
            }
            // A different year shows year, date and time; another day this year shows date and
            // time; today shows only the time.
            if (then.year != now.year) {
                formatFlags |= DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
            } else if (then.yearDay != now.yearDay) {
                formatFlags |= DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
            } else {
                formatFlags |= DateUtils.FORMAT_SHOW_TIME;
            }
            // Forces the date even for today's messages.
            if (isCurrecntProfile == true) {
                formatFlags |= DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
            }
            return DateUtils.formatDateTime(context, when, formatFlags);
        }
    }

    private static String convertArabFarsiNum(String actualStr) {
        int check = 0;
        int numericStartPosition;
        // The output array has the input's length and is filled position by position.
        char[] arabFarsiCharArr = new char[actualStr.length()];
        final String language = Locale.getDefault().getLanguage();
        if (LANGUAGE_ARABIC.equals(language) || LANGUAGE_KURDISH.equals(language) || LANGUAGE_PERSIAN.equals(language)) {
            numericStartPosition = UNICODE_ARABIC_INDIC_DIGIT_ZERO;
            if (LANGUAGE_PERSIAN.equals(language)) {
                numericStartPosition = UNICODE_EXTENDED_ARABIC_INDIC_DIGIT_ZERO;
            }
            for (int i = 0; i < actualStr.length(); i++) {
                // Character.digit returns 0 to 9 for any Unicode decimal digit and -1 for anything
                // else, so letters and punctuation are copied unchanged.
                check = Character.digit(actualStr.charAt(i), 10);
                if (check >= 0 && check <= 9) {
                    // For Persian, '7' becomes the extended zero plus 7; for Arabic and Kurdish it
                    // becomes the Arabic-Indic zero plus 7.
                    arabFarsiCharArr[i] = new Character((char) (numericStartPosition + check));
                } else {
                    arabFarsiCharArr[i] = new Character(actualStr.charAt(i));
                }
            }
        } else if (LANGUAGE_HEBREW.equals(language)) {
            // Hebrew keeps Western digits and is copied as is.
            for (int i = 0; i < actualStr.length(); i++) {
                arabFarsiCharArr[i] = new Character(actualStr.charAt(i));
            }
        }
        // trim removes any leading or trailing whitespace from the converted text.
        return new String(arabFarsiCharArr).trim();
    }
}
