/*
 * Response wrapper holding the list of region entries in data.
 */
package com.syrovio.craftonline.bean;

import java.util.ArrayList;

public class CityBeanList extends ValueObject {

    public ArrayList<CityBean> data;
}
