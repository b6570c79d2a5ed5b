/*
 * Gson model of a channel's top item: id, title, image, price and a link made of urlcate plus
 * urlid. All fields are strings, and only id and title have setters.
 */
package com.syrovio.craftonline.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Top {

    @Expose
    @SerializedName("ID")
    private String ID;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Price is a string, so any arithmetic needs parsing first.
     */
    @Expose
    @SerializedName("price")
    private String price;

    /**
     * urlcate and urlid are passed through as raw strings.
     */
    @Expose
    @SerializedName("urlcate")
    private String urlcate;

    @Expose
    @SerializedName("urlid")
    private String urlid;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getUrlcate() {
        return urlcate;
    }

    public String getUrlid() {
        return urlid;
    }
}
