/*
 * Describes delivery availability for one date: the date, its display name and a list of date
 * sections, each named and holding time ranges with from, to and a usable flag. Every nested level
 * implements Serializable because serializing a DeliverTimeBean also serializes the section and
 * time objects in its lists. If any one level were not serializable, that would fail with
 * NotSerializableException.
 */
package com.lorvorix.kaka.bean;

import java.io.Serializable;
import java.util.List;

public class DeliverTimeBean implements Serializable {

    private String date;
    private String date_name;
    private List<DateSectionBean> date_sections;


    public String getDate_name() {
        return date_name;
    }

    public void setDate_name(String date_name) {
        this.date_name = date_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DateSectionBean> getDate_sections() {
        return date_sections;
    }

    public void setDate_sections(List<DateSectionBean> date_sections) {
        this.date_sections = date_sections;
    }

    public static class DateSectionBean implements Serializable {

        private String date_section_name;
        private List<TimeSectionBean> time_sections;

        public String getDate_section_name() {
            return date_section_name;
        }

        public void setDate_section_name(String date_section_name) {
            this.date_section_name = date_section_name;
        }

        public List<TimeSectionBean> getTime_sections() {
            return time_sections;
        }

        public void setTime_sections(List<TimeSectionBean> time_sections) {
            this.time_sections = time_sections;
        }

        public static class TimeSectionBean  implements Serializable {

            /**
             * from and to are kept as strings, and no ordering between them is checked.
             */
            private String from;
            private String to;
            /**
             * An int flag that reads 0 when unset; its accepted values are not defined in this
             * class.
             */
            private int usable;

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public String getTo() {
                return to;
            }

            public void setTo(String to) {
                this.to = to;
            }

            public int getUsable() {
                return usable;
            }

            public void setUsable(int usable) {
                this.usable = usable;
            }
        }
    }
}
