package indi.shengl.entity;

import java.util.List;

/**
 * One province with its cities and their counties, for the address picker. Read with Gson from
 * cityJson.json, or built by hand from the server's region list, so the field names are the JSON
 * keys. All ids are strings.
 */
public class CityBean {

    private String name;
    private String provinceId;
    private List<City> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    /**
     * The picker shows each province by this text.
     */
    @Override
    public String toString() {
        return name;
    }

    public static class City {

        private String name;
        private String cityId;
        /**
         * Null or empty for a city without counties.
         */
        private List<countiesBean> counties;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public List<countiesBean> getCounties() {
            return counties;
        }

        public void setCounties(List<countiesBean> counties) {
            this.counties = counties;
        }

        public static class countiesBean {

            private String name;
            private String countyId;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCountyId() {
                return countyId;
            }

            public void setCountyId(String countyId) {
                this.countyId = countyId;
            }
        }
    }
}
