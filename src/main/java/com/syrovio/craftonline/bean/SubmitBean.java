/*
 * Response value object carrying an order number and its price as strings.
 */
package com.syrovio.craftonline.bean;

public class SubmitBean extends ValueObject{

    public String order_no;
    public String price;
}
