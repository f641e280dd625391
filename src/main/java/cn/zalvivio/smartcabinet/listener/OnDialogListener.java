/*
 * Callback for a dialog's two outcomes; only the positive one carries a value.
 */
package cn.zalvivio.smartcabinet.listener;

/**
 * @类描述：           对话框回调
 */
public interface OnDialogListener {
    void onNo();

    void onYes(Object object);
}
