/*
 * Response wrapper for a list of auction order entries. The entries are stored in a field named
 * data but reached through getInfoX and setInfoX. The setter stores the caller's list reference
 * without copying it.
 */
package com.syrovio.craftonline.bean;

import java.util.List;

public class MyPaiMaiOrderBean extends ValueObject {

    private List<InfoBean> data;

    public List<InfoBean> getInfoX() {
        return data;
    }

    public void setInfoX(List<InfoBean> infoX) {
        this.data = infoX;
    }

    /**
     * One auction order entry. Prices, step size and end time are kept as strings, while zhuangtai
     * and maxbid are ints.
     */
    public static class InfoBean {

        private String nickname;
        private String sname;
        private String nowprice;
        private String endtime;
        private String pname;
        private String pictures;
        private String pid;
        private String stepsize;
        /**
         * zhuangtai and maxbid read as 0 until they are set.
         */
        private int zhuangtai;
        private int maxbid;

        public int getZhuangtai() {
            return zhuangtai;
        }

        public void setZhuangtai(int zhuangtai) {
            this.zhuangtai = zhuangtai;
        }

        public int getMaxbid() {
            return maxbid;
        }

        public void setMaxbid(int maxbid) {
            this.maxbid = maxbid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        /**
         * nowprice is returned as the stored string; nothing here parses or checks it.
         */
        public String getNowprice() {
            return nowprice;
        }

        public void setNowprice(String nowprice) {
            this.nowprice = nowprice;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getStepsize() {
            return stepsize;
        }

        public void setStepsize(String stepsize) {
            this.stepsize = stepsize;
        }
    }
}
