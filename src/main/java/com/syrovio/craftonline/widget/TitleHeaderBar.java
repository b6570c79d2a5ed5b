/*
 * Builds a title bar by inflating a fixed layout into itself, finding its left, center and right
 * slots plus three tab text views, and keeping them in fields. Constructors that get attributes
 * apply the TitleHeaderBar styleable after inflation, so every field exists before an attribute
 * touches it. Callers then change texts, images, visibility and click listeners through setters
 * that return this, so calls can be chained, or pick which of the three tab views is highlighted.
 * In the right slot, text and image are mostly alternatives: the text setters and the XML text or
 * image attributes hide the other one.
 */
package com.syrovio.craftonline.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.craftonline.R;

public class TitleHeaderBar extends RelativeLayout {

    /**
     * Fallback sizes are passed to getDimension and then applied as raw pixels, so 16 here means
     * 16 px, not 16 sp.
     */
    private static final float DEFAULT_LEFT_TEXT_SIZE = 16;
    private static final float DEFAULT_RIGHT_TEXT_SIZE = 16;
    private static final float DEFAULT_CENTER_TEXT_SIZE = 16;
    private static final int DEFAULT_LEFT_TEXT_COLOR = 0xffffffff;
    private static final int DEFAULT_RIGHT_TEXT_COLOR = 0xffffffff;
    private static final int DEFAULT_CENTER_TEXT_COLOR = 0xffffffff;

    /**
     * Pixel fallbacks for getDimensionPixelSize; only the left one is read, and only for the left
     * image's margin.
     */
    private static final int DEFAULT_LEFT_LAYOUT_MARGIN_LEFT = 15;
    private static final int DEFAULT_RIGHT_LAYOUT_MARGIN_LEFT = 15;

    /**
     * Whole bar; setCenterOnClickListener, the background color setter and
     * hideTitleHeaderBar/showTitleHeaderBar all act on this view, not on the center text.
     */
    private RelativeLayout mTitleHeaderBarContainer;

    private RelativeLayout mTitleHeaderBarLeftLayout;
    private TextView mTitleHeaderBarLeftText;
    private ImageView mTitleHeaderBarLeftImage;

    private RelativeLayout mTitleHeaderBarRightLayout;
    private TextView mTitleHeaderBarRightText;
    private ImageView mTitleHeaderBarRightImage;

    private TextView mTitleHeaderBarCenterText;
    /**
     * Not changed by this class; callers reach it only through getTitleHeaderBarContainerCover.
     */
    private FrameLayout mTitleHeaderBarContainerCover;

    /**
     * The three tab views are styled as a group by setDetailBg, setService and setZhuanJia, which
     * highlight one and clear the other two.
     */
    private TextView tv_detail;
    private TextView tv_service;
    private TextView tv_zhuanjia;


    /**
     * Code-only construction skips initCustomAttribute, so the inflated layout's own values stay
     * in place.
     */
    public TitleHeaderBar(Context context) {
        super(context);
        initView( );
    }

