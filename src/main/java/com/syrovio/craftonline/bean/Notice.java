/*
 * Gson model of a notice item used in banners and lists. It carries its id, title, category, image
 * URL, date, address and type, all as strings and read-only after parsing.
 */
package com.syrovio.craftonline.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notice {

    /**
     * The JSON key is the uppercase ID.
     */
    @Expose
    @SerializedName("ID")
    private String ID;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Kept as the server's text. It is not parsed into a date.
     */
    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("type")
    private String type;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }
}
