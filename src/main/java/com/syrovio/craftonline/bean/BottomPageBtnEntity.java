/*
 * Holds a bottom button's label and its click listener.
 */
package com.syrovio.craftonline.bean;

import android.view.View;

public class BottomPageBtnEntity {
    String name;
    View.OnClickListener mOnClickListener;

    public BottomPageBtnEntity(String name, View.OnClickListener onClickListener) {
        this.name = name;
        this.mOnClickListener = onClickListener;
    }

    public String getName() {
        return name;
    }

    /**
     * Each setter returns this, so a setter call can follow the constructor in one expression.
     */
    public BottomPageBtnEntity setName(String name) {
        this.name = name;
        return this;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public BottomPageBtnEntity setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }
}
