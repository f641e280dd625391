/*
 * Base for dialogs without a title bar: the no-title feature is requested in the constructor,
 * before any content is set, and onCreate then calls initDialog, the hook subclasses override to
 * size and place the window.
 */
package cn.zalvivio.smartcabinet.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    /**
     * 设置窗口位置和大小，子类按需覆盖
     */
    public void initDialog() {
    }
}
