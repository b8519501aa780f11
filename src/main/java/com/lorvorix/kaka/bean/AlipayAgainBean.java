package com.lorvorix.kaka.bean;

/**
 * Alipay answer of an order paid again (to_payment): the same shape as AlipayBean.
 */
public class AlipayAgainBean extends AlipayBean {
}
