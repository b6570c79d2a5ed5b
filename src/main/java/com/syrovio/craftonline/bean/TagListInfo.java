package com.syrovio.craftonline.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TagListInfo {

    @Expose
    @SerializedName("result")
    private Integer result;

    /**
     * Page and PageSize map from capitalised keys and are strings, while PageCount is an Integer;
     * the boxed fields stay null when their key is absent.
     */
    @Expose
    @SerializedName("Page")
    private String Page;

    @Expose
    @SerializedName("PageSize")
    private String PageSize;

    @Expose
    @SerializedName("PageCount")
    private Integer PageCount;

    /**
     * data starts as an empty list, so a response without this key still gives an empty list until
     * setData replaces it.
     */
    @Expose
    @SerializedName("data")
    private List<Notice> data = new ArrayList<>();

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public String getPage() {
        return Page;
    }

    public void setPage(String Page) {
        this.Page = Page;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String PageSize) {
        this.PageSize = PageSize;
    }

    public Integer getPageCount() {
        return PageCount;
    }

    public void setPageCount(Integer PageCount) {
        this.PageCount = PageCount;
    }

    public List<Notice> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * getData.
     */
    public void setData(List<Notice> data) {
        this.data = data;
    }

}
