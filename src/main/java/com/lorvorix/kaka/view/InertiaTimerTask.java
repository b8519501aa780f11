/*
 * One fling step for a WheelView, run repeatedly by a timer. Each run moves wheelView.totalScrollY
 * by the current speed, slows the speed by 20 and sends message 1000 to the view's handler. Once
 * the speed is 20 or below, it cancels further runs and sends message 2000 instead.
 */
package com.lorvorix.kaka.view;

import java.util.TimerTask;

final class InertiaTimerTask extends TimerTask {
    final float velocityY;
    final WheelView wheelView;

    InertiaTimerTask(WheelView wheelView , float velocityY) {
        this.wheelView = wheelView;
        this.velocityY = velocityY;
        // Integer.MAX_VALUE marks that the first run has not set the starting speed yet.
        this.speed = Integer.MAX_VALUE;
    }
    float speed;
    @Override
    public final void run() {
        if (speed == Integer.MAX_VALUE) {
            if (Math.abs(velocityY) > 2000F) {
                if (velocityY > 0.0F) {
                    speed = 2000F;
                } else {
                    speed = -2000F;
                }
            } else {
                speed = velocityY;
            }
        }

        if (Math.abs(speed) >= 0.0F && Math.abs(speed) <= 20F) {
            wheelView.cancelFuture();
            wheelView.handler.sendEmptyMessage(2000);
            return;
        }
        // Moves speed/100 pixels per run, truncated: 2000 moves 20, then 1980 moves 19.
        int dy = (int) ((speed * 10F) / 1000F);

        wheelView.totalScrollY -= dy;
        if (!wheelView.isLoop) {

            float itemHeight = wheelView.itemHeightOuter;
            float top = (- wheelView.initPosition) * itemHeight;
            float bottom = (wheelView.items.size() - 1 - wheelView.initPosition) * itemHeight;
            // Reaching either end of a non-looping list clamps the scroll there and sets the speed
            // to 40. This run's slow-down leaves 20, so the next run ends the fling.
            if (wheelView.totalScrollY <= (int) top) {
                speed = 40F;
                wheelView.totalScrollY = (int) top;
            } else if (wheelView.totalScrollY >= (int) bottom) {
                wheelView.totalScrollY = (int) bottom;
                speed = -40F;
            }
        }
        if (speed < 0.0F) {
            speed = speed + 20F;
        } else {
            speed = speed - 20F;
        }
        wheelView.handler.sendEmptyMessage(1000);
    }




}
