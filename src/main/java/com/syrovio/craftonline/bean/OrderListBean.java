/*
 * One order with its goods lines in detail; number starts empty and status is an int.
 */
package com.syrovio.craftonline.bean;

import java.util.ArrayList;

public class OrderListBean {

    public ArrayList<OrderGoodsBean> detail;

    public String number = "";
    public String id;
    public int status;
    public String orderno;
    public String price;


}
