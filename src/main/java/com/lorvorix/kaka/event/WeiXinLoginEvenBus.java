package com.lorvorix.kaka.event;

/**
 * WeChat granted the login: code is the authorisation code from the SendAuth answer.
 */
public class WeiXinLoginEvenBus {
    private String code;

    public WeiXinLoginEvenBus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
