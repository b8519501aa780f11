package com.lorvorix.kaka.event;

/**
 * 查看是否请求错误<可能完成不成功>
 */
public class CheckEvent {
}
