package com.syrovio.craftonline.bean;

/**
 * 服务器返回的公共部分：result 200 为成功，msg 为提示信息
 */
public class ValueObject {

    public int result;
    public String msg;
}
