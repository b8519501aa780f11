/*
 * Carries a list of strings, two texts and a count as one serializable object.
 */
package com.lorvorix.kaka.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BuyingSucessBean implements Serializable {
    /**
     * Declared as ArrayList rather than List, so the field's type is itself serializable.
     */
    private ArrayList<String> convers;
    private String rentText;
    private String priceText;

    /**
     * Package-private, so code in the same package can read it without the getter; it defaults to
     * 0.
     */
    int num;

    public ArrayList<String> getConvers() {
        return convers;
    }

    public void setConvers(ArrayList<String> convers) {
        this.convers = convers;
    }

    public String getRentText() {
        return rentText;
    }

    public void setRentText(String rentText) {
        this.rentText = rentText;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
