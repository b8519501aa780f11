package com.lorvorix.kaka.event;

/**
 * 加载更多数据事件
 */
public class LoadMoreEvent {
}
