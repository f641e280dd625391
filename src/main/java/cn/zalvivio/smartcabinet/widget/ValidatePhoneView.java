/*
 * Get-code button with a 60-second lockout: onStart disables it and shows 60s, a tick posted every
 * second on the handler of the thread that built the view counts down, and at zero the layout text
 * returns and the button is enabled again; onCreate restores that state directly and onDestroy
 * stops the tick.
 */
package cn.zalvivio.smartcabinet.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码按钮：发送后倒计时，倒计时中不能再点
 */
public class ValidatePhoneView extends TextView {
    private static final int s_iCountdown = 60;

    private final Handler handler = new Handler();
    private final CharSequence label;
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decrements first: after onStart shows 60s the ticks show 59s down to 1s, then the
            // label, 60 seconds in all.
            left--;
            if (left > 0) {
                setText(left + "s");
                handler.postDelayed(this, 1000);
            } else {
                setText(label);
                setEnabled(true);
            }
        }
    };

    public ValidatePhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = getText();
    }

    public void onCreate(Bundle savedInstanceState) {
        setText(label);
        setEnabled(true);
    }

    /**
     * 开始倒计时
     */
    public void onStart() {
        // Drops a tick still pending so a restart does not run two countdowns at once.
        handler.removeCallbacks(tick);
        setEnabled(false);
        left = s_iCountdown;
        setText(left + "s");
        handler.postDelayed(tick, 1000);
    }

    public void onDestroy() {
        handler.removeCallbacks(tick);
    }
}
