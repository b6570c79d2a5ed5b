/*
 * Gson model of the home-page payload: a result code, the slide notices for the banner, the menu
 * categories and the channels.
 */
package com.syrovio.craftonline.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页数据：轮播、品类菜单、频道
 */
public class IndexInfo {

    /**
     * Boxed Integer, so it is null when the JSON has no result field.
     */
    @Expose
    @SerializedName("result")
    private Integer result;

    @Expose
    @SerializedName("slide")
    private List<Notice> slide;

    @Expose
    @SerializedName("categories")
    private List<Category> categories;

    @Expose
    @SerializedName("channels")
    private List<Channel> channels;

    public Integer getResult() {
        return result;
    }

    public List<Notice> getSlide() {
        return slide;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Channel> getChannels() {
        return channels;
    }
}
