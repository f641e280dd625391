/*
 * Loading dialog that inflates dialog_load in onCreate and lets callers change the message text
 * shown in it.
 */
package cn.zalvivio.smartcabinet.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseDialog;

/**
 * 加载中
 */
public class LoadDialog extends BaseDialog {

    private TextView tvMsg;

    public LoadDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_load);
        tvMsg = (TextView) findViewById(R.id.dialog_tv_msg);
    }

    /**
     * Works only after onCreate has run, as on first show, because tvMsg is looked up there and is
     * null before that.
     */
    public void setTvMsg(String msg) {
        tvMsg.setText(msg);
    }
}
