/*
 * Empty marker class with no state; receivers react to its type alone.
 */
package com.lorvorix.kaka.event;

public class LoginNeedEvenBus {
}
