/*
 * Holds a toy's parameters as seven text fields, each set and read with no checks or conversion.
 * Every value is a String, including size, weight and battery, so numbers and units stay exactly
 * as written.
 */
package com.lorvorix.kaka.bean;

/**
 * Toy parameters for ToyParameterPopWindow; packetSize is one of "L", "M", "S", "B", "OS".
 */
public class ToyParamsBean {

    private String brand;
    private String categories;
    private String materials;
    private String size;
    private String weight;
    private String battery;
    /**
     * Nothing here enforces the listed codes, so any string or null can be stored. Code that
     * matches on packetSize needs a fallback for other values.
     */
    private String packetSize;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getPacketSize() {
        return packetSize;
    }

    public void setPacketSize(String packetSize) {
        this.packetSize = packetSize;
    }
}
