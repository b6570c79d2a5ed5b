/*
 * One region entry: its id and display name, both as strings.
 */
package com.syrovio.craftonline.bean;

public class CityBean{

    public String region_id;
    public String region_name;
}
