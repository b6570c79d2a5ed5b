/*
 * One cart line as shown in the cart list; isChose and isDelChose are separate checkout and delete
 * selections, both starting false.
 */
package com.syrovio.craftonline.bean;

public class MyCarBean {

    public boolean isChose = false;
    public boolean isDelChose = false;//专门应用于底部删除栏
    public String id;
    public int number;
    public String user_id;
    public String goods_id;
    public String title;
    public String pictures;
    public double price;
    public String gbuyprice;
    public String status;
}
