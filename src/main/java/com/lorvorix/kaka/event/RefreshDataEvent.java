/*
 * Empty marker type with no state; only the type itself matters.
 */
package com.lorvorix.kaka.event;

public class RefreshDataEvent {
}
