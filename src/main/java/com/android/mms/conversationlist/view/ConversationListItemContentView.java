package com.android.mms.conversationlist.view;

import android.content.Context;
import android.emoji.EmojiFactory;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.conversationlist.IConversationListItemContentView;

import java.util.EnumSet;
import java.util.Set;

/**
 * Paint the content of ConversationListItemView
 * No knowledge of database cursor etc.  Just paint the information given by ConversationListItemView
 */
public class ConversationListItemContentView extends View
        implements IConversationListItemContentView {
    // Statically initialized once and used by all items when drawing vendor specified emoji
    final static EmojiFactory EMOJI_FACTORY = EmojiFactory.newAvailableInstance();
    /**
     * These stay -1 when no emoji factory is available. Code points reaching the range check are
     * at least 0xD800, so the factory is then never called.
     */
    static int MIN_EMOJI = -1;
    static int MAX_EMOJI = -1;
    // Minimum and Max Emoji char
    private static final int MIN_EMOJI_CHAR = 0xd800;
    /**
     * Bounds of the UTF-16 high-surrogate range. Only a char in [0xD800, 0xDC00) can start a
     * supplementary code point, so other chars are rejected without a lookup.
     */
    private static final int MAX_EMOJI_CHAR = 0xdc00;
    // Whether vendor specific emoji bitmaps are drawn
    private static final boolean DRAW_VENDOR_SPECIFIC_EMOJI;

    static {
        // Get the Minimum and Maximum emoji values
        if (EMOJI_FACTORY != null) {
            MIN_EMOJI = EMOJI_FACTORY.getMinimumAndroidPua();
            MAX_EMOJI = EMOJI_FACTORY.getMaximumAndroidPua();
        }
        // Read once per process; every item draws names and summaries the same way.
        DRAW_VENDOR_SPECIFIC_EMOJI = FeatureConfig.support(Feature.VENDOR_SPECIFIC_EMOJI);
    }

    // Contains the paint data for shape drawing
    private final Paint mPaint = new Paint();
    // Contains the paint data for text field drawing
    private final TextPaint mTextPaint = new TextPaint();
    /* mTextPaint configuration */
    private Set<FontType> mFontStyle;
    /**
     * Shared scratch state: each draw* method sets mFontStyle and mFontSize just before calling
     * drawText. A new caller must set both, or it inherits the previous item's style.
     */
    private int mFontSize;
    /**
     * Per-instance sizes for names and summary. They stay 0 until setFontNormal/setFontSmall are
     * called, unlike the counter and date, which use the static sizes.
     */
    private int mFontNormal;
    private int mFontSmall;

    /* Whether the static resources are initialized or not */
    private static boolean sIntialized;
    /* Initialized static resources */
    private static int sFontNormal;
    private static int sFontSmall;
    private static int sSmallIconSize;
    private static int sSmallIconPairOfPaddings;
    private static int sSmallIconPadding;
    private static int sSummaryFontColor;
    private static int sNormalFontColor;
    private static int sMessageCountFontColor;
    private static int sTextMargin;
    private static int sTextPairOfMargins;
    private static Drawable sVerifiedMessageIcon;
    private static Drawable sDraftIcon;
    private static Drawable sAttachIcon;
    private static Drawable sSendingIcon;
    private static Drawable sReservedMessageIcon;
    private static Drawable sErrorIcon;
    private static Drawable sHighPriorityIcon;
    private static Drawable sRcsAlertOffIcon;
    private static Drawable sRcsIcon;
    private static Drawable sCountIcon;

    /* Text Ellipsis */
    private static final String TEXT_ELLIPSIS = "...";

    /* Raw data */
    private String mName;
    private String mFormattedDate;
    private String mSummary;
    private String mMessageCounter;
    private boolean mHasHighPriority;
    private boolean mHasFailed;
    private boolean mHasSending;
    private boolean mHasAttachment;
    private boolean mHasDraft;
    private boolean mHasScheduled; // defined for scheduled message icon.
    private boolean mHasUnreadMessage;
    private boolean mIsVerifiedMessage;
    private boolean mIsAlertOn;
    private boolean mIsGroupChat;
    /* Context and canvas size */
    private Context mContext;
    private int mCanvasWidth;
    private boolean mIsLayoutRtl;

    /**
     * Construction
     * @param context
     * @param attrs
     */
    public ConversationListItemContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        initializeDefaultValues();

        this.mPaint.setAntiAlias(true);
        this.mTextPaint.setAntiAlias(true);
    }

    /**
     * Initialize static resources below
     * - Font sizes
     * - Status icons
     * - Icon sizes
     */
    private void initializeDefaultValues() {
        // Static resources are loaded only by the first view constructed in the process. Later
        // views reuse them even if their Context would resolve different values.
        if (!sIntialized) {
            final ConversationListItemViewResource resource =
                ConversationListItemViewResource.getInstance(mContext);

            sFontNormal = resource.getFontNormal();
            sFontSmall = resource.getFontSmall();
            sSmallIconSize = resource.getSmallIconSize();
            sSmallIconPairOfPaddings = resource.getSmallIconPairOfPaddings();
            sSmallIconPadding = resource.getSmallIconPadding();
            sSummaryFontColor = resource.getSummaryFontColor();
            sMessageCountFontColor = resource.getMessageCountFontColor();
            sNormalFontColor = resource.getNormalFontColor();
            sTextPairOfMargins = resource.getTextPairOfMargins();
            sTextMargin = resource.getTextMargin();
            sDraftIcon = resource.getDraftIcon();
            sAttachIcon = resource.getAttachIcon();
            sSendingIcon = resource.getSendingIcon();
            sReservedMessageIcon = resource.getReservedMessageIcon();
            sErrorIcon = resource.getErrorIcon();
            sHighPriorityIcon = resource.getHighPriorityIcon();
            sRcsAlertOffIcon = resource.getRcsAlertOffIcon();
            sRcsIcon = resource.getRcsIcon();
            sVerifiedMessageIcon = resource.getVerifiedMessageIcon();
            sCountIcon = resource.getCountIcon();
            sIntialized = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Calculate the Canvas Height such as the height of ListItem
        final int listItemHeight = canvas.getHeight();
        // Calculate the Canvas Width such as the width of ListItem
        mCanvasWidth = canvas.getWidth();

        // Cached for the whole draw pass; the offset helpers read it instead of taking it as a
        // parameter.
        mIsLayoutRtl = isLayoutRtl();

        // Declare the start position of draw icons based on language type
        // If current language is LTR (Left-to-Right) such as English:
        //    |(0)                     Canvas Width                     |(Canvas Width)
        //    |                                                         |
        // If current language is RTL (Right-to-Left) such as Arabic:
        //    (Canvas Width)                      Canvas Width                     (0)|
        //    |                                                                     |
        int startX = 0;
        // Declare the end position of draw texts based on language type
        // The end position is the opposite of start position
        int endX = 0;
        // LTR: forward icons grow right from 0 and end-side icons grow left from the width. RTL:
        // the two edges swap.
        if (mIsLayoutRtl) {
            startX = mCanvasWidth;
        } else {
            endX = mCanvasWidth;
        }
        // Calculate half of height of ListItem for top part
        final int firstLineHeight = listItemHeight / 2;
        // The Bottom of ListItem (ListItem height)
        // Draw the items on the top
        drawFirstLine(canvas, startX, endX, firstLineHeight);
        // Draw the items on the bottom
        drawSecondLine(canvas, startX, endX, listItemHeight);
    }

    /**
     * The call order is the placement order. The RCS and verified icons run forward from startX.
     * The counter sits at the outer end edge, then status, failed, priority and alert-off move
     * inward. The names get whatever span is left, so reordering these calls moves icons.
     */
    private void drawFirstLine(Canvas canvas, int startX, int endX, int bottom) {
        // Draw the RCS icon
        startX += drawRcsIcon(canvas, startX, bottom);
        // Draw the Verified icon
        startX += drawVerifiedIcon(canvas, startX, bottom);
        // Draw the new Message counter icon
        endX += drawMessageCounterIcon(canvas, endX, bottom);
        // Draw the Status icon
        endX += drawStatusIcon(canvas, endX, bottom);
        // Draw the Failed icon
        endX += drawFailedIcon(canvas, endX, bottom);
        // Draw the Priority icon
        endX += drawPriorityIcon(canvas, endX, bottom);
        // Draw the alert-off icon
        endX += drawAlertOffIcon(canvas, endX, bottom);
        // Draw the Names text
        drawNamesText(canvas, startX, endX, bottom);
    }

    /**
     * The date is measured and placed at the end edge first. Its signed offset moves endX inward,
     * then the draft/attach icon, and the summary fills the remainder.
     */
    private void drawSecondLine(Canvas canvas, int startX, int endX, int bottom) {
        // Draw the Date text
        endX += drawDateText(canvas, endX, startX, bottom);
        // Draw the Attachment icon
        endX += drawDraftOrAttachIcon(canvas, endX, bottom);
        // Draw the Summary text
        drawSummaryText(canvas, startX, endX, bottom);
    }

    private int drawVerifiedIcon(Canvas canvas, int startX, int bottom) {
        // Drawing verify message icon only if current message is verified
        final Drawable drawable =  mIsVerifiedMessage ? sVerifiedMessageIcon : null;
        // Return the width of verified icon and padding
        return drawFixedSizeIcon(canvas, startX, bottom, drawable, true, true);
    }

    private int drawFixedSizeIcon(Canvas canvas, int startX, int bottom, Drawable drawable,
            boolean firstLine, boolean forwardDraw) {
        return drawIcon(canvas, startX, bottom,
                drawable, sSmallIconSize, sSmallIconSize, firstLine, forwardDraw);
    }

    /**
     * Returns the signed displacement to add to the running x so the next item lands beside this
     * one, or 0 when there is no drawable. Example LTR, size 24, padding 4, forward from 0: drawn
     * 0..24, returns 24. The next one from 24 is drawn 28..52 and returns 28.
     */
    private int drawIcon(Canvas canvas, int startX, int bottom,
            Drawable drawable, int drawWidth, int drawHeight, boolean firstLine,
            boolean forwardDraw) {
        if (drawable == null) {
            return 0;
        }

        final int offsetXBeforeDraw = calculateOffsetXBeforeDrawIcon(startX, drawWidth, forwardDraw);
        final int drawLeft = startX + offsetXBeforeDraw;
        final int drawRight = drawLeft + drawWidth;

        final int offsetYBeforeDraw = calculateOffsetYBeforeDrawIcon(drawHeight, firstLine);
        final int drawTop = bottom - offsetYBeforeDraw;
        final int drawBottom = drawTop + drawHeight;

        drawable.setBounds(drawLeft, drawTop, drawRight, drawBottom);
        drawable.draw(canvas);
        return calculateOffsetXAfterDrawIcon(offsetXBeforeDraw, drawWidth, forwardDraw);
    }

    /**
     * Forward in LTR and backward in RTL advance the cursor past the icon. In the other two cases
     * the left-shift from the pre-draw offset is already the displacement. Example LTR backward
     * from 720: offset -24, returns -24.
     */
    private int calculateOffsetXAfterDrawIcon(int offsetXBeforeDraw, int drawWidth,
            boolean forwardDraw) {
        int offsetXAfterDraw = offsetXBeforeDraw;
        if (forwardDraw) { // draw from left to right
            if (!mIsLayoutRtl) {
                offsetXAfterDraw += drawWidth;
            }
        } else { // draw from right to left
            if (mIsLayoutRtl) {
                offsetXAfterDraw += drawWidth;
            }
        }
        return offsetXAfterDraw;
    }

    /**
     * First-line icons rest their bottom on the line bottom; second-line icons are raised by one
     * pair of margins.
     */
    private int calculateOffsetYBeforeDrawIcon(int drawHeight, boolean firstLine) {
        int offsetYBeforeDraw = drawHeight;
        // if top part, no offset here; otherwise, get bottom offset
        if (!firstLine) {
            offsetYBeforeDraw += sTextPairOfMargins;
        }
        return offsetYBeforeDraw;
    }

    /**
     * The padding is skipped when startX equals the edge the pass started from: 0 going forward,
     * the canvas width going backward. Each side's first item is therefore flush with the edge.
     */
    private int calculateOffsetXBeforeDrawIcon(int startX, int drawWidth,
            boolean forwardDraw) {
        int offsetXBeforeDraw = 0;
        if (forwardDraw) { // draw from left to right
            if (mIsLayoutRtl) {
                // startX is drawRight, move drawLeft left by the width of icon adjusting the gap
                offsetXBeforeDraw -= drawWidth;
                if (startX != 0) { // not the first drawing item
                    offsetXBeforeDraw -= sSmallIconPadding;
                }
            } else {
                if (startX != 0) { // not the first drawing item
                    offsetXBeforeDraw += sSmallIconPadding;
                }
            }

        } else { // draw from right to left
            if (mIsLayoutRtl) {
                offsetXBeforeDraw += sSmallIconPadding;
            } else {
                // startX is drawRight, move drawRight left by the width of icon adjusting the gap
                offsetXBeforeDraw -= drawWidth;
                if (startX != mCanvasWidth) { // not the first drawing item
                    offsetXBeforeDraw -= sSmallIconPadding;
                }
            }
        }
        return offsetXBeforeDraw;
    }

    private int drawMessageCounterIcon(Canvas canvas, int startX, int bottom) {
        int newMessageCounterIconWidth = 0;
        // The badge is drawn for unread conversations even when mMessageCounter is null, and for
        // read ones that have counter text.
        if (mHasUnreadMessage || mMessageCounter != null) {
            if (mHasUnreadMessage) {
                mFontStyle = EnumSet.of(FontType.FONT_STYLE_BOLD,
                        FontType.FONT_COLOR_NEW_MESSAGE_COUNTER_ICON);
            } else {
                mFontStyle = EnumSet.of(FontType.FONT_STYLE_NORMAL,
                        FontType.FONT_COLOR_NORMAL);
            }
            // Declare Font size
            mFontSize = sFontNormal;
            // Set the font size into text paint
            mTextPaint.setTextSize(mFontSize);
            // Calculate new message counter font measure width
            final String counterText = mMessageCounter != null ? mMessageCounter : "";
            final int counterFontMearsureWidth =
                    (int) mTextPaint.measureText(counterText);
            // Calculate the new message counter icon width
            final int newMessageCounterIconWidth2 =
                    counterFontMearsureWidth + sSmallIconPairOfPaddings;
            // Calculate the new message counter icon height
            final int newMessageCounterIconHeight = sFontNormal + sTextPairOfMargins;
            // Declare the end position of new message counter
            final int endX = mIsLayoutRtl ? (startX - newMessageCounterIconWidth2)
                    : (startX + newMessageCounterIconWidth2);
            // Draw counter background
            newMessageCounterIconWidth = drawIcon(canvas, startX, bottom + sTextMargin ,
                    sCountIcon, newMessageCounterIconWidth2, newMessageCounterIconHeight,
                    true, false);
            // Draw counter text number
            drawText(canvas, counterText, startX, endX, bottom + sTextMargin ,
                    false, false, true, false, false);
        }
        return newMessageCounterIconWidth;
    }

    private int drawStatusIcon(Canvas canvas, int startX, int bottom) {
        final int msgListStatus = getMessageListStatus();
        int statusIconWidth = 0;
        // Unread conversations always report status 0 (see getMessageListStatus), so
        // sending/reserved icons are hidden while unread messages exist.
        if (msgListStatus == 4) { // sending message
            statusIconWidth = drawFixedSizeIcon(canvas, startX, bottom,
                    sSendingIcon, true, false);
        } else if (msgListStatus == 1) { // reserved message
            statusIconWidth = drawFixedSizeIcon(canvas, startX, bottom,
                    sReservedMessageIcon, true, false);
        }
        return statusIconWidth;
    }

    private int drawFailedIcon(Canvas canvas, int startX, int bottom) {
        Drawable drawable = null;
        if (mHasFailed) {
            drawable = sErrorIcon;
        }
        return drawFixedSizeIcon(canvas, startX, bottom, drawable, true, false);
    }

    private int drawPriorityIcon(Canvas canvas, int startX, int bottom) {
        Drawable drawable = null;
        if (mHasHighPriority) {
            drawable = sHighPriorityIcon;
        }
        return drawFixedSizeIcon(canvas, startX, bottom, drawable, true, false);
    }

    private int drawAlertOffIcon(Canvas canvas, int startX, int bottom) {

        Drawable drawable = null;
        // Drawn whenever alerts are off, and clearView sets mIsAlertOn to false. A cleared view
        // shows this icon until setIsAlertOn(true).
        if (!mIsAlertOn) {
            drawable = sRcsAlertOffIcon;
        }
        return drawFixedSizeIcon(canvas, startX, bottom, drawable, true, false);

    }

    private int drawRcsIcon(Canvas canvas, int startX, int bottom) {
        Drawable drawable = null;

        if (mIsGroupChat) {
            drawable = sRcsIcon;
        }
        return drawFixedSizeIcon(canvas, startX, bottom, drawable, true, true);

    }

    private void drawNamesText(Canvas canvas, int startX, int endX, int bottom) {
        if (TextUtils.isEmpty(mName)) {
            return;
        }
        mFontStyle = EnumSet.of(
                mHasUnreadMessage ? FontType.FONT_STYLE_BOLD : FontType.FONT_STYLE_NORMAL,
                FontType.FONT_COLOR_NORMAL);

        // Declare font size
        mFontSize = mFontNormal;
        // Pulls the names' end back by one padding so text does not touch the nearest end-side
        // icon.
        final int endX2 = mIsLayoutRtl ? endX + sSmallIconPadding : endX - sSmallIconPadding;
        drawText(canvas, mName, startX, endX2, bottom,
                false, DRAW_VENDOR_SPECIFIC_EMOJI, true, true, true);
    }

    private int drawDateText(Canvas canvas, int startX, int endX, int bottom) {
        mFontStyle = EnumSet.of(FontType.FONT_STYLE_NORMAL,
                FontType.FONT_COLOR_SUMMARY);
        // Declare font size
        mFontSize = sFontSmall;
        // Only the date is measured (useMeasuredTextWidth); the other texts take the space left
        // between edges.
        return drawText(canvas, mFormattedDate, startX, endX, bottom,
                true, false, false, false, false);
    }

    private void drawSummaryText(Canvas canvas, int startX, int endX, int bottom) {
        mFontStyle = EnumSet.of(
                mHasUnreadMessage ? FontType.FONT_STYLE_BOLD : FontType.FONT_STYLE_NORMAL,
                FontType.FONT_COLOR_SUMMARY);
        // Declare font size
        mFontSize = mFontSmall;
        final int endX2 = mIsLayoutRtl ? endX + sSmallIconPadding : endX - sSmallIconPadding;
        drawText(canvas, mSummary, startX, endX2, bottom,
                false, DRAW_VENDOR_SPECIFIC_EMOJI, false, true, true);
    }

    private int drawDraftOrAttachIcon(Canvas canvas, int startX, int bottom) {

        if (mHasDraft) {
            return drawFixedSizeIcon(canvas, startX, bottom, sDraftIcon,
                    false, false);
        } else if (mHasAttachment) {
            return drawFixedSizeIcon(canvas, startX, bottom, sAttachIcon,
                    false, false);
        }
        return 0;
    }

    /**
     * Size, style and then alignment are applied on every call because mTextPaint is reused across
     * all texts. The alignment set here overrides any alignment left by applyFontStyle. Returns
     * the signed x offset before drawing, which only the backward-drawn date uses.
     */
    private int drawText(Canvas canvas, String drawText, int startX, int endX,
            int bottom, boolean useMeasuredTextWidth, boolean drawVendorSpecifiedEmoji,
            boolean firstLine, boolean forwardDraw, boolean needEllipsis) {
        // Set the font size into text paint
        mTextPaint.setTextSize(mFontSize);
        // Apply Text style to TextPaint Object
        applyFontStyle(mFontStyle);
        // Set text align to alignRight for RTL
        mTextPaint.setTextAlign(mIsLayoutRtl ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // Declare the maximum width of each text item
        final int textWidth = measureTextWidth(drawText, startX, endX, useMeasuredTextWidth);
        // Set X Offset of Text
        final int offsetXBeforeDraw = getTextOffsetX(startX, textWidth, forwardDraw);
        // Draw Text and return the text offset of X
        // Set the start position of drawing
        final int drawX = startX + offsetXBeforeDraw;
        final int drawY = bottom + getTextOffsetY(firstLine);
        final String truncText = getEllipsizedText(drawText, textWidth, needEllipsis, firstLine);
        if (drawVendorSpecifiedEmoji) {
            drawVendorSpecificEmoji(canvas, truncText, drawX, drawY, textWidth);
        } else {
            canvas.drawText(truncText, drawX, drawY, mTextPaint);
        }
        return offsetXBeforeDraw;
    }

    private int measureTextWidth(String drawText, int startX, int endX,
            boolean useMeasuredWidth) {
        int textWidth = 0;
        // The span form is edge-to-edge minus one padding and is not clamped, so crowded icons can
        // make it zero or negative.
        if (useMeasuredWidth) {
            textWidth = (int) mTextPaint.measureText(drawText);
        } else {
            if (mIsLayoutRtl) {
                textWidth = startX - endX - sSmallIconPadding;
            } else {
                textWidth = endX - startX - sSmallIconPadding;
            }
        }
        return textWidth;
    }

    private String getEllipsizedText(String drawText, int textWidth,
            boolean needEllipsis, boolean firstLine) {
        String truncText = drawText;
        if (needEllipsis) {
            // Names are truncated at the start, keeping their tail. The summary is truncated at
            // the end.
            if (firstLine) {
                final CharSequence truncTextWithStartEllipsize = TextUtils.ellipsize(
                        drawText, mTextPaint, textWidth, TextUtils.TruncateAt.START);
                truncText = truncTextWithStartEllipsize.toString();
            } else {
                final CharSequence truncTextWithEndEllipsize = TextUtils.ellipsize(
                        drawText, mTextPaint, textWidth, TextUtils.TruncateAt.END);
                truncText = truncTextWithEndEllipsize.toString();
            }
        }
        return truncText;
    }

    /**
     * First-line baselines sit one pair of margins above the line bottom, second-line baselines
     * two pairs. Example margins 6, height 100: first baseline 44, second 88.
     */
    private int getTextOffsetY(boolean firstLine) {
        int offsetY = 0;
        offsetY -= sTextPairOfMargins;
        if (!firstLine) {
            offsetY -= sTextPairOfMargins;
        }
        return offsetY;
    }

    private int getTextOffsetX(int startX, int textWidth, boolean forwardDraw) {
        int offsetX = 0;
        if (forwardDraw) { // draw from left to right
            if (mIsLayoutRtl) {
                // startX is drawRight
                if (startX != 0) { // not the first drawing
                    offsetX -= sSmallIconPadding;
                }
            } else {
                // startX is drawLeft
                if (startX != 0) { // not the first drawing
                    offsetX += sSmallIconPadding;
                }
            }
        } else { // draw from right to left
            // RTL with right alignment: the x passed to drawText is the text's right edge, so it
            // moves right by the text width.
            if (mIsLayoutRtl) {
                // startX is drawLeft
                offsetX = textWidth;
                if (startX != mCanvasWidth) { // not the first drawing
                    offsetX += sSmallIconPadding;
                }
            } else {
                // startX is drawRight
                offsetX -= textWidth;
                if (startX != mCanvasWidth) { // not the first drawing
                    offsetX -= sSmallIconPadding;
                }
            }
        }
        return offsetX;
    }


    private enum FontType {
        FONT_STYLE_NORMAL,
        FONT_STYLE_BOLD,
        FONT_COLOR_NORMAL,
        FONT_COLOR_SUMMARY,
        FONT_COLOR_NEW_MESSAGE_COUNTER_ICON
    }

    private void applyFontStyle(Set<FontType> fontStyle) {
        // EnumSet iterates in declaration order, so typeface entries apply before colour entries.
        for (FontType type : fontStyle) {
            switch (type) {
            case FONT_STYLE_NORMAL:
                mTextPaint.setTypeface(Typeface.DEFAULT);
                break;
            case FONT_STYLE_BOLD:
                mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case FONT_COLOR_NORMAL:
                mTextPaint.setColor(sNormalFontColor);
                break;
            case FONT_COLOR_SUMMARY:
                mTextPaint.setColor(sSummaryFontColor);
                break;
            case FONT_COLOR_NEW_MESSAGE_COUNTER_ICON:
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setColor(sMessageCountFontColor);
                break;
            default:
                // Reached only if a FontType constant is added without a case here.
                throw new IllegalStateException("Should set Font Style");
            }
        }
    }

    /**
     * Status for the status icon: 0 for none (also when there are unread messages),
     * 4 for a sending message, 1 for a reserved message.
     */
    private int getMessageListStatus() {
        int status = 0;
        // Priority: unread wins, then sending, then scheduled.
        if ((mHasUnreadMessage || mHasSending || mHasScheduled)) {
            if (mHasUnreadMessage) {
                status = 0;
            } else if (mHasSending) {
                status = 4;
            } else if (mHasScheduled) {
                status = 1;
            }
        }
        return status;
    }

    /**
     * Returns the vendor specific emoji bitmap for the character at the given index.
     * @param emojiChar - character array containing the text.
     * @param index - current index.
     * @return corresponding Bitmap, or null if there is none.
     */
    private Bitmap getVendorSpecificEmojiBitmap(char[] emojiChar, int index) {
        Bitmap emojiBmp = null;
        int codept = emojiChar[index];
        if (codept < MIN_EMOJI_CHAR || codept >= MAX_EMOJI_CHAR) {
            return emojiBmp;
        }
        // codePointAt combines a valid surrogate pair into one code point. An unpaired high
        // surrogate comes back as itself, which is outside any factory range.
        codept = Character.codePointAt(emojiChar, index);
        if (codept >= MIN_EMOJI && codept <= MAX_EMOJI) {
            emojiBmp = EMOJI_FACTORY.getBitmapFromAndroidPua(codept);
        }
        return emojiBmp;
    }

    /**
     * Draws text with inline emoji bitmaps. Plain chars are buffered from startOfWaitingText and
     * flushed just before each emoji. Whenever the next piece would cross the reserved "..." area,
     * "..." is drawn and drawing stops. An empty string draws nothing.
     */
    private void drawVendorSpecificEmoji(
            Canvas canvas, String originalText, int startX, int startY, int maxWidth) {
        int currentX = startX;
        char[] textCharArray = originalText.toCharArray();
        Rect dst = new Rect();
        int startOfWaitingText = 0;
        int emojiWidth = 0;
        Bitmap emojiBitmap = null;
        // Limit that leaves room for a trailing "..."; it is compared against currentX.
        float listItemWidthWithoutDotDotDot =
                (mIsLayoutRtl ? startX : startX + maxWidth)
                        - mTextPaint.measureText(TEXT_ELLIPSIS);

        // RTL callers pass the right edge, so drawing starts maxWidth to the left of it.
        if (mIsLayoutRtl) {
            currentX -= maxWidth;
        }

        int metric_ascent = (int)mTextPaint.ascent();
        int i;
        for (i = 0; i < textCharArray.length; i++) {
            emojiBitmap = getVendorSpecificEmojiBitmap(textCharArray, i);

            // Too many emojis to be shown.
            if (currentX > listItemWidthWithoutDotDotDot) {
                canvas.drawText(
                        TEXT_ELLIPSIS,
                        currentX,
                        startY,
                        mTextPaint);
                break;
            }

            if (emojiBitmap == null) {
                // With no emoji bitmap at the last char, the whole pending tail is flushed in one
                // call. Its width is reduced by the emoji width already used, and it is ellipsized
                // at the end. A string without emoji is drawn by this branch alone.
                if (i == textCharArray.length - 1) { // text ends
                    // draw remaining text and ellipsize the text
                    String remainingText = new String(textCharArray, startOfWaitingText,
                        textCharArray.length - startOfWaitingText);
                    CharSequence truncatedText = TextUtils.ellipsize(
                            remainingText, mTextPaint, maxWidth - emojiWidth,
                                TextUtils.TruncateAt.END);
                    canvas.drawText(
                            truncatedText.toString(), currentX, startY, mTextPaint);
                    break;
                } else { // currently not drawing emoji text
                    continue;
                }
            }

            // emojiBitmap != null: scale the bitmap to the text ascent
            float bitmap_height = emojiBitmap.getHeight();
            // The ascent is negative, so the scale is positive. Example: ascent -30 with a 60x60
            // bitmap gives scale 0.5 and width 30.
            float bitmap_scale = -metric_ascent / bitmap_height;
            int bitmap_width = (int)(emojiBitmap.getWidth() * bitmap_scale);

            // Flush the plain text waiting before this emoji, unless the emoji directly follows
            // the previous one.
            if (startOfWaitingText != i) {
                float currentXWidthOfWaitingText = currentX + mTextPaint.measureText(
                        textCharArray, startOfWaitingText, i - startOfWaitingText);
                if (currentX + bitmap_width > listItemWidthWithoutDotDotDot) {
                    // next unicode cannot be drawn
                    canvas.drawText(
                            TEXT_ELLIPSIS,
                            currentX,
                            startY,
                            mTextPaint);
                    break;
                } else if (currentXWidthOfWaitingText > listItemWidthWithoutDotDotDot) {
                    // next unicode can be drawn and still possible waiting text
                    CharSequence truncatedText = TextUtils.ellipsize(
                            new String(textCharArray, startOfWaitingText,
                                    textCharArray.length - startOfWaitingText), mTextPaint,
                                            maxWidth - emojiWidth, TextUtils.TruncateAt.END);
                    canvas.drawText(
                            truncatedText.toString(),
                            currentX,
                            startY,
                            mTextPaint);
                    break;
                } else {
                    canvas.drawText(
                            textCharArray,
                            startOfWaitingText,
                            i - startOfWaitingText,
                            currentX,
                            startY,
                            mTextPaint);
                    currentX += mTextPaint.measureText(textCharArray, startOfWaitingText, i
                            - startOfWaitingText);
                }
            } // before this, start of currently-drawn-emoji-char == end of waiting text

            if (currentX > listItemWidthWithoutDotDotDot) { // already too many emojis to be shown
                canvas.drawText(
                        TEXT_ELLIPSIS,
                        currentX,
                        startY,
                        mTextPaint);
                break;
            }

            // currentX is ok to draw one emoji
            if (currentX + bitmap_width > listItemWidthWithoutDotDotDot) {
                // no enough space to draw one emoji
                canvas.drawText(
                        TEXT_ELLIPSIS,
                        currentX,
                        startY,
                        mTextPaint);
                break;
            }

            // The bitmap spans from the ascent line down to the baseline, matching the text
            // height.
            dst.set(currentX, startY + metric_ascent, currentX + bitmap_width, startY);
            canvas.drawBitmap(emojiBitmap, null, dst, mTextPaint);
            // emojiWidth is what later ellipsizing subtracts from maxWidth for the remaining text.
            emojiWidth += bitmap_width;
            currentX += bitmap_width;

            // Go to the index for the next emoji data.
            startOfWaitingText = ++i + 1;
        }
    }

    // -----------------------------------------------------------
    //  Interface Implementation.
    // -----------------------------------------------------------

    @Override
    public void setFontNormal(int fontNormal) {
        this.mFontNormal = fontNormal;
    }

    @Override
    public void setFontSmall(int fontSmall) {
        this.mFontSmall = fontSmall;
    }

    @Override
    public void setFormattedDate(String formattedDate) {
        this.mFormattedDate = formattedDate;
    }

    @Override
    public void setVerifiedMessage(boolean isverified) {
        mIsVerifiedMessage = isverified;
    }

    @Override
    public void setMessageCounterText(String messageCounter) {
        this.mMessageCounter = messageCounter;
    }

    /**
     * Does not invalidate; callers batching setters must invalidate themselves.
     */
    @Override
    public void setName(String names) {
        setName(names, false);
    }

    @Override
    public void setSummary(String summary) {
        this.mSummary = summary;
    }

    @Override
    public void setHasUnreadMessage(boolean hasUnreadMessage) {
        this.mHasUnreadMessage = hasUnreadMessage;
    }

    @Override
    public void setHasHighPriority(boolean hasHighPriority) {
        this.mHasHighPriority = hasHighPriority;
    }

    @Override
    public void setHasFailed(boolean hasFailed) {
        this.mHasFailed = hasFailed;
    }

    @Override
    public void setHasSending(boolean hasSending) {
        this.mHasSending = hasSending;
    }

    @Override
    public void setHasAttachment(boolean hasAttachment) {
        this.mHasAttachment = hasAttachment;
    }

    @Override
    public void setHasDraft(boolean hasDraft) {
        this.mHasDraft = hasDraft;
    }

    @Override
    public void setHasScheduled(boolean hasScheduled) {
        this.mHasScheduled = hasScheduled;
    }

    @Override
    public void setIsAlertOn(boolean isAlertOn) {
        this.mIsAlertOn = isAlertOn;
    }

    @Override
    public void setIsGroupChat(boolean isGroupChat) {
        this.mIsGroupChat = isGroupChat;
    }

    /**
     * Only this setter can request a redraw; the other setters only store values.
     */
    @Override
    public void setName(String names, boolean invalidate) {
        this.mName = names;
        if (invalidate) {
            invalidate();
        }
    }

    @Override
    public void clearView() {
        // The font sizes and the static resources are not reset, and no redraw is requested.
        this.mName = null;
        this.mSummary = null;
        this.mMessageCounter = null;
        this.mFormattedDate = null;
        this.mHasHighPriority = false;
        this.mHasFailed = false;
        this.mHasSending = false;
        this.mHasAttachment = false;
        this.mHasDraft = false;
        this.mHasScheduled = false;
        this.mHasUnreadMessage = false;
        this.mIsVerifiedMessage = false;
        this.mIsAlertOn = false;
        this.mIsGroupChat = false;
    }
}
