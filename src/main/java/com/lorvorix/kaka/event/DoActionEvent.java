package com.lorvorix.kaka.event;

/**
 * Asks the list with page code op (e.g. "G03" return orders) to reload after an order changed.
 */
public class DoActionEvent {
    private String op;

    public DoActionEvent(String op) {
        this.op = op;
    }

    public String getOp() {
        return op;
    }
}
