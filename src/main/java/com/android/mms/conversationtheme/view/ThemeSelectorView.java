/*
 * Builds a two-tab picker for conversation themes: one tab lists six predefined background images,
 * the other six bubble images, each laid out as a two-row table inside a horizontal scroll view.
 * The constructor inflates the layout, then wires the tabs, builds both tables and applies
 * orientation padding; only one tab's layout is visible at a time. Every item carries a
 * SparseIntArray tag holding its style type and flat index. onClick reads that tag to update
 * mBackgroundIndex or mBubbleIndex, refresh selection and accessibility text through
 * updateItemLayout, and forward the choice to the presenter. setPresenter must be called before
 * any click reaches the presenter, while setCurrentThemeIndex and updateView let the presenter
 * push saved indexes and orientation changes back into the view.
 */
package com.android.mms.conversationtheme.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.android.mms.R;
import com.android.mms.base.util.GraphicUtils;
import com.android.mms.conversationtheme.IThemeSelectorPresenter;
import com.android.mms.conversationtheme.IThemeSelectorView;

/**
 * A theme chooser view contains two family tab, one is background tab,
 * another is bubble tab. It keeps two index for saved style, one is for
 * background style, another is for bubble style.
 * Each tab lists its predefined styles in two rows.
 */
public class ThemeSelectorView extends FrameLayout implements View.OnClickListener,IThemeSelectorView{

    private static final String TAG = ThemeSelectorView.class.getSimpleName();
    /**
     * Receives every user choice (predefined item, gallery, camera); it stays null until
     * setPresenter is called.
     */
    private IThemeSelectorPresenter mPresenter;
    /**
     * These tag strings let updateScrollViewPosition tell the two scroll views apart and pick the
     * matching style array and saved index.
     */
    private static final String TAG_BACKGROUND_SCROLLVIEW = "background";
    private static final String TAG_BUBBLE_SCROLLVIEW = "bubble";
    /**
     * Keys inside each item's SparseIntArray tag: the first maps to a SET_STYLE_* value, the
     * second to the item's flat position in its style array.
     */
    private static final int KEY_STYLE_TYPE = 0;
    private static final int KEY_STYLE_INDEX = 1;
    private static final int SET_STYLE_BACKGROUND = 0;
    private static final int SET_STYLE_BUBBLE = 1;
    private static final float BUBBLE_PORTRAIT_LEFT_PADDING = 15;
    private static final float BUBBLE_TOP_PADDING = 5;
    private static final float BUBBLE_BOTTOM_PADDING = 5;
    private static final float BUBBLE_RIGHT_MARGIN = 1;
    private static final float BUBBLE_ROW_TOP_PADDING = 1;
    private static final float BACKGROUND_ITEM_MARGIN = 20;
    private static final float BACKGROUND_TABLE_LAYOUT_BOTTOM_PADDING = 4;
    private static final float BACKGROUND_TABLE_ROW_TOP_PADDING = 3;
    private LinearLayout mBackgroundSelectLayout = null;
    private HorizontalScrollView mBackgroundScrollView;
    private TableLayout mBackgroundTableLayout;
    private Button mGalleryButton;
    private Button mCameraButton;
    /**
     * Flat index (0 to 5) of the selected background; it is compared against clicked items so that
     * repeated clicks are ignored.
     */
    private int mBackgroundIndex = 0;
    private static final int[] mSetBackgroundStyleArray ={
        R.drawable.message_set_skin_01,
        R.drawable.message_set_skin_02,
        R.drawable.message_set_skin_03,
        R.drawable.message_set_skin_04,
        R.drawable.message_set_skin_05,
        R.drawable.message_set_skin_06
    };
    private LinearLayout mBubbleSelectLayout = null;
    /**
     * Flat index (0 to 5) of the selected bubble, kept in the same way as mBackgroundIndex.
     */
    private int mBubbleIndex = 0;
    private HorizontalScrollView mBubbleScrollView;
    private TableLayout mBubbleTableLayout;

    private static final int[] mBubbleStyleArray ={
        R.drawable.message_set_bubble_01,
        R.drawable.message_set_bubble_02,
        R.drawable.message_set_bubble_03,
        R.drawable.message_set_bubble_04,
        R.drawable.message_set_bubble_05,
        R.drawable.message_set_bubble_06};

