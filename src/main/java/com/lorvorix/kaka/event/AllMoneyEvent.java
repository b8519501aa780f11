package com.lorvorix.kaka.event;

/**
 * A cart row changed; the cart pages recompute the totals. Has no fields.
 */
public class AllMoneyEvent {
}
