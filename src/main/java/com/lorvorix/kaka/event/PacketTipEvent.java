package com.lorvorix.kaka.event;

/**
 * 控制是否显示同步提醒
 */
public class PacketTipEvent {
}
