package com.lorvorix.kaka.event;

/**
 * 宝宝信息改变，需要刷新页面数据
 */
public class BabyInfoChangeEvent {
}
