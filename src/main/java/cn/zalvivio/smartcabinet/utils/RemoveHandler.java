/*
 * Handler that cancels pending messages of the same what before posting, so only the latest fires.
 */
package cn.zalvivio.smartcabinet.utils;

import android.os.Handler;

/**
 * 同一消息只保留最后一次发送
 */
public class RemoveHandler extends Handler {

    public void sendEmptyMessageAndRemove(int what, long delayMillis) {
        removeMessages(what);
        sendEmptyMessageDelayed(what, delayMillis);
    }
}
