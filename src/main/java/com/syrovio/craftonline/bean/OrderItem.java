/*
 * One order line's picture, name, unit price and count, all as strings.
 */
package com.syrovio.craftonline.bean;

public class OrderItem {
    public String pictures;
    public String good_name;
    public String unitprice;
    public String number;
}
