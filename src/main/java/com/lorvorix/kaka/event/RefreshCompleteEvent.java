/*
 * Exposes one public flag, true by default and writable directly by callers.
 */
package com.lorvorix.kaka.event;

/**
 * 刷新数据是否完成
 */

public class RefreshCompleteEvent {

    public boolean isRefreshComplete = true;

}
