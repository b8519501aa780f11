/*
 * Pairs an op string with an integer status; each constructor sets op, status or both.
 */
package com.lorvorix.kaka.event;

/**
 * 刷新数据成功还是失败
 */
public class LoadingDataSucessEvent {

    private String op;
    private int statue;

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public LoadingDataSucessEvent(String op, int statue) {
        this.op = op;
        this.statue = statue;
    }

    /**
     * op stays null here, while the one-string constructor below leaves statue at 0, so receivers
     * must know which form was sent.
     */
    public LoadingDataSucessEvent(int statue) {
        this.statue = statue;
    }

    public LoadingDataSucessEvent(String op) {
        this.op = op;
    }
}
