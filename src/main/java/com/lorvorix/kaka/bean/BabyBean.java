package com.lorvorix.kaka.bean;

import java.io.Serializable;

/**
 * One baby of the user, built by hand from BabyInfoBean entries. Serializable for the Bundle,
 * and kept as a Gson list in the user preferences, so the field names must stay as they are.
 */
public class BabyBean implements Serializable {

    private String name;
    private int id;
    private String birthday;
    private int months;
    private int sex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