    /**
     * initView must run first, because initCustomAttribute writes into the fields it fills.
     */
    public TitleHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView( );
        initCustomAttribute(attrs);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView( );
        initCustomAttribute(attrs);
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public TitleHeaderBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView( );
        initCustomAttribute(attrs);
    }

    /**
     * Called from every constructor through initView, so a subclass override runs before the
     * subclass's own field initializers and must not depend on them.
     */
    protected int getBaseTitleHeaderBarId() {
        return R.layout.base_title_header_bar;
    }

    /**
     * Reads the TitleHeaderBar styleable from the given attributes and pushes each value straight
     * into the child views.
     */
    protected void initCustomAttribute(AttributeSet attrs) {
        TypedArray attrArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleHeaderBar);
        int count = attrArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attrIndex = attrArray.getIndex(i);
            // Only attributes actually set in XML are visited, each by its styleable index;
            // center_text has no case here, so that attribute is ignored.
            switch(attrIndex) {
                case R.styleable.TitleHeaderBar_left_text:
                    // -1 marks no valid resource; in that case the left text keeps what the layout
                    // gave it.
                    int leftTextId = attrArray.getResourceId(R.styleable.TitleHeaderBar_left_text, -1);
                    if (leftTextId != -1) {
                        mTitleHeaderBarLeftText.setText(getContext().getString(leftTextId));
                    }
                    break;
                case R.styleable.TitleHeaderBar_left_text_color:
                    mTitleHeaderBarLeftText.setTextColor(attrArray.getColor(R.styleable.TitleHeaderBar_left_text_color, DEFAULT_LEFT_TEXT_COLOR));
                    break;
                case R.styleable.TitleHeaderBar_left_text_size:
                    // getDimension returns pixels already converted from the XML unit, which is
                    // why the size is set with COMPLEX_UNIT_PX instead of the default sp; e.g.
                    // 16sp at density 2 arrives as 32 px and is shown as 32 px, not 32 sp.
                    float leftTextSize = attrArray.getDimension(R.styleable.TitleHeaderBar_left_text_size, DEFAULT_LEFT_TEXT_SIZE);
                    mTitleHeaderBarLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
                    break;
                case R.styleable.TitleHeaderBar_left_image:
                    int leftImageId = attrArray.getResourceId(R.styleable.TitleHeaderBar_left_image, -1);
                    if (leftImageId != -1) {
                        mTitleHeaderBarLeftImage.setImageResource(leftImageId);
                    }
                    break;
                case R.styleable.TitleHeaderBar_left_layout_margin_left:
                    // The margin lands on the left image, not the left layout, and the new params
                    // replace the image's existing ones entirely, with wrap_content for width and
                    // height.
                    int leftLayoutMarginLeft = attrArray.getDimensionPixelSize(R.styleable.TitleHeaderBar_left_layout_margin_left, DEFAULT_LEFT_LAYOUT_MARGIN_LEFT);
                    LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    leftLayoutParams.setMargins(leftLayoutMarginLeft, 0 ,0, 0);
                    mTitleHeaderBarLeftImage.setLayoutParams(leftLayoutParams);
                    break;
                case R.styleable.TitleHeaderBar_center_text_color:
                    mTitleHeaderBarCenterText.setTextColor(attrArray.getColor(R.styleable.TitleHeaderBar_center_text_color, DEFAULT_CENTER_TEXT_COLOR));
                    break;
                case R.styleable.TitleHeaderBar_center_text_size:
                    float centerTextSize = attrArray.getDimension(R.styleable.TitleHeaderBar_center_text_size, DEFAULT_CENTER_TEXT_SIZE);
                    mTitleHeaderBarCenterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
                    break;
                case R.styleable.TitleHeaderBar_right_text:
                    int rightTextId = attrArray.getResourceId(R.styleable.TitleHeaderBar_right_text, -1);
                    // Right text and right image are kept exclusive: setting one shows it and
                    // hides the other, so if both attributes are given, whichever case is visited
                    // last is the one left visible.
                    if (rightTextId != -1) {
                        mTitleHeaderBarRightText.setText(getContext().getString(rightTextId));
                        mTitleHeaderBarRightText.setVisibility(VISIBLE);
                        hideTitleHeaderBarRightImage();
                    }
                    break;
                case R.styleable.TitleHeaderBar_right_text_color:
                    mTitleHeaderBarRightText.setTextColor(attrArray.getColor(R.styleable.TitleHeaderBar_right_text_color, DEFAULT_RIGHT_TEXT_COLOR));
                    break;
                case R.styleable.TitleHeaderBar_right_text_size:
                    float rightTextSize = attrArray.getDimension(R.styleable.TitleHeaderBar_right_text_size, DEFAULT_RIGHT_TEXT_SIZE);
                    mTitleHeaderBarRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
                    break;
                case R.styleable.TitleHeaderBar_right_image:
                    int rightImageId = attrArray.getResourceId(R.styleable.TitleHeaderBar_right_image, -1);
                    if (rightImageId != -1) {
                        mTitleHeaderBarRightImage.setImageResource(rightImageId);
                        mTitleHeaderBarRightImage.setVisibility(VISIBLE);
                        hideTitleHeaderBarRightText();
                    }
                    break;
            }
        }
        // The TypedArray goes back to the framework once every index has been read; it must not be
        // touched after this.
        attrArray.recycle();
    }

    protected void initView() {
        // With attachToRoot true the inflated views become children of this bar and the returned
        // view is this bar itself, so the lookups below search this bar's own children.
        View baseTitleHeaderBarView = LayoutInflater.from(getContext()).inflate(getBaseTitleHeaderBarId(), this, true);
        mTitleHeaderBarContainer = (RelativeLayout)baseTitleHeaderBarView.findViewById(R.id.base_title_header_bar_container);
        mTitleHeaderBarLeftLayout = (RelativeLayout)baseTitleHeaderBarView.findViewById(R.id.base_title_header_bar_left_layout);
        mTitleHeaderBarRightLayout = (RelativeLayout)baseTitleHeaderBarView.findViewById(R.id.base_title_header_bar_right_layout);
        mTitleHeaderBarLeftText = (TextView)baseTitleHeaderBarView.findViewById(R.id.base_title_header_bar_left_text);
        mTitleHeaderBarLeftImage = (ImageView)baseTitleHeaderBarView.findViewById(R.id.base_title_header_bar_left_img);
        mTitleHeaderBarRightText = (TextView)baseTitleHeaderBarView.findViewById(R.id.base_title_header_bar_right_text);
        mTitleHeaderBarRightImage = (ImageView)baseTitleHeaderBarView.findViewById(R.id.base_title_header_bar_right_img);
        mTitleHeaderBarCenterText = (TextView)baseTitleHeaderBarView.findViewById(R.id.base_title_header_bar_center_text);
        mTitleHeaderBarContainerCover = (FrameLayout) baseTitleHeaderBarView.findViewById(R.id.base_title_header_bar_container_cover);
        tv_detail = (TextView) baseTitleHeaderBarView.findViewById(R.id.tv_detail);
        tv_service = (TextView) baseTitleHeaderBarView.findViewById(R.id.tv_service);
        tv_zhuanjia = (TextView) baseTitleHeaderBarView.findViewById(R.id.tv_zhuanjia);
    }
    public void setServiceGone(){
        tv_service.setVisibility(GONE);
    }
    public void setZhuanjiaGone(){
        tv_zhuanjia.setVisibility(GONE);
    }
    /**
     * Highlights tv_detail with the bg_c_white background and the 0xfff26513 text color and sets
     * its text; the other two tabs lose their background (resource 0) and turn white, so only one
     * tab looks selected.
     */
    public void setDetailBg(String text){
        tv_detail.setBackgroundResource(R.drawable.bg_c_white);
        tv_detail.setTextColor(0xfff26513);
        tv_detail.setText(text);
        tv_service.setBackgroundResource(0);
        tv_service.setTextColor(Color.WHITE);
        tv_zhuanjia.setBackgroundResource(0);
        tv_zhuanjia.setTextColor(Color.WHITE);
    }
    /**
     * Same highlight as setDetailBg but for tv_service; unlike setDetailBg it leaves every tab's
     * text unchanged.
     */
    public void setService(){
        tv_service.setBackgroundResource(R.drawable.bg_c_white);
        tv_service.setTextColor(0xfff26513);
        tv_detail.setBackgroundResource(0);
        tv_detail.setTextColor(Color.WHITE);
        tv_zhuanjia.setBackgroundResource(0);
        tv_zhuanjia.setTextColor(Color.WHITE);
    }
    /**
     * Same highlight pattern for tv_zhuanjia; the other two tabs are reset to no background and
     * white text.
     */
    public void setZhuanJia(){
        tv_zhuanjia.setBackgroundResource(R.drawable.bg_c_white);
        tv_zhuanjia.setTextColor(0xfff26513);
        tv_service.setBackgroundResource(0);
        tv_service.setTextColor(Color.WHITE);
        tv_detail.setBackgroundResource(0);
        tv_detail.setTextColor(Color.WHITE);
    }
    public RelativeLayout getTitleHeaderBarContainer() {
        return mTitleHeaderBarContainer;
    }

    public RelativeLayout getTitleHeaderBarLeftLayout() {
        return mTitleHeaderBarLeftLayout;
    }

    public TextView getTitleHeaderBarLeftText() {
        return mTitleHeaderBarLeftText;
    }

    public ImageView getTitleHeaderBarLeftImage() {
        return mTitleHeaderBarLeftImage;
    }

    public RelativeLayout getTitleHeaderBarRightLayout() {
        return mTitleHeaderBarRightLayout;
    }

    public TextView getTitleHeaderBarRightText() {
        return mTitleHeaderBarRightText;
    }

    public ImageView getTitleHeaderBarRightImage() {
        return mTitleHeaderBarRightImage;
    }

    public TextView getTitleHeaderBarCenterText() {
        return mTitleHeaderBarCenterText;
    }

    /**
     * Shows the right image but leaves the right text's visibility as it is, so both can end up
     * visible; the text setters, by contrast, hide the image.
     */
    public TitleHeaderBar setTitleHeaderBarRightImage(int resourceid) {
        mTitleHeaderBarRightImage.setImageResource(resourceid);
        mTitleHeaderBarRightImage.setVisibility(VISIBLE);
        return this;
    }

    public TitleHeaderBar setTitleHeaderBarLeftImage(int resourceid) {
        mTitleHeaderBarLeftImage.setImageResource(resourceid);
        return this;
    }

    /**
     * Shows the given text and hides the right image, matching the right_text XML attribute.
     */
    public TitleHeaderBar setTitleHeaderBarRightText(String text) {
        mTitleHeaderBarRightText.setText(text);
        showTitleHeaderBarRightText();
        hideTitleHeaderBarRightImage();
        return this;
    }

    public TitleHeaderBar setTitleHeaderBarRightText(int stringId) {
        mTitleHeaderBarRightText.setText(stringId);
        showTitleHeaderBarRightText();
        hideTitleHeaderBarRightImage();
        return this;
    }

    public TitleHeaderBar setTitleHeaderBarLeftText(String text) {
        mTitleHeaderBarLeftText.setText(text);
        return this;
    }

    public TitleHeaderBar setTitleHeaderBarLeftText(int stringId) {
        mTitleHeaderBarLeftText.setText(stringId);
        return this;
    }

    /**
     * TextView.setTextSize(float) takes sp, while the left_text_size attribute path sets pixels,
     * so equal numbers give different sizes on a dense screen.
     */
    public TitleHeaderBar setTitleHeaderBarLeftTextSize(float size) {
        mTitleHeaderBarLeftText.setTextSize(size);
        return this;
    }

    /**
     * Forces the center text visible; the string-resource overload below only sets the text and
     * leaves visibility unchanged.
     */
    public TitleHeaderBar setTitleHeaderBarCenterText(String text) {
        mTitleHeaderBarCenterText.setText(text);
        mTitleHeaderBarCenterText.setVisibility(VISIBLE);
        return this;
    }

    public TitleHeaderBar setTitleHeaderBarCenterText(int stringId) {
        mTitleHeaderBarCenterText.setText(stringId);
        return this;
    }

    public TitleHeaderBar setLeftOnClickListener(OnClickListener clickListener) {
        mTitleHeaderBarLeftLayout.setOnClickListener(clickListener);
        return this;
    }

    /**
     * The listener goes on the whole container, so a tap anywhere on the bar that the left or
     * right layout does not handle itself reaches it.
     */
    public TitleHeaderBar setCenterOnClickListener(OnClickListener clickListener) {
        mTitleHeaderBarContainer.setOnClickListener(clickListener);
        return this;
    }

    public TitleHeaderBar setRightOnClickListener(OnClickListener clickListener) {
        mTitleHeaderBarRightLayout.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Applies one visibility to the right layout and both of its children at once, so passing
     * VISIBLE shows text and image together, breaking the usual one-or-the-other state.
     */
    public TitleHeaderBar setTitleHeaderBarRightLayoutVisibility(int visibility) {
        mTitleHeaderBarRightLayout.setVisibility(visibility);
        mTitleHeaderBarRightText.setVisibility(visibility);
        mTitleHeaderBarRightImage.setVisibility(visibility);
        return this;
    }
    public TitleHeaderBar hideTitleHeaderBarRightLayout() {
        return setTitleHeaderBarRightLayoutVisibility(View.GONE);
    }

    /**
     * Changes only the image; the right layout and the right text keep their current visibility.
     */
    public TitleHeaderBar setTitleHeaderBarRightImageVisibility(int visibility) {
        mTitleHeaderBarRightImage.setVisibility(visibility);
        return this;
    }

    public TitleHeaderBar setTitleHeaderBarRightTextVisibility(int visibility) {
        mTitleHeaderBarRightText.setVisibility(visibility);
        return this;
    }

    public TitleHeaderBar hideTitleHeaderBarRightImage() {
        return setTitleHeaderBarRightImageVisibility(View.GONE);
    }

    public TitleHeaderBar hideTitleHeaderBarRightText() {
        return setTitleHeaderBarRightTextVisibility(View.GONE);
    }

    public TitleHeaderBar showTitleHeaderBarRightText() {
        return setTitleHeaderBarRightTextVisibility(View.VISIBLE);
    }

    public TitleHeaderBar setTitleHeaderBarContainerBackGroundColor(int color) {
        mTitleHeaderBarContainer.setBackgroundColor(color);
        return this;
    }

    public FrameLayout getTitleHeaderBarContainerCover() {
        return mTitleHeaderBarContainerCover;
    }

    /**
     * Hides the container, not this view, so the bar's own layout params and any other children
     * are untouched; showTitleHeaderBar reverses it.
     */
    public void hideTitleHeaderBar() {
        mTitleHeaderBarContainer.setVisibility(GONE);
    }

    public void showTitleHeaderBar() {
        mTitleHeaderBarContainer.setVisibility(VISIBLE);
    }
}
