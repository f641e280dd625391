/*
 * Loads the page named by the "url" intent extra into a WebView, keeps followed links inside that
 * view, mirrors load progress on a progress bar, and makes the back key walk the page history
 * before leaving the screen.
 */
package cn.zalvivio.smartcabinet.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;

public class WebActivity extends BaseTitleActivity {
    private ProgressBar bar;
    private WebView webview;
    @Override
    public int getResourId() {
        return R.layout.activity_webview;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        bar = (ProgressBar) findViewById(R.id.bar);
        webview = (WebView) findViewById(R.id.webview);
        // Any exception from reading the extra or starting the load is only printed, and the
        // activity stays open.
        try {
            webview.loadUrl(getIntent().getStringExtra("url"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        webview.setWebViewClient(new WebViewClient(){
            // Loading the link in the same view and returning true keeps navigation inside this
            // activity instead of handing the URL to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    // Shows the bar again when a new load starts after an earlier finished load
                    // had hidden it.
                    if (bar.getVisibility() == View.GONE) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed only while the view has history to return to; otherwise it goes
        // to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) { //表示按返回键时的操作
            webview.goBack();   //后退
            return true;    //已处理
        }

        return super.onKeyDown(keyCode, event);
    }
}
