package com.syrovio.craftonline.bean;

import java.util.ArrayList;

/**
 * Response wrapper holding the list of orders in data.
 */
public class OrderListFeed extends ValueObject {

    public ArrayList<OrderListBean> data;


}
