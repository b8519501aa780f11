package com.lorvorix.kaka.event;

/**
 * 添加购物车成功后的event
 */
public class AddCartSucessEvent {
}
