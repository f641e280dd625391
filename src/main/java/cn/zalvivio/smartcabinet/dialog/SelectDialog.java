/*
 * Two-button choice dialog with a title, a message and left/right buttons taken from
 * dialog_selector. Both buttons close the dialog first and then report to the optional listener:
 * the left one with onNo, the right one with onYes and an empty string. The setters use views
 * looked up in onCreate, which Android runs when the dialog is first created or shown, so they
 * work only after that point.
 */
package cn.zalvivio.smartcabinet.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseDialog;
import cn.zalvivio.smartcabinet.listener.OnDialogListener;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.utils.AppUtils;

/**
 * 二选一
 */
public class SelectDialog extends BaseDialog {

    private OnDialogListener onDialogListener;

    private TextView tvTitle;
    private TextView tvMsg;
    private Button btnLeft;
    private Button btnRight;

    public SelectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selector);
        tvTitle = (TextView) findViewById(R.id.dialog_tv_title);
        tvMsg = (TextView) findViewById(R.id.dialog_tv_msg);
        btnLeft = (Button) findViewById(R.id.dialog_btn_left);
        btnRight = (Button) findViewById(R.id.dialog_btn_right);

        // Dismisses before the callback, so the listener runs with the dialog already closing.
        btnLeft.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                dismiss();
                if (onDialogListener != null){
                    onDialogListener.onNo();
                }
            }
        });
        btnRight.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                dismiss();
                if (onDialogListener != null){
                    // The right button carries no value; the empty string only marks a
                    // confirmation.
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
     * Removes the message from the layout and gives the title 40dp margins above and below so that
     * it fills the space. This replaces the title's layout params with full width and wrapped
     * height.
     */
    public void hideMsg(){
        tvMsg.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,AppUtils.dip2px(getContext(),40),0,AppUtils.dip2px(getContext(),40));
        tvTitle.setLayoutParams(lp);

    }

    /**
     * Button texts override those set in the layout and need onCreate to have run first.
     */
    public void setBtnLeft(String left) {
        btnLeft.setText(left);
    }

    public void setBtnRight(String right) {
        btnRight.setText(right);
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }
}
