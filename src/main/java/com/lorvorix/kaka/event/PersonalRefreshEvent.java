package com.lorvorix.kaka.event;

/**
 * 刷新个人界面
 */

public class PersonalRefreshEvent {
}
