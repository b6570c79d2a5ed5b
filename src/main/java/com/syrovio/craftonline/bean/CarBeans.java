/*
 * Holds cart lines as goods id and quantity pairs; the list starts empty, not null.
 */
package com.syrovio.craftonline.bean;

import java.util.ArrayList;

public class CarBeans{

    public ArrayList<CarBeansChild> cart = new ArrayList<>();

    public static class CarBeansChild {

        public String good_id;
        public int number;
    }
}
