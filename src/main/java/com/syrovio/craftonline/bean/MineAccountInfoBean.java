/*
 * Account profile fields, with most string fields defaulting to empty instead of null.
 */
package com.syrovio.craftonline.bean;

public class MineAccountInfoBean {

    public String account = "";
    public String nickname = "";
    public String phone = "";
    public String truename = "";
    public String sex = "";
    public String address = "";
    public String email = "";
    /**
     * birthday is the only string with no default, so it starts null.
     */
    public String birthday;
    public String cardid = "";
    public String numyidou = "";
    public String vip_level = "";
    public String level_name = "";
    public String xia_juli = "";//距离下一级相差
    public int growth_value;//我的成长值
    /**
     * growth_value starts at 0 and xia_max is set to 0 explicitly; both are ints.
     */
    public int xia_max = 0;//下一等级的最大成长值
    public String xia_name = "";//下一级等级的name
    public String id = "";
}
