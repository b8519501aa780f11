package com.lorvorix.kaka.event;

/**
 * 刷新个人界面的eventbus
 */
public class RefreshPersonEvent {
}
