/*
 * Response wrapper whose data holds price figures as strings; data's type is the nested class, not
 * the package-level AddNumberBean.
 */
package com.syrovio.craftonline.bean;

public class AddNumberList extends ValueObject {

    public AddNumberBean data;

    public static class AddNumberBean {

        public String can_use_beans;
        public String end_price;
        public String yunfei;
        public String total;
        public String total_price;
        public String use_beans;
        public String numyidou;
    }
}
