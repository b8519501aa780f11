package com.lorvorix.kaka.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for money: the doubles go through their decimal text, so 0.1 + 0.2
 * gives 0.3.
 */
public class Arith {

    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
}
