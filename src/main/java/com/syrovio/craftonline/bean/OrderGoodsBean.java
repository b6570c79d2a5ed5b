/*
 * One goods line of an order: title, count, price and picture, all as strings.
 */
package com.syrovio.craftonline.bean;

public class OrderGoodsBean {

    public String title;
    public String gsnumber;
    public String gsprice;
    public String pictures;
}
