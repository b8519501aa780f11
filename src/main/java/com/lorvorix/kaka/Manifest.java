/*
 * Holds one custom permission name as a compile-time string constant.
 */
package com.lorvorix.kaka;

public final class Manifest {
    public static final class permission{
        public static final String JPUSH_MESSAGE = "com.lorvorix.kaka.permission.JPUSH_MESSAGE";
    }
}
