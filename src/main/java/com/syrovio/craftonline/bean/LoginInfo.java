/*
 * Response value object whose data field holds a LoginInfoData.
 */
package com.syrovio.craftonline.bean;

/**
 * 登录回调
 */
public class LoginInfo extends ValueObject{

    public LoginInfoData data;
}
