/*
 * Abstract screen with a shared title bar. onCreate sets the layout from getResourId and binds the
 * title views by their title_* ids. It then sets the title text from getTitleName, makes the back
 * button finish the screen and sizes the bar. After that it calls initWeight, initListener and
 * initData, in that order. Because BaseActivity's onCreate runs first, the translucent status bar
 * is already set when the bar height is computed.
 */
package cn.zalvivio.smartcabinet.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.utils.AppUtils;
import cn.zalvivio.smartcabinet.utils.Mlog;
import cn.zalvivio.smartcabinet.widget.filter.FilterImageView;

public abstract class BaseTitleActivity extends BaseActivity {

    public FrameLayout flBg;//背景
    public FrameLayout flBody;//标题体
    public FilterImageView imgBack;//返回键
    private TextView tvName;
    public TextView tvOther;//其他文本
    public LinearLayout llRegister;
    public TextView tvRegister;
    public FilterImageView flvSave;
    public TextView tvSave;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initTitleView, or each findViewById returns null.
        setContentView(getResourId());
        initTitleView();
        initWeight();
        initListener();
        initData();
    }

    /**
     * The layout must contain these ids. Without tvName, imgBack or flBg, the calls below throw
     * NullPointerException.
     */
    private void initTitleView() {
        flBg = (FrameLayout) findViewById(R.id.title_fl_bg);
        flBody = (FrameLayout) findViewById(R.id.title_fl_body);
        imgBack = (FilterImageView) findViewById(R.id.title_img_back);
        tvName = (TextView) findViewById(R.id.title_tv_name);
        tvOther = (TextView) findViewById(R.id.title_tv_other);
        llRegister = (LinearLayout) findViewById(R.id.title_ll_register);
        tvRegister = (TextView) findViewById(R.id.title_tv_register);
        flvSave = (FilterImageView) findViewById(R.id.title_flv_save);
        tvSave = (TextView) findViewById(R.id.title_flv_save_text);
        tvName.setText(getTitleName());
        imgBack.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                // Back only finishes this screen and passes no result to the caller.
                BaseTitleActivity.this.finish();
            }
        });
        onSetLayoutParams();
    }

    private void onSetLayoutParams() {
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams params = flBg.getLayoutParams();
            // On API 19 and above the content draws under the translucent status bar, so the
            // background grows by its height. For example, a 63 px status bar plus a 144 px
            // title_height gives a height of 207 px.
            params.height = AppUtils.getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.title_height);
            Mlog.e("height: " + params.height);
            flBg.setLayoutParams(params);
        }
    }

    /**
     * 去除标题栏主体
     */
    public void onHideBody() {
        // The background shrinks to the status bar height alone, so it still covers the
        // translucent bar. Below API 19 only the body is hidden.
        flBody.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams params = flBg.getLayoutParams();
            params.height = AppUtils.getStatusBarHeight();
            Mlog.e("height: " + params.height);
            flBg.setLayoutParams(params);
        }
    }

    /*---------------------------------
     * 抽象实现，生命周期
     * ---------------------------------
     */

    public abstract int getResourId();

    public abstract String getTitleName();

    /**
     * This is called after the title views are bound, so subclasses can use flBg, tvSave and the
     * other fields here.
     */
    public abstract void initWeight();

    public abstract void initListener();

    public abstract void initData();
}
