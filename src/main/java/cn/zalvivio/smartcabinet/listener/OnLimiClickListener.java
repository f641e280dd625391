/*
 * Click listener that drops any click arriving under 100 ms after the last accepted one, and
 * passes accepted clicks to onLimiClick.
 */
package cn.zalvivio.smartcabinet.listener;

import android.view.View;

/**
 * @类描述：       防止短时间多次点击
 */
public abstract class OnLimiClickListener implements View.OnClickListener {

    /**
     * Static, so the 100 ms window is shared by every subclass instance: a click on one view also
     * blocks a quick click on another.
     */
    public static long time = 0L;

    @Override
    public void onClick(View v) {
        // 距上次点击不足100毫秒时忽略本次点击
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - time >= 100) {
            onLimiClick(v);
            time = System.currentTimeMillis();
        }
    }

    public abstract void onLimiClick(View v);

}
