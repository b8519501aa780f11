/*
 * Carries an image string, an activity URL string and two integer values. The constructors take
 * them in the order image, get_red_packet, URL, then optionally red_packet_used. Getters and
 * setters expose all four with no checks on the values.
 */
package com.lorvorix.kaka.event;

public class NewUserPacketEvent {
    /**
     * Both constructors overwrite these empty-string defaults, so passing null leaves these fields
     * null.
     */
    private String red_packet_image="";
    private String activity_url="";
    /**
     * Starts at -1 and stays -1 when the three-argument constructor is used, since only the
     * four-argument one sets it.
     */
    int red_packet_used=-1;
    private int get_red_packet=-1;

    /**
     * The two int arguments sit apart in the list, and swapping get_red_packet with
     * red_packet_used still compiles because both are int.
     */
    public NewUserPacketEvent(String red_packet_image, int get_red_packet, String activity_url,int red_packet_used) {
        this.get_red_packet = get_red_packet;
        this.red_packet_image = red_packet_image;
        this.activity_url = activity_url;
        this.red_packet_used = red_packet_used;
    }
    public NewUserPacketEvent(String red_packet_image, int get_red_packet, String activity_url) {
        this.red_packet_image = red_packet_image;
        this.get_red_packet = get_red_packet;
        this.activity_url = activity_url;
    }

    public int getRed_packet_used() {
        return red_packet_used;
    }

    public void setRed_packet_used(int red_packet_used) {
        this.red_packet_used = red_packet_used;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getRed_packet_image() {
        return red_packet_image;
    }

    public void setRed_packet_image(String red_packet_image) {
        this.red_packet_image = red_packet_image;
    }

    public int getGet_red_packet() {
        return get_red_packet;
    }

    public void setGet_red_packet(int get_red_packet) {
        this.get_red_packet = get_red_packet;
    }
}
