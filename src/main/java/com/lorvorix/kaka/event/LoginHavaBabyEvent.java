/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.lorvorix.kaka.event;

public class LoginHavaBabyEvent {
}
