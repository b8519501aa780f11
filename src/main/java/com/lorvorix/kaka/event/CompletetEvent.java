package com.lorvorix.kaka.event;

/**
 * A home list finished loading, so a running pull-to-refresh can stop. Has no fields.
 */
public class CompletetEvent {
}
