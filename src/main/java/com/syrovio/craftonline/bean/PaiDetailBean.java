/*
 * Response value object holding one auction item's details in a nested DetailBean, reached through
 * getDetail and setDetail. DetailBean keeps every field private behind plain getters and setters.
 * Prices, step size, start and end times are strings, while status and cstatus are ints that read
 * as 0 until set.
 */
package com.syrovio.craftonline.bean;

public class PaiDetailBean extends ValueObject {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Details of one auction item. Apart from the two ints, every value is a string and is
     * returned exactly as stored, with no parsing or checks.
     */
    public static class DetailBean {

        private String pname;
        private String pictures;
        private String productcode;
        private String master;
        private String yongtu;
        private String nowprice;
        private String onset;
        private String stepsize;
        private String endtime;
        /**
         * status and cstatus are separate ints, and nothing in this class links them.
         */
        private int status;
        private String brand;
        private String famous;
        private String content;//介绍
        private String starttime;
        private String video;
        private int cstatus;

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

        public String getProductcode() {
            return productcode;
        }

        public void setProductcode(String productcode) {
            this.productcode = productcode;
        }

        public String getMaster() {
            return master;
        }

        public void setMaster(String master) {
            this.master = master;
        }

        public String getYongtu() {
            return yongtu;
        }

        public void setYongtu(String yongtu) {
            this.yongtu = yongtu;
        }

        /**
         * nowprice, onset and stepsize are strings, so any arithmetic on them needs parsing by the
         * caller.
         */
        public String getNowprice() {
            return nowprice;
        }

        public void setNowprice(String nowprice) {
            this.nowprice = nowprice;
        }

        public String getOnset() {
            return onset;
        }

        public void setOnset(String onset) {
            this.onset = onset;
        }

        public String getStepsize() {
            return stepsize;
        }

        public void setStepsize(String stepsize) {
            this.stepsize = stepsize;
        }

        /**
         * endtime and starttime are returned as the stored strings; this class does no date
         * handling.
         */
        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getFamous() {
            return famous;
        }

        public void setFamous(String famous) {
            this.famous = famous;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        /**
         * video is a plain string that no code here reads or checks.
         */
        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getCstatus() {
            return cstatus;
        }

        public void setCstatus(int cstatus) {
            this.cstatus = cstatus;
        }
    }
}
