package com.lorvorix.kaka.event;

/**
 * 获取账户，大小写错误，需要返回前页的event
 */
public class AccountNotUseEvent {
}
