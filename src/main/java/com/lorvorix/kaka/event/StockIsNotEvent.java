package com.lorvorix.kaka.event;

/**
 * 添加购物车时无法增加数量的event
 */
public class StockIsNotEvent {
}
