package com.syrovio.craftonline.bean;

import java.util.ArrayList;

/**
 * Response wrapper holding a list of address records in data.
 */
public class AddressList extends ValueObject {

    public ArrayList<AddresslistBean> data;

}
