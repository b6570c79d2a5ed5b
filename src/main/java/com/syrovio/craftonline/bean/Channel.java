/*
 * Gson model of one home-page channel: its display name, an English key, its top items and its
 * notices. A static table maps each English channel key to the detail activity that opens its
 * items. Lookup is by exact uppercase key.
 */
package com.syrovio.craftonline.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrovio.craftonline.activity.CollectionDetailActivity;
import com.syrovio.craftonline.activity.CustomizeDetailActivity;
import com.syrovio.craftonline.activity.ExhibitionDetailActivity;
import com.syrovio.craftonline.activity.MasterDetailActivity;
import com.syrovio.craftonline.activity.PaiMaiDetailActivity;
import com.syrovio.craftonline.activity.ShopsDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Channel {

    /**
     * 频道英文名 -> 详情页
     */
    private static final Map<String, Class> sMap = new HashMap<>();

    static {
        // Filled once when the class loads. Any key not listed here has no mapping.
        sMap.put("MALL", ShopsDetailActivity.class);
        sMap.put("AUCTION", PaiMaiDetailActivity.class);
        sMap.put("MASTER", MasterDetailActivity.class);
        sMap.put("CUSTOMIZED", CustomizeDetailActivity.class);
        sMap.put("COLLECTION", CollectionDetailActivity.class);
        sMap.put("NEWS", ExhibitionDetailActivity.class);
    }

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("enName")
    private String enName;

    /**
     * Each list may be null when the JSON omits the field.
     */
    @Expose
    @SerializedName("tops")
    private List<Top> tops;

    @Expose
    @SerializedName("notices")
    private List<Notice> notices;

    /**
     * Returns the shared map itself, so changes made by a caller affect every later lookup.
     */
    public static Map<String, Class> getsMap() {
        return sMap;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public List<Top> getTops() {
        return tops;
    }

    public List<Notice> getNotices() {
        return notices;
    }
}
