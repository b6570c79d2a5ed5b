/*
 * Login response payload that holds only the session token string.
 */
package com.syrovio.craftonline.bean;

/**
 * 登录返回的数据
 */
public class LoginInfoData {

    public String token;
}
