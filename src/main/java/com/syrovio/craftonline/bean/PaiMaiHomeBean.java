package com.syrovio.craftonline.bean;

/**
 * 拍卖首页
 */
public class PaiMaiHomeBean extends ValueObject {

    /**
     * 预览拍品
     */
    public static class YulanBean {
    }
}
