/*
 * Response value object wrapping a list of PaiMaiHomeBean.YulanBean entries behind a getter and a
 * setter.
 */
package com.syrovio.craftonline.bean;

import java.util.List;

public class HisauctionBean extends ValueObject {
    private List<PaiMaiHomeBean.YulanBean> list;

    public List<PaiMaiHomeBean.YulanBean> getList() {
        return list;
    }

    public void setList(List<PaiMaiHomeBean.YulanBean> list) {
        this.list = list;
    }
}
