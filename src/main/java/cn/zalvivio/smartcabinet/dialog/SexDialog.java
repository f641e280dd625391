/*
 * Dialog subclass that adds nothing beyond the base constructor and sets no layout.
 */
package cn.zalvivio.smartcabinet.dialog;

import android.content.Context;

import cn.zalvivio.smartcabinet.base.BaseDialog;

/**
 * 性别选择
 */
public class SexDialog extends BaseDialog{


    public SexDialog(Context context) {
        super(context);
    }
}
