package com.lorvorix.kaka.event;

/**
 * 判断是否对更新用户红包数
 */
public class UserPacketChangeEvent {
}
