/*
 * Carries one success flag, set by the only constructor and changeable later through setSucess.
 */
package com.lorvorix.kaka.event;

/**
 * 判断是否成功领取了新用户的红包
 */
public class getNewUserPacketEvent {
    private boolean Sucess;

    public boolean isSucess() {
        return Sucess;
    }

    public void setSucess(boolean sucess) {
        Sucess = sucess;
    }

    public getNewUserPacketEvent(boolean sucess) {
        Sucess = sucess;
    }
}
