/*
 * Response value object carrying a mobile number string.
 */
package com.syrovio.craftonline.bean;

public class FindPassword extends ValueObject{

    public String mobile;
}
