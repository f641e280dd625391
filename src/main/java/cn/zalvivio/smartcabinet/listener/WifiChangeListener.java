/*
 * Lazily created holder of one WifiChange callback, which WifiChangeReceiver reads to report
 * connectivity changes; setting another callback replaces the previous one.
 */
package cn.zalvivio.smartcabinet.listener;

public class WifiChangeListener {

    private static WifiChangeListener w;
    private WifiChange change;

    public static WifiChangeListener getInstance() {
        if (w == null) {
            w = new WifiChangeListener();
        }
        return w;
    }

    public void setWifiChangeListener(WifiChange wifiChange) {
        change = wifiChange;
    }

    public WifiChange getWifiChangeListener() {
        return change;
    }

    public interface WifiChange {
        void onNetChange(Boolean netWorkState, String busName);
    }

}
