/*
 * Response value object carrying one image path string.
 */
package com.syrovio.craftonline.bean;

public class ImgBean extends ValueObject{

    public String imagepath;
}
