/*
 * Response wrapper whose data holds the account details bean.
 */
package com.syrovio.craftonline.bean;

public class MineAccountInfo extends ValueObject {

    public MineAccountInfoBean data;

}
