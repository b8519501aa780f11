package com.lorvorix.kaka.event;

/**
 * 删除宝宝时候用到的evebbus
 */
public class DeleteBabyEvent {
}
