package com.lorvorix.kaka.event;

/**
 * The user's data changed: flag 0 phone number, 3 babies (the personal page
 * reloads on 1, 2 and 3).
 */
public class PersonalDataChangeEvent {
    private int flag;

    public PersonalDataChangeEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
