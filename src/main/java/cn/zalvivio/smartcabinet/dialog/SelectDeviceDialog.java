/*
 * Screen-wide dialog pinned to the top of the window, using the dialog_select_device layout and
 * the device_dialog window animation. An optional listener is told onShow just before the dialog
 * is shown and onDismiss just before it is dismissed.
 */
package cn.zalvivio.smartcabinet.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseDialog;

/**
 * 选择设备dialog
 */
public class SelectDeviceDialog extends BaseDialog {

    /**
     * Callbacks fired around showing and dismissing, each before the base dialog acts.
     */
    public interface OnSelectDeviceListener{
        void onShow();
        void onDismiss();
    }
    private OnSelectDeviceListener onSelectDeviceListener;

    public SelectDeviceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_device);
    }

    @Override
    public void initDialog() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Places the dialog at the top of the screen and widens it to the full display width.
        dialogWindow.setGravity(Gravity.TOP);
        /**
         * 获取手机屏幕的宽，设置dialog的宽等于屏幕的宽
         */
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.width = d.getWidth();
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.device_dialog);
    }

    public void setOnSelectDeviceListener(OnSelectDeviceListener onSelectDeviceListener) {
        this.onSelectDeviceListener = onSelectDeviceListener;
    }

    @Override
    public void show() {
        // The callback runs before super.show, so the listener sees the dialog while it is not yet
        // on screen.
        if (onSelectDeviceListener != null){
            onSelectDeviceListener.onShow();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss, even if the dialog is not showing at that moment.
        if (onSelectDeviceListener != null){
            onSelectDeviceListener.onDismiss();
        }
        super.dismiss();
    }
}
