/*
 * Notifies the WheelView's selection listener only when the selected position is non-negative and
 * differs from the last position reported.
 */
package com.lorvorix.kaka.view;

final class OnItemSelectedRunnable implements Runnable {
    final WheelView wheelView;

    OnItemSelectedRunnable(WheelView wheelview) {
        this.wheelView = wheelview;
    }

    /**
     * -1 means nothing has been reported yet, so the first non-negative position always fires.
     */
    public int oldIndex = -1;

    @Override
    public final void run() {
        // 开始回调选中项监听
        if (wheelView.getSelectedPosition() >= 0 && wheelView.getSelectedPosition() != oldIndex) {
            oldIndex = wheelView.getSelectedPosition();
            wheelView.onItemSelectedListener.onItemSelected(wheelView.getSelectedPosition(), wheelView.getSelectedItem());
        }
    }
}