    public ThemeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, because every findViewById call in initialize looks up views
        // from the inflated layout.
        bindContentView();
        initialize();
    }

    /*
     * This function is used to add content in this view.
     */
    private void bindContentView() {
        LayoutInflater inflater = (LayoutInflater)mContext
                                     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View view = inflater.inflate(R.layout.conversation_theme_selector_view, null);
            addView(view);
        } else {
            Log.e(TAG, "Fail to get layout inflater");
        }
    }
    private void initialize() {
        // Order matters: each init*Layout call assigns the scroll view that the following
        // item-layout builder adds its table to, and updateLayoutPadding needs mBubbleSelectLayout
        // to be assigned already.
        initTabButton();
        initBackgroundLayout();
        initBackgroundItemLayout();
        initBubbleLayout();
        intBubbleItemLayout();
        updateLayoutPadding();
    }

    private void updateLayoutPadding() {
        // Portrait adds a start padding to the bubble layout, landscape uses none; top and bottom
        // padding are the same in both cases, and the relative variant makes the start side follow
        // the layout direction.
        int orientationng = getResources().getConfiguration().orientation;
        if (orientationng == Configuration.ORIENTATION_PORTRAIT) {
            mBubbleSelectLayout.setPaddingRelative(GraphicUtils.dipToPx(mContext, BUBBLE_PORTRAIT_LEFT_PADDING),
                    GraphicUtils.dipToPx(mContext, BUBBLE_TOP_PADDING), 0, GraphicUtils.dipToPx(mContext, BUBBLE_BOTTOM_PADDING));
        } else {
            mBubbleSelectLayout.setPaddingRelative(0, GraphicUtils.dipToPx(mContext, BUBBLE_TOP_PADDING), 0,
                    GraphicUtils.dipToPx(mContext, BUBBLE_BOTTOM_PADDING));
        }
    }

    private void initTabButton() {
        final Button backgroundTabButton = (Button) findViewById(R.id.background_tab_button);
        final Button bubbleTabButton = (Button) findViewById(R.id.bubble_tab_button);
        // The initial selected states match the initial visibility set in initBackgroundLayout
        // (visible) and initBubbleLayout (gone).
        backgroundTabButton.setSelected(true);
        bubbleTabButton.setSelected(false);

        backgroundTabButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackgroundSelectLayout.setVisibility(View.VISIBLE);
                mBubbleSelectLayout.setVisibility(View.GONE);
                backgroundTabButton.setSelected(true);
                bubbleTabButton.setSelected(false);
                // Once the tab is shown, its scroll view is moved so that the column of the saved
                // selection comes into view.
                updateScrollViewPosition(mBackgroundScrollView);
            }
        });
        bubbleTabButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackgroundSelectLayout.setVisibility(View.GONE);
                mBubbleSelectLayout.setVisibility(View.VISIBLE);
                backgroundTabButton.setSelected(false);
                bubbleTabButton.setSelected(true);
                updateScrollViewPosition(mBubbleScrollView);
            }
        });
    }

    private void initBackgroundLayout() {
        mBackgroundSelectLayout = (LinearLayout)findViewById(R.id.background_selector_layout);
        mBackgroundSelectLayout.setVisibility(View.VISIBLE);
        mBackgroundScrollView = (HorizontalScrollView)findViewById(R.id.background_style_scrollview);
        // updateScrollViewPosition compares against this tag string; any other tag is treated as
        // the bubble scroll view.
        mBackgroundScrollView.setTag(TAG_BACKGROUND_SCROLLVIEW);
        // Need a tag for Background view
        mBackgroundScrollView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Keep the scroll view left-to-right regardless of the layout direction
        mGalleryButton = (Button)findViewById(R.id.background_selector_gallery_button);
        // Gallery and camera picks are passed straight to the presenter without changing
        // mBackgroundIndex.
        mGalleryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                        mPresenter.setGalleryBackground();
            }
        });
               mCameraButton = (Button)findViewById(R.id.background_selector_camera_button);
               mCameraButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                        mPresenter.setCameraBackground();
            }
        });
    }

    private void initBackgroundItemLayout() {
        // The table is created only once, but rows are appended on every call, so this method is
        // only meant to run from initialize.
        if (mBackgroundTableLayout == null) {
            mBackgroundTableLayout = new TableLayout(mContext);
            mBackgroundTableLayout.setPaddingRelative(0, 0, 0,
                    GraphicUtils.dipToPx(mContext, BACKGROUND_TABLE_LAYOUT_BOTTOM_PADDING));

        }
        TableRow backgroundRow1 = new TableRow(mContext);
        TableRow backgroundRow2 = new TableRow(mContext);

        int backgroundItemAmount = mSetBackgroundStyleArray.length;
        // The first row gets the extra item when the count is odd; with 6 backgrounds, 6/2 + 6%2 =
        // 3, so items 0 to 2 go in row 1 and items 3 to 5 in row 2.
        int firstLineItemAmount = backgroundItemAmount / 2 + backgroundItemAmount % 2;
        int itemMargin = GraphicUtils.dipToPx(mContext, BACKGROUND_ITEM_MARGIN);

        for (int itemNum = 0; itemNum < backgroundItemAmount; itemNum++) {

            LinearLayout backgroundItem = new LinearLayout(mContext);
            ImageView imageView = makeBackgroundItem(backgroundItem, itemNum);
            backgroundItem.addView(imageView);
            // The wrapper, not the ImageView, is focusable and clickable, so onClick receives the
            // wrapper and reads its tag.
            backgroundItem.setFocusable(true);
            backgroundItem.setOnClickListener(this);

            TableRow.LayoutParams tableRowParam = new TableRow.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (itemNum < firstLineItemAmount) {
                // Every item except the last one in its row gets a right margin; with 6 items,
                // items 0, 1, 3 and 4 get itemMargin.
                if (itemNum != firstLineItemAmount -  1) {
                    tableRowParam.rightMargin = itemMargin;
                }
                backgroundRow1.addView(backgroundItem, tableRowParam);
            } else {
                if (itemNum != backgroundItemAmount -  1) {
                    tableRowParam.rightMargin = itemMargin;
                }
                backgroundRow2.addView(backgroundItem, tableRowParam);
            }
        }
        TableLayout.LayoutParams tableLayoutParam = new TableLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The top padding on the second row is what separates the two rows vertically.
        backgroundRow2.setPaddingRelative(0, GraphicUtils.dipToPx(mContext, BACKGROUND_TABLE_ROW_TOP_PADDING), 0, 0);
        mBackgroundTableLayout.addView(backgroundRow1, tableLayoutParam);
        mBackgroundTableLayout.addView(backgroundRow2, tableLayoutParam);

        mBackgroundScrollView.addView(mBackgroundTableLayout,
            new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_VERTICAL));
        mBackgroundScrollView.invalidate();
        // Measuring with unspecified specs (0, 0) gives the scroll view a measured width before
        // the first layout pass, which setScrollViewPosition relies on.
        mBackgroundScrollView.measure(0, 0);
        updateScrollViewPosition(mBackgroundScrollView);
    }

    private ImageView makeBackgroundItem(final LinearLayout backgroundItemlayout, final int index) {

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(getResources().getDrawable(mSetBackgroundStyleArray[index]));
        // The same SparseIntArray instance is set as the tag of both the ImageView and its
        // wrapper; onClick reads it from the wrapper and setContentsDescription reads it from the
        // ImageView.
        final SparseIntArray namePlate = new SparseIntArray();
        namePlate.append(KEY_STYLE_TYPE, SET_STYLE_BACKGROUND);
        namePlate.append(KEY_STYLE_INDEX, index);
        imageView.setTag(namePlate);
        imageView.setFocusable(false);
        imageView.setBackground(getResources().getDrawable(R.drawable.conversation_theme_item_background));
        backgroundItemlayout.setTag(namePlate);
        return imageView;
    }

    private void initBubbleLayout() {
        mBubbleSelectLayout = (LinearLayout)findViewById(R.id.bubble_selector_layout);
        // The bubble tab starts hidden, to match the bubble tab button being unselected.
        mBubbleSelectLayout.setVisibility(View.GONE);
        mBubbleScrollView = (HorizontalScrollView)findViewById(R.id.bubble_style_scrollview);
        mBubbleScrollView.setTag(TAG_BUBBLE_SCROLLVIEW);
        // Need a tag for bubble view
        mBubbleScrollView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Keep the scroll view left-to-right regardless of the layout direction
    }

    private void updateScrollViewPosition(HorizontalScrollView sv) {

        int selectedIndex = 0;
        int firstLine = 0;
        if(sv.getTag().equals(TAG_BACKGROUND_SCROLLVIEW)) {
            // This value is the number of columns in the first row, not the array length, and the
            // selected index is turned into its column. For example, mBackgroundIndex 4 with
            // firstLine 3 gives column 1.
            firstLine = mSetBackgroundStyleArray.length/2 +  mSetBackgroundStyleArray.length%2;
            selectedIndex = mBackgroundIndex >= firstLine ? mBackgroundIndex - firstLine: mBackgroundIndex;
        } else {
            firstLine = mBubbleStyleArray.length/2 + mBubbleStyleArray.length%2;
            selectedIndex = mBubbleIndex >= firstLine ? mBubbleIndex - firstLine : mBubbleIndex;
        }
        // The column count is passed in the parameter named arrayLength, so the scroll width is
        // split per column, not per item.
        setScrollViewPosition(sv, firstLine, selectedIndex);
    }


    private void updateItemLayout(TableLayout container, int index) {
        String talkbackReadOut = null;
        if(container == null) {
            Log.e(TAG, "Container is null");
            return;
        }
        int columnCount = 0;
        // columnCount adds up the items of earlier rows, so columnCount + columnOrder rebuilds the
        // flat style index. With two rows of 3, row 1 column 2 gives 3 + 2 = 5.
        for (int rowOrder = 0; rowOrder < container.getChildCount(); rowOrder++) {
            TableRow row = (TableRow) container.getChildAt(rowOrder);
            if(row !=null) {
                for (int columnOrder = 0; columnOrder < row.getChildCount(); columnOrder++) {
                    View item = row.getChildAt(columnOrder);
                    if (item != null && item instanceof LinearLayout) {
                        if ((columnCount + columnOrder) == index) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                        // The spoken position is 1-based; with two rows of 3, row 1 column 0 gives
                        // 3 * 1 + (0 + 1) = 4.
                        talkbackReadOut = setContentsDescription(((ViewGroup) item).getChildAt(0),
                             ((columnCount + columnOrder) == index),
                             (row.getChildCount() * rowOrder + (columnOrder + 1)));
                        item.setContentDescription(talkbackReadOut);
                    } else {
                        Log.e(TAG, "Fail update item - layout was broken");
                    }
                }
                columnCount += row.getChildCount();
            }
        }
    }

    private String setContentsDescription(final View view, boolean selected, int index) {
        String talkbackString = null;
        SparseIntArray styleArray = new SparseIntArray();
        // The tag of the wrapper's first child, set in makeBackgroundItem or makeBubbleStyleView,
        // decides whether the background or bubble wording is used.
        styleArray = (SparseIntArray)view.getTag();
        int style = styleArray.get(KEY_STYLE_TYPE);
        String talk = new String();
        switch(style) {
            case SET_STYLE_BACKGROUND:
                talk = String.format(getResources().getString(R.string.talkback_wallpapers_style), index);
                break;
            case SET_STYLE_BUBBLE:
                talk = String.format(getResources().getString(R.string.talkback_bubble_style), index);
                break;
        }
        // Any style type other than the two known ones leaves talk empty, and the method then
        // returns null, so the item's content description is set to null.
        if(!TextUtils.isEmpty(talk)) {
            if(selected) {
                talkbackString = new StringBuilder(talk).append(" ")
                        .append(getResources().getString(R.string.sp_Selected_SHORT)).toString();
            } else {
                talkbackString = new StringBuilder(talk).append(" ")
                               .append(getResources().getString(R.string.no_select_messages)).toString();
            }
        }
        return talkbackString;
    }

    private void setScrollViewPosition(final HorizontalScrollView scrollView, final int arrayLength, final int index){
        // With a measured width of 900 and 3 columns, each column is 300 wide. Index 2 scrolls to
        // 600 - 300 = 300, index 1 to 0, and index 0 to -300, which HorizontalScrollView.scrollTo
        // clamps to the start.
        final int scrollWidth = scrollView.getMeasuredWidth();
        final int viewRight = scrollWidth/arrayLength*index;
        final int viewWidth = scrollWidth/arrayLength;
        final int scrollPos = viewRight - viewWidth;
        // Posting the scroll delays it until after pending layout work on the view's queue, so it
        // is not applied to a view that has not been laid out yet.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(scrollPos, 0);
            }
        });
    }

    private void intBubbleItemLayout() {
        if (mBubbleTableLayout == null) {
            mBubbleTableLayout = new TableLayout(mContext);
        }
        TableRow bubbleRow1 = new TableRow(mContext);
        TableRow bubbleRow2 = new TableRow(mContext);
        int[] bubble = mBubbleStyleArray;
        int bubbleItemAmount = mBubbleStyleArray.length;

        // Same split as the background table: with 6 bubbles, 3 go in each row, with a 1 dp gap
        // instead of 20.
        int firstLineItemAmount = bubbleItemAmount / 2 + bubbleItemAmount % 2;
        int margin = GraphicUtils.dipToPx(mContext, BUBBLE_RIGHT_MARGIN);

        for (int itemNum = 0; itemNum < bubbleItemAmount; itemNum++) {
            LinearLayout imageLayout = new LinearLayout(mContext);
            ImageView imageView = makeBubbleStyleView(imageLayout, itemNum, bubble[itemNum]);
            imageLayout.addView(imageView);
            imageLayout.setFocusable(true);
            imageLayout.setOnClickListener(this);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            if (itemNum < firstLineItemAmount) {
                if (itemNum != firstLineItemAmount - 1)
                    lp.rightMargin = margin;
                bubbleRow1.addView(imageLayout, lp);
            } else {
                if (itemNum != bubbleItemAmount- 1) {
                    lp.rightMargin = margin;
                }
                bubbleRow2.addView(imageLayout, lp);
            }
        }
        TableLayout.LayoutParams lp = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The bubble rows are separated by a top padding on the second row, as in the background
        // table.
        bubbleRow2.setPaddingRelative(0, GraphicUtils.dipToPx(mContext, BUBBLE_ROW_TOP_PADDING), 0, 0);
        mBubbleTableLayout.addView(bubbleRow1, lp);
        mBubbleTableLayout.addView(bubbleRow2, lp);

        mBubbleScrollView.addView(mBubbleTableLayout,
                new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
        mBubbleScrollView.invalidate();
        // As with the background scroll view, this measurement gives setScrollViewPosition a width
        // to use during construction.
        mBubbleScrollView.measure(0, 0);
        updateScrollViewPosition(mBubbleScrollView);
    }

    private ImageView makeBubbleStyleView(LinearLayout layout, int index, int bubbleRes) {

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(getResources().getDrawable(bubbleRes));
        // The tag is shared by the ImageView and its layout, like in makeBackgroundItem, but with
        // the bubble style type.
        SparseIntArray namePlate = new SparseIntArray();
        namePlate.append(KEY_STYLE_TYPE, SET_STYLE_BUBBLE);
        namePlate.append(KEY_STYLE_INDEX, index);
        imageView.setTag(namePlate);
        imageView.setFocusable(false);
        imageView.setBackground(getResources().getDrawable(R.drawable.conversation_theme_item_bubble));
        layout.setTag(namePlate);
        return imageView;
    }


    /**
     * Set the style selector presenter.
     *
     * @param presenter The presenter to set
     */
    @Override
    public void setPresenter(IThemeSelectorPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Event listener for background and bubble select action.
     * @param view View object.
     */
    @Override
    public void onClick(View view) {
        SparseIntArray  styleArray= new SparseIntArray();
        // The tag read here is the SparseIntArray set on the item wrapper; get returns 0 for a
        // missing key, which matches SET_STYLE_BACKGROUND and index 0.
        styleArray = (SparseIntArray)view.getTag();
        int style = styleArray.get(KEY_STYLE_TYPE);
        int index = styleArray.get(KEY_STYLE_INDEX);
        switch(style) {
            case SET_STYLE_BACKGROUND:
                // Clicking the item that is already selected does nothing, so the presenter is
                // only told about actual changes.
                if(mBackgroundIndex != index) {
                    mBackgroundIndex = index;
                    updateItemLayout(mBackgroundTableLayout, index);
                    // The selection highlight and content descriptions are updated before the
                    // presenter is notified.
                    mPresenter.setPredefinedBackground(index);
                }
                break;
            case SET_STYLE_BUBBLE:
                if(mBubbleIndex != index) {
                    mBubbleIndex = index;
                    updateItemLayout(mBubbleTableLayout, index);
                    mPresenter.setPredefinedBubble(index);
                }
                break;
        }
    }

    /**
     * Set current theme and its index.
     */
    @Override
    public void setCurrentThemeIndex(int bubbleIndex, int backgroundIndex) {
        // Note the parameter order: the bubble index comes first. Only the selection state and
        // descriptions are refreshed; the scroll position is not updated here.
        mBackgroundIndex = backgroundIndex;
        mBubbleIndex = bubbleIndex;
        updateItemLayout(mBackgroundTableLayout, mBackgroundIndex);
        updateItemLayout(mBubbleTableLayout, mBubbleIndex);
    }

    /**
     * Update select view padding and scroll view position.
     */
    @Override
    public void updateView() {
        // Update layout padding
        updateLayoutPadding();
        // Update layout scroll view position
        if(mBackgroundSelectLayout.getVisibility() == View.VISIBLE) {
            // Only the tab that is visible is scrolled, using the index saved for it; the hidden
            // tab is scrolled again when its tab button is clicked.
            updateScrollViewPosition(mBackgroundScrollView);
        } else {
            updateScrollViewPosition(mBubbleScrollView);
        }
    }
}
