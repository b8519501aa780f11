package com.lorvorix.kaka.bean;

/**
 * WeChat pay answer of an order paid again (to_payment): the same shape as WeiXinPayBean. It is
 * sent to WXPayEntryActivity as an Intent extra.
 */
public class PayOrderAgainBean extends WeiXinPayBean {
}
