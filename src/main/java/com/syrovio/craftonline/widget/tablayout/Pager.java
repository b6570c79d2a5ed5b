/*
 * Holds a title and content string, with no accessors or behaviour.
 */
package com.syrovio.craftonline.widget.tablayout;

public class Pager {

    //标题
    private String title;
    //内容
    private String content;
}
