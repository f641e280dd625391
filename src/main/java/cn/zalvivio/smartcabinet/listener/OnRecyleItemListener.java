/*
 * Callback a list reports item clicks to, by position.
 */
package cn.zalvivio.smartcabinet.listener;

public interface OnRecyleItemListener {
    void onItemClick(int position);
}
