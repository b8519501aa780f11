package com.lorvorix.kaka.event;

/**
 * 关闭当前指定的dialog
 */
public class CloseDialogEvent {
}
