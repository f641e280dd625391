/*
 * Single-button notice dialog using the dialog_one_selector layout, with a title, a message and
 * one button. Text setters use views found in onCreate, so they take effect only after the dialog
 * has been created or shown. Pressing the button closes the dialog and, if a listener is set,
 * calls onYes with an empty string; nothing ever calls onNo.
 */
package cn.zalvivio.smartcabinet.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseDialog;
import cn.zalvivio.smartcabinet.listener.OnDialogListener;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;

/**
 * 选择只有一个按钮
 */
public class SelectOneDialog extends BaseDialog {

    private OnDialogListener onDialogListener;

    private TextView tvTitle;
    private TextView tvMsg;
    private Button btnYes;

    public SelectOneDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_selector);
        tvTitle = (TextView) findViewById(R.id.dialog_tv_title);
        tvMsg = (TextView) findViewById(R.id.dialog_tv_msg);
        btnYes = (Button) findViewById(R.id.dialog_btn_yes);

        btnYes.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                // The single button closes the dialog and confirms, as SelectDialog's right one.
                dismiss();
                if (onDialogListener != null){
                    onDialogListener.onYes("");
                }
            }
        });
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTvMsg(String tvMsg) {
        this.tvMsg.setText(tvMsg);
    }

    /**
     * Replaces the label set in the layout for the only button.
     */
    public void setBtnYes(String text) {
        btnYes.setText(text);
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }
}
