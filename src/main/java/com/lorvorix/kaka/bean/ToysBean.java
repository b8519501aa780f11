/*
 * Holds one toy's display data: identity, prices, stock, package size, age range, images, exercise
 * abilities and brand. Every field is a String or a list of Strings, stored without parsing. Three
 * pairs of fields overlap, so the value a pair ends up with depends on which of its setters ran
 * last, as traced at each linked setter below. The image and ability lists start null, not empty.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class ToysBean {

    private String id;
    private String activity_price;
    private String stock;
    private String package_size;//包装尺寸
    private String age;
    private String age_end;
    private String age_start;
    private String cover;
    private String name;
    private String price;
    private String rent_day;
    private String rent_preferential;
    private String toys_id;
    private String inventory_status;
    private List<String> images;
    private List<String> exercise_abilities;
    private String brand_image_url;//品牌logo
    private String brand_name;//品牌名

    public String getPackage_size() {
        return package_size;
    }

    public void setPackage_size(String package_size) {
        this.package_size = package_size;
    }

    public String getId() {
        return id;
    }

    // id, activity_price and stock also fill toys_id, rent_preferential and inventory_status
    public void setId(String id) {
        this.id = id;
        // The copy is skipped on null, so setId(null) clears id but keeps any earlier toys_id; for
        // example setId("7") then setId(null) leaves id null and toys_id "7".
        if (null != id) {
            this.toys_id = id;
        }
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
        // Whichever setter runs last wins: setActivity_price("9.9") then
        // setRent_preferential("12") leaves rent_preferential "12", while the reverse order leaves
        // "9.9".
        if (null != activity_price) {
            this.rent_preferential = activity_price;
        }
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
        // A non-null stock overwrites inventory_status and a null one leaves it as it was; a later
        // setInventory_status call overrides it again.
        if (null != stock) {
            this.inventory_status = stock;
        }
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAge_end() {
        return age_end;
    }

    public void setAge_end(String age_end) {
        this.age_end = age_end;
    }

    public String getAge_start() {
        return age_start;
    }

    public void setAge_start(String age_start) {
        this.age_start = age_start;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInventory_status() {
        return inventory_status;
    }

    public void setInventory_status(String inventory_status) {
        this.inventory_status = inventory_status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRent_day() {
        return rent_day;
    }

    public void setRent_day(String rent_day) {
        this.rent_day = rent_day;
    }

    public String getRent_preferential() {
        return rent_preferential;
    }

    public void setRent_preferential(String rent_preferential) {
        this.rent_preferential = rent_preferential;
    }

    public String getToys_id() {
        return toys_id;
    }

    /**
     * Writes toys_id alone; id is not updated, so after setId("7") then setToys_id("5") the two
     * differ.
     */
    public void setToys_id(String toys_id) {
        this.toys_id = toys_id;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getExercise_abilities() {
        return exercise_abilities;
    }

    public void setExercise_abilities(List<String> exercise_abilities) {
        this.exercise_abilities = exercise_abilities;
    }

    public String getBrand_image_url() {
        return brand_image_url;
    }

    public void setBrand_image_url(String brand_image_url) {
        this.brand_image_url = brand_image_url;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }
}
