/*
 * Holds one list entry pairing the entry's own id, a toy id and a quantity with checked and notify
 * flags, a button type, a creation time and a nested ToyBean carrying the toy's display and price
 * details. Flags are ints, not booleans, and each accessor stores or returns one value unchanged.
 * Neither this class nor ToyBean implements Serializable, unlike the nested beans in
 * ReturnToyBean.
 */
package com.lorvorix.kaka.bean;

public class ShoppingDataBean {

    private int button_type;
    /**
     * An int, so values other than 0 and 1 are accepted; ToyBean has its own checked field, and
     * setting one leaves the other unchanged.
     */
    private int checked;
    private String created_at;
    private int id;
    /**
     * Another int flag; nothing here restricts it to 0 or 1.
     */
    private int is_notify;
    /**
     * No bounds are applied, so zero or negative quantities are stored as given.
     */
    private int number;
    /**
     * Starts null, so getToy() returns null until setToy runs and a chained call such as
     * getToy().getId() throws NullPointerException; toy_id below is stored separately and is not
     * read from toy.
     */
    private ToyBean toy;
    private int toy_id;

    public int getButton_type() {
        return button_type;
    }

    public void setButton_type(int button_type) {
        this.button_type = button_type;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_notify() {
        return is_notify;
    }

    public void setIs_notify(int is_notify) {
        this.is_notify = is_notify;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public ToyBean getToy() {
        return toy;
    }

    public void setToy(ToyBean toy) {
        this.toy = toy;
    }

    public int getToy_id() {
        return toy_id;
    }

    public void setToy_id(int toy_id) {
        this.toy_id = toy_id;
    }

    /**
     * Static nested, so it can be built without an outer entry.
     */
    public static class ToyBean {

        private int wait_appointment;
        private String title;//标题
        private String package_size;//礼包尺寸
        private int lease_day;//可租赁期
        private int checked;//是否选中
        private String age;
        private String cover;
        private int id;
        /**
         * An int here but a String in ToysBean, so copying between the two needs a parse or
         * Integer.toString.
         */
        private int inventory_status;
        private String name;
        /**
         * price and rent_day are strings while rent_preferential below is a double, the reverse of
         * ToysBean, where rent_preferential is a String.
         */
        private String price;
        private String rent_day;
        /**
         * A primitive double, so an unset value reads 0.0 and cannot be told apart from a real
         * zero.
         */
        private double rent_preferential;

        public int getWait_appointment() {
            return wait_appointment;
        }

        public void setWait_appointment(int wait_appointment) {
            this.wait_appointment = wait_appointment;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPackage_size() {
            return package_size;
        }

        public void setPackage_size(String package_size) {
            this.package_size = package_size;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        public int getLease_day() {
            return lease_day;
        }

        public void setLease_day(int lease_day) {
            this.lease_day = lease_day;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInventory_status() {
            return inventory_status;
        }

        public void setInventory_status(int inventory_status) {
            this.inventory_status = inventory_status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public double getRent_preferential() {
            return rent_preferential;
        }

        public void setRent_preferential(double rent_preferential) {
            this.rent_preferential = rent_preferential;
        }
    }
}
