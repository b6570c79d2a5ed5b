/*
 * Text settings for a two-button content dialog, with setters that can be chained.
 */
package com.syrovio.craftonline.bean;

public class ContentOptions {
    /**
     * Content starts empty, and both button labels start with the defaults below until they are
     * set.
     */
    private String mContent="";

    private String mLeftBtn = "取消";

    private String mRightBtn = "确定";

    public String getContent() {
        return mContent;
    }

    /**
     * Each setter returns this, so the options can be built in one expression.
     */
    public ContentOptions setContent(String pContent) {
        mContent = pContent;
        return this;
    }

    public String getLeftBtn() {
        return mLeftBtn;
    }

    public ContentOptions setLeftBtn(String pLeftBtn) {
        mLeftBtn = pLeftBtn;
        return this;
    }

    public String getRightBtn() {
        return mRightBtn;
    }

    public ContentOptions setRightBtn(String pRightBtn) {
        mRightBtn = pRightBtn;
        return this;
    }
}
