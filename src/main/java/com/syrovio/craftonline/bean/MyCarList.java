/*
 * Response wrapper holding the cart lines in data.
 */
package com.syrovio.craftonline.bean;

import java.util.ArrayList;

public class MyCarList extends ValueObject {

    public ArrayList<MyCarBean> data;


}
