/*
 * Response value object carrying a single integer quantity.
 */
package com.syrovio.craftonline.bean;

public class AddNumberBean extends ValueObject{

    public int number;
}
