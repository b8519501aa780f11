package com.lorvorix.kaka.event;

/**
 * 图片加载失败，通知页面
 */
public class BitmapLoadFaildEvent {
}
