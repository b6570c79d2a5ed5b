/*
 * Plain holder for a classification title's name and type strings.
 */
package com.syrovio.craftonline.bean;

public class ClassifyTitleBean {

    public String name;
    public String type;
}
