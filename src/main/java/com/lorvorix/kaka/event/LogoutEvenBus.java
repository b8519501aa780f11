package com.lorvorix.kaka.event;

/**
 *   退出登录的回调
 */

public class LogoutEvenBus {
}
