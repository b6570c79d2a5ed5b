/*
 * Gson model of a home-menu category, made of a name and an image URL, both read-only after
 * parsing.
 */
package com.syrovio.craftonline.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 首页菜单的品类
 */
public class Category {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image")
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
